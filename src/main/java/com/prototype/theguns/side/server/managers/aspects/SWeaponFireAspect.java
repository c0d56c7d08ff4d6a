package com.prototype.theguns.side.server.managers.aspects;

import com.prototype.theguns.common.managers.aspects.WeaponFireAspect;
import com.prototype.theguns.common.proxy.Proxy;

/**
 * The dedicated server's side of {@link WeaponFireAspect}: the common server logic alone.
 */
public class SWeaponFireAspect extends WeaponFireAspect {

    public SWeaponFireAspect(Proxy proxy) {
        super(proxy);
    }
}
