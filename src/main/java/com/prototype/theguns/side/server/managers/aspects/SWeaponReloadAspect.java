package com.prototype.theguns.side.server.managers.aspects;

import com.prototype.theguns.common.managers.aspects.WeaponReloadAspect;
import com.prototype.theguns.common.proxy.Proxy;

/**
 * The dedicated server's side of {@link WeaponReloadAspect}: the common server logic alone.
 */
public class SWeaponReloadAspect extends WeaponReloadAspect {

    public SWeaponReloadAspect(Proxy proxy) {
        super(proxy);
    }
}
