/*
 * Starts the host as a dedicated server and checks that a load permit sent for the held AK47 fits
 * the magazine on the server player's held stack, with the full 30 rounds. The result is read from
 * the server player rather than the client instance, and the inventory must no longer hold the
 * magazine.
 */
package com.prototype.theguns.aspects;

import static org.junit.Assert.*;

import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.managers.aspects.WeaponReloadAspect.LoadPermit;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.common.weapons.network.PermitMessage;
import com.prototype.theguns.utils.Tags;
import cpw.mods.fml.relauncher.Side;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServerReloadTest extends HostCase {
    @BeforeClass
    public static void up() throws Exception { start(Side.SERVER); }

    @Test
    public void dedicatedServerLoadsMagazineOnPermit() throws Exception {
        hold("WEAPON_ITEM_AK47", "MAGAZINE_ITEM_MAGAZINE_AK47");
        PlayerWeaponInstance instance = w();
        String out = out(() -> host.proxy.getChannel().sendToServer(new PermitMessage(new LoadPermit(WeaponState.LOAD), instance)));
        assertEquals("magazine_ak47", Tags.getAttachment(host.serverPlayer.func_70694_bm(), AttachmentCategory.MAGAZINE).getName());
        assertEquals(30, Tags.getAmmo(host.serverPlayer.func_70694_bm()));
        assertEquals(0, ammoOf("MAGAZINE_ITEM_MAGAZINE_AK47").size());
        // On a dedicated server the answer back to the client is printed as dropped instead of
        // being delivered.
        assertTrue(out.contains("PermitMessage -> client dropped"));
    }
}
