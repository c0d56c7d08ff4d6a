/*
 * Drives one client-side host through reloading a held gun and checks the weapon instance's state,
 * ammo and magazine, and the inventory, afterwards. The host is started once for the class and
 * shared by every test; each test resets the inventory with hold, but the weapon state is only
 * reset by waiting ticks. Commands go through run, which fails on unknown names, and out captures
 * the printed sound and message lines that the assertions search. Further tests cover a
 * TypeRegistry round trip, server denial of bad permits, weak holding of players by the instance
 * registry, and bullet-by-bullet loading.
 */
package com.prototype.theguns.aspects;

import static org.junit.Assert.*;

import com.prototype.theguns.common.Weapon;
import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.items.ItemBullet;
import com.prototype.theguns.common.items.ItemMagazine;
import com.prototype.theguns.common.managers.aspects.WeaponAttachmentAspect.ChangeAttachmentPermit;
import com.prototype.theguns.common.managers.aspects.WeaponReloadAspect.LoadPermit;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.common.weapons.network.PermitMessage;
import com.prototype.theguns.common.weapons.network.TypeRegistry;
import com.prototype.theguns.common.weapons.state.Permit;
import com.prototype.theguns.utils.Tags;
import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

public class ReloadTest extends HostCase {
    /**
     * Registry name of the AK47 magazine item, passed to give, item and ammoOf.
     */
    static final String MAG = "MAGAZINE_ITEM_MAGAZINE_AK47";

    @BeforeClass
    public static void up() throws Exception { start(Side.CLIENT); }

    /**
     * Adds a magazine with a chosen fill to the inventory, which a give command cannot express;
     * the tests use it for partly filled or empty magazines.
     */
    static ItemStack magazine(int ammo) {
        ItemStack stack = ((ItemMagazine) item(MAG)).createItemStack(ammo, (ItemBullet) item("BULLET_ITEM_BULLET7_62X39"));
        host.player().field_71071_by.func_70441_a(stack);
        return stack;
    }

    @Test
    public void reloadFitsMagazineThenReadyAfterTimeout() throws Exception {
        // The trailing 2 is the give count, so two magazines are in the inventory and one should
        // remain after the reload.
        hold("WEAPON_ITEM_AK47", MAG + " 2");
        String out = run("tick 1", "key key.theguns.reload", "tick 1");
        assertEquals(WeaponState.LOAD, w().getState());
        assertTrue(out.contains("[sound] theguns:ak47_reload at EntityClientPlayerMP"));
        assertEquals(30, w().getAmmo());
        assertEquals("magazine_ak47", w().getMagazine().getName());
        assertEquals(1, ammoOf(MAG).size());
        // The state is still LOAD 21 ticks after the key and READY by 56, which bounds the reload
        // timeout between those two counts.
        run("tick 20");
        assertEquals(WeaponState.LOAD, w().getState());
        run("tick 35");
        assertEquals(WeaponState.READY, w().getState());
    }

    @Test
    public void reloadTakesFullestAndGivesBackFittedWithItsAmmo() throws Exception {
        // The gun is fitted with a magazine holding 12 rounds, while the given magazine and the
        // 5-round one added below wait in the inventory.
        hold("WEAPON_ITEM_AK47", MAG);
        Tags.setAttachment(held(), AttachmentCategory.MAGAZINE, (ItemMagazine) item(MAG));
        Tags.setAmmo(held(), 12);
        magazine(5);
        run("key key.theguns.reload", "tick 1");
        // 30 rounds means the fuller given magazine was fitted, not the 5-round one, and the
        // inventory then holds 5 and the returned 12, as sorted by ammoOf.
        assertEquals(30, w().getAmmo());
        assertEquals(Arrays.asList(5, 12), ammoOf(MAG));
        // Runs out the reload timeout so the shared host is not left in LOAD for the next test.
        run("tick 55");
    }

    @Test
    public void deniedLoadLeavesGunReadyWithItsAmmo() throws Exception {
        hold("WEAPON_ITEM_AK47");
        Tags.setAmmo(held(), 7);
        magazine(0);
        // Taken before the key so the difference counts only the updates this reload causes.
        long updates = w().getUpdateId();
        String out = run("key key.theguns.reload", "tick 1");
        assertEquals("LOAD_REQUESTED, then READY", updates + 2, w().getUpdateId());
        // Both directions appear because the client asks the server and the server answers with a
        // denial.
        assertTrue(out.contains("PermitMessage -> server") && out.contains("PermitMessage -> client"));
        assertFalse(out.contains("ak47_reload"));
        assertEquals(WeaponState.READY, w().getState());
        assertEquals(7, w().getAmmo());
        assertEquals(Collections.singletonList(0), ammoOf(MAG));
    }

