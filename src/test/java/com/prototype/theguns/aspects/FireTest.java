/*
 * Fires weapons on a shared client host and checks shots, ammo, damage, recoil, sounds, particles
 * and spawned entities. Every entity added to either world is recorded in spawned, so tests can
 * count bullets and casings without scanning the worlds. loaded resets that record, the held AK47
 * and the server entity list before each scenario. Shot counts come from the captured network
 * output, in which each shot sends one TryFireMessage to the server.
 */
package com.prototype.theguns.aspects;

import static org.junit.Assert.*;

import com.prototype.theguns.common.Weapon;
import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.entities.EntityBullet;
import com.prototype.theguns.common.entities.EntityShellCasing;
import com.prototype.theguns.common.items.ItemBullet;
import com.prototype.theguns.common.items.ItemSilencer;
import com.prototype.theguns.example.ExampleHost.Target;
import com.prototype.theguns.network.packets.TryFireMessage;
import com.prototype.theguns.side.client.gui.CustomGuiOverlay;
import com.prototype.theguns.utils.Tags;
import cpw.mods.fml.relauncher.Side;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import org.junit.BeforeClass;
import org.junit.Test;

public class FireTest extends HostCase {
    static final List<Entity> spawned = new ArrayList<>();

    @BeforeClass
    public static void up() throws Exception {
        start(Side.CLIENT);
        for (World world : new World[]{host.serverWorld, host.clientWorld}) {
            // Each world's entity list is replaced by a copy whose add also records the entity;
            // removals bypass spawned, which loaded clears separately.
            world.field_72996_f = new ArrayList<Entity>(world.field_72996_f) {
                @Override
                public boolean add(Entity entity) {
                    spawned.add(entity);
                    return super.add(entity);
                }
            };
        }
    }

    /** A held AK47 with 30 rounds of the bullet (or its default), no other entities, the view level. */
    static void loaded(String bullet) throws Exception {
        hold("WEAPON_ITEM_AK47");
        Tags.setAmmo(held(), 30);
        if (bullet != null) Tags.setCurrentBullet(held(), (ItemBullet) item(bullet));
        // Targets and bullets left by earlier tests are removed from the server world so they
        // cannot absorb or add to shots; players stay.
        host.serverWorld.field_72996_f.removeIf(entity -> !(entity instanceof EntityPlayer));
        // Set to 0 so the -3 after a single shot measures the AK47's recoil of 3 alone.
        host.clientPlayer.field_70125_A = 0;
        spawned.clear();
    }

    static long bullets() { return spawned.stream().filter(entity -> entity instanceof EntityBullet).count(); }

    @Test
    public void singleModeFiresOneHittingShotPerPress() throws Exception {
        loaded(null);
        Target target = host.spawnTarget(5);
        // Reset so that a positive timestamp after the shot can only come from this hit.
        CustomGuiOverlay.lastHitTimestamp = 0;
        // Holding attack for 4 ticks in single mode still fires one shot; one hit of 7 + 1 damage
        // leaves the target at 12 without setting it on fire.
        String out = run("attack 4");
        assertEquals(1, count(out, "TryFireMessage -> server"));
        assertEquals(1, bullets());
        assertEquals(29, w().getAmmo());
        assertEquals(12, target.func_110143_aJ(), 1e-4);
        assertFalse(target.func_70027_ad());
        assertTrue(CustomGuiOverlay.lastHitTimestamp > 0);
        assertEquals(-3, host.clientPlayer.field_70125_A, 1e-4);
        // The shell casing is added to the client world.
        assertTrue(spawned.stream().anyMatch(entity -> entity instanceof EntityShellCasing && entity.field_70170_p == host.clientWorld));
        for (String line : new String[]{"[sound] theguns:ak47_shoot", "[particle] flame", "[particle] smoke",
                "[sound] theguns:exceeded_max_shots", "[sound] theguns:end_of_shoot"}) {
            assertTrue(line, out.contains(line));
        }
        assertEquals("attack with no count holds one tick", 1, count(run("attack"), "TryFireMessage -> server"));
    }

