/*
 * Starts a dedicated-server ExampleHost and checks that the same items and entities load while no
 * item or entity renderers exist. It also checks that the startup KeyMessage is dropped for lack
 * of a client, and that a given weapon is tracked by the host but not returned by the proxy's
 * main-held lookup.
 */
package com.prototype.theguns;

import com.prototype.theguns.common.MeleeWeapon;
import com.prototype.theguns.common.Weapon;
import com.prototype.theguns.common.entities.EntityBullet;
import com.prototype.theguns.example.ExampleHost;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.relauncher.Side;
import java.io.File;
import org.junit.Test;

import static org.junit.Assert.*;

public class ServerLoadTest {
    @Test
    public void dedicatedServerLoadsWithoutClientParts() throws Throwable {
        // A one-element array lets the lambda store the host.
        ExampleHost[] host = new ExampleHost[1];
        String login = ClientLoadTest.capture(() -> host[0] = new ExampleHost(Side.SERVER, new File(".")));
        assertTrue(login, login.contains("[network] KeyMessage -> client dropped: no client in a dedicated server"));
        ClientLoadTest.assertLoaded();
        for (Weapon weapon : Weapon.getWeapons()) {
            assertNull(ClientLoadTest.renderer(weapon.getItemWeapon()));
        }
        assertNull(ClientLoadTest.renderer(MeleeWeapon.knife.getItemMeleeWeapon()));
        assertNull(RenderingRegistry.getEntityRenderer(EntityBullet.class));

        host[0].run("give WEAPON_ITEM_AK47");
        host[0].run("tick 1");
        assertNotNull(host[0].heldWeapon());
        assertNull(host[0].proxy.getMainHeldWeapon());
    }
}