    @Test
    public void permitAndInstanceComeBackWholeThroughTypeRegistry() {
        ChangeAttachmentPermit permit = new ChangeAttachmentPermit(AttachmentCategory.SCOPE);
        permit.setStatus(Permit.Status.DENIED);
        // The state is never set on the permit, yet NEXT_ATTACHMENT is expected back below, so
        // that value comes from the permit itself.
        PlayerWeaponInstance sent = new PlayerWeaponInstance(3, host.player(), new ItemStack(item("WEAPON_ITEM_AK47")));
        sent.setState(WeaponState.MODIFYING);
        sent.setAimed(true);
        sent.setRecoil(2.5F);
        sent.setZoom(1.75F);
        sent.setFireMode(1);
        ByteBuf buf = Unpooled.buffer();
        TypeRegistry.getInstance().toBytes(permit, buf);
        TypeRegistry.getInstance().toBytes(sent, buf);
        // Reads must follow the write order, since each result is assigned to the type written at
        // that position.
        ChangeAttachmentPermit p = TypeRegistry.getInstance().fromBytes(buf);
        PlayerWeaponInstance i = TypeRegistry.getInstance().fromBytes(buf);
        assertEquals(Arrays.asList(permit.getUuid(), AttachmentCategory.SCOPE, Permit.Status.DENIED, WeaponState.NEXT_ATTACHMENT),
                Arrays.asList(p.getUuid(), p.getCategory(), p.getStatus(), p.getState()));
        assertEquals(Arrays.asList(3, sent.getItem(), WeaponState.MODIFYING, true, 2.5F, 1.75F, 1),
                Arrays.asList(i.getItemInventoryIndex(), i.getItem(), i.getState(), i.isAimed(), i.getRecoil(), i.getZoom(), i.getFireMode()));
        // No bytes left shows each read consumed exactly what its write produced.
        assertEquals(0, buf.readableBytes());
    }

    @Test
    public void serverDeniesPermitForSlotOutsideInventoryOrWithoutInstance() throws Exception {
        hold("WEAPON_ITEM_AK47");
        // One context names slot 99, outside the inventory, and the other is null; each must still
        // get an answer to the client.
        for (PlayerWeaponInstance context : new PlayerWeaponInstance[]{new PlayerWeaponInstance(99, null, held()), null}) {
            String out = out(() -> host.proxy.getChannel().sendToServer(new PermitMessage(new LoadPermit(WeaponState.LOAD), context)));
            assertTrue(out, out.contains("PermitMessage -> client"));
        }
        // The client gun stays READY because neither request was granted.
        assertEquals(WeaponState.READY, w().getState());
    }

    @Test
    public void registryLetsGoOfPlayersThatLeftTheGame() throws Exception {
        // The player is made in a helper so no local in this frame still refers to it once it
        // returns.
        WeakReference<EntityPlayer> left = playerWithRegisteredGun();
        // Up to 100 collections with 10 ms pauses, stopping as soon as the reference is cleared.
        for (int i = 0; i < 100 && left.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(left.get());
    }

    static WeakReference<EntityPlayer> playerWithRegisteredGun() {
        EntityPlayer player = new EntityPlayerMP(host.serverWorld, "Left");
        player.field_71071_by.func_70441_a(new ItemStack(item("WEAPON_ITEM_AK47")));
        // The lookup must yield an instance, so the registry holds an entry for this player before
        // it is dropped.
        assertNotNull(host.proxy.getPlayerItemInstanceRegistry().getItemInstance(player, player.field_71071_by.func_70301_a(0)));
        return new WeakReference<>(player);
    }

    @Test
    public void gunWithoutMagazinesLoadsBulletsByIterations() throws Exception {
        // With no compatible magazines the PM loads loose bullets, at most 3 per iteration, up to
        // 8 rounds.
        Weapon.PM.apply(settings("pm", "{compatibleMagazines: {}, ammoCapacity: 8, maxBulletsPerReload: 3, reloadingTimeout: 100}"));
        hold("WEAPON_ITEM_PM", "BULLET_ITEM_BULLET9X18 5");
        run("key key.theguns.reload");
        List<String> seen = new ArrayList<>();
        // Only changes of state or ammo are recorded, so the list is independent of how many ticks
        // each step lasts.
        for (int tick = 0; tick < 30; tick++) {
            run("tick 1");
            String now = w().getState() + " " + w().getAmmo();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(now)) seen.add(now);
        }
        // 5 bullets give a first iteration of 3 and a second of the remaining 2, ending at 5 below
        // the capacity of 8.
        assertEquals(Arrays.asList("LOAD_ITERATION 3", "LOAD_ITERATION_COMPLETED 3", "LOAD_ITERATION 5",
                "LOAD_ITERATION_COMPLETED 5", "ALL_LOAD_ITERATIONS_COMPLETED 5", "READY 5"), seen);
        assertEquals(0, ammoOf("BULLET_ITEM_BULLET9X18").size());
    }
}