    @Test
    public void automaticModeFiresAtFireRate() throws Exception {
        loaded(null);
        assertTrue(run("key key.theguns.fireMode", "tick 1").contains("[sound] theguns:change_fire_mode"));
        Target target = host.spawnTarget(5);
        String out;
        try {
            out = run("attack 10");
        } finally {
            // Switching back in finally leaves the shared weapon in single mode even if the burst
            // fails.
            run("key key.theguns.fireMode", "tick 1");
        }
        // one shot per 100 ms over 10 ticks of 50 ms: 5, or 4 when tick jitter puts two ticks 99 ms apart
        int shots = count(out, "TryFireMessage -> server");
        assertTrue(out, shots == 5 || shots == 4);
        assertEquals(30 - shots, w().getAmmo());
        // every hit counts though the shots come faster than the target's hurt resistance: 3 of 7 + 1 kill it
        assertEquals(out, 3, count(out, "HitMarkerMessage -> client"));
        assertTrue(target.field_70128_L);
    }

    @Test
    public void emptyGunNeitherFiresNorLetsServerFire() throws Exception {
        loaded(null);
        Tags.setAmmo(held(), 0);
        String out = run("attack 2");
        assertTrue(out.contains("[sound] theguns:no_ammo"));
        assertFalse(out.contains("TryFireMessage"));
        // A TryFireMessage sent directly to the server still fires nothing while the gun is empty:
        // ammo stays 0 and no bullet spawns.
        host.proxy.getChannel().sendToServer(new TryFireMessage());
        assertEquals(0, w().getAmmo());
        assertEquals(0, bullets());
    }

    @Test
    public void fireBulletSetsTargetOnFire() throws Exception {
        // The BZ variant of 7.62x39 sets the target on fire, unlike the default bullet in the
        // single-shot test.
        loaded("BULLET_ITEM_BULLET7_62X39_BZ");
        Target target = host.spawnTarget(5);
        run("attack 1");
        assertTrue(target.func_70027_ad());
    }

    @Test
    public void switchingToShotgunEquipsItAndAShotSpawnsItsPellets() throws Exception {
        loaded(null);
        run("give WEAPON_ITEM_SAIGA_410", "tick 1");
        // Selecting slot 1 moves to the Saiga and plays its equip sound.
        assertTrue(run("select 1", "tick 1").contains("[sound] theguns:equip_weapon"));
        Tags.setAmmo(held(), 5);
        // A bare living entity with max health 100 and no held item stands 3 blocks along z from
        // the server player, so several pellets can hit it.
        EntityLivingBase target = new EntityLivingBase(host.serverWorld) {
            @Override
            public float func_110138_aP() { return 100; }

            @Override
            public ItemStack func_70694_bm() { return null; }
        };
        target.func_70107_b(host.serverPlayer.field_70165_t, host.serverPlayer.field_70163_u, host.serverPlayer.field_70161_v + 3);
        host.serverWorld.func_72838_d(target);
        String out = run("attack 1");
        // One round spawns 8 pellet bullets and uses one of the 5 rounds.
        assertEquals(8, bullets());
        assertEquals(4, w().getAmmo());
        // each pellet that hits takes 4 + 1, not only the first
        int hits = count(out, "HitMarkerMessage -> client");
        assertTrue(out, hits > 1);
        // With 3 hits, for example, the target ends at 100 - 15 = 85.
        assertEquals(100 - 5 * hits, target.func_110143_aJ(), 1e-4);
    }

    @Test
    public void silencerChangesShotSoundAndHidesFlashAndSmoke() throws Exception {
        loaded(null);
        Tags.setAttachment(held(), AttachmentCategory.SILENCER, (ItemSilencer) item("SILENCER_ITEM_SILENCER7_62X39"));
        // The tick lets the silencer tag written on the stack take effect before the shot.
        String out = run("tick 1", "attack 1");
        assertTrue(out.contains("[sound] theguns:silenced_shoot"));
        assertFalse(out.contains("ak47_shoot"));
        assertFalse(out.contains("[particle]"));
    }

    @Test
    public void nextShotWaitsForSpentRoundEject() throws Exception {
        // PM settings now require ejecting the spent round with a 300 ms pump timeout, which is 6
        // ticks of 50 ms and fits inside the second, 8-tick attack.
        Weapon.PM.apply(settings("pm", "{ejectSpentRoundRequired: true, pumpTimeoutMilliseconds: 300}"));
        hold("WEAPON_ITEM_PM");
        Tags.setAmmo(held(), 5);
        String out = run("attack 1", "attack 8");
        assertEquals(2, count(out, "[sound] theguns:pm_shoot"));
        int eject = out.indexOf("[sound] theguns:eject_spent_round");
        // The eject sound must come after the first shot and before the second, because the second
        // attack cannot fire until the spent round is ejected.
        assertTrue(out, eject > out.indexOf("pm_shoot") && eject < out.lastIndexOf("pm_shoot"));
    }
}
