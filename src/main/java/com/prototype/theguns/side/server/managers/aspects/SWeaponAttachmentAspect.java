package com.prototype.theguns.side.server.managers.aspects;

import com.prototype.theguns.common.managers.aspects.WeaponAttachmentAspect;
import com.prototype.theguns.common.proxy.Proxy;

/**
 * The dedicated server's side of {@link WeaponAttachmentAspect}: the common server logic alone.
 */
public class SWeaponAttachmentAspect extends WeaponAttachmentAspect {

    public SWeaponAttachmentAspect(Proxy proxy) {
        super(proxy);
    }
}
