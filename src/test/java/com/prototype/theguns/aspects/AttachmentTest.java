/*
 * Drives attachment mode on a shared client host through its key bindings and checks the weapon
 * both on the client (w()) and on the server instance looked up for the server player. The
 * attachments key enters MODIFYING, nextCategory steps the selected category, and changeAttachment
 * fits or removes an attachment from the inventory. Pressing the attachments key again returns
 * both sides to READY. Zoom and recoil are compared on both sides, so a change applied on only one
 * side fails assertZoomAndRecoil.
 */
package com.prototype.theguns.aspects;

import static org.junit.Assert.*;

import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.common.managers.aspects.WeaponAttachmentAspect.ChangeAttachmentPermit;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.common.weapons.network.PermitMessage;
import com.prototype.theguns.side.client.utils.ModifyGuiController;
import com.prototype.theguns.side.client.utils.ModifyGuiController.ModifyCategory;
import com.prototype.theguns.utils.Tags;
import cpw.mods.fml.relauncher.Side;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class AttachmentTest extends HostCase {
    static final String AK = "WEAPON_ITEM_AK47", EOTECH = "SCOPE_ITEM_EOTECH", ACOG = "SCOPE_ITEM_ACOG",
            MAG = "MAGAZINE_ITEM_MAGAZINE_AK47";

    @BeforeClass
    public static void up() throws Exception { start(Side.CLIENT); }

    /**
     * Looks up the server-side instance of the held stack for the server player, the counterpart
     * of the client's w().
     */
    static PlayerWeaponInstance server() {
        return (PlayerWeaponInstance) host.proxy.getPlayerItemInstanceRegistry().getItemInstance(host.serverPlayer, held());
    }

    /** Enters the attachment mode on the category. */
    static void modify(ModifyCategory category) throws Exception {
        run("key key.theguns.attachments", "tick 1");
        assertEquals(WeaponState.MODIFYING, w().getState());
        pick(category);
    }

    /**
     * Presses nextCategory one tick at a time until the GUI shows the wanted category.
     */
    static void pick(ModifyCategory category) throws Exception {
        while (ModifyGuiController.getInstance().getOrCreateModifyGui(w()).getCurrentModifyCategory() != category) {
            run("key key.theguns.nextCategory", "tick 1");
        }
    }

    /**
     * Two ticks are used because after a change the client stays in NEXT_ATTACHMENT for one tick
     * before returning to MODIFYING, as the first test shows.
     */
    static String change() throws Exception { return run("key key.theguns.changeAttachment", "tick 2"); }

    static void leave() throws Exception {
        run("key key.theguns.attachments", "tick 1");
        assertEquals(WeaponState.READY, w().getState());
        assertEquals(WeaponState.READY, server().getState());
    }

    static String name(ItemAttachment<?> attachment) { return attachment != null ? attachment.getName() : null; }

    static void assertZoomAndRecoil(float zoom, float recoil) {
        for (PlayerWeaponInstance instance : new PlayerWeaponInstance[]{w(), server()}) {
            assertEquals(zoom, instance.getZoom(), 1e-4);
            assertEquals(recoil, instance.getRecoil(), 1e-4);
        }
    }

    @Test
    public void scopeFittedThenRemovedInAttachmentMode() throws Exception {
        hold(AK, EOTECH, "GRIP_ITEM_AK47_GRIP_AK9", "SILENCER_ITEM_SILENCER7_62X39");
        modify(ModifyCategory.SCOPE);
        run("key key.theguns.changeAttachment", "tick 1");
        assertEquals(WeaponState.NEXT_ATTACHMENT, w().getState());
        run("tick 1");
        assertEquals(WeaponState.MODIFYING, w().getState());
        assertEquals("EOTech", name(w().getScope()));
        assertEquals(0, ammoOf(EOTECH).size());
        // The fitted EOTech gives zoom 1.75, against 1.25 without it; recoil stays 3 because the
        // grip and silencer are only in the inventory, not fitted.
        assertZoomAndRecoil(1.75F, 3);
        change();
        assertNull(w().getScope());
        assertEquals(1, ammoOf(EOTECH).size());
        assertZoomAndRecoil(1.25F, 3);
        leave();
    }

    @Test
    public void removedAttachmentIsDroppedWhenInventoryIsFull() throws Exception {
        hold(AK, EOTECH);
        modify(ModifyCategory.SCOPE);
        change();
        assertEquals("EOTech", name(w().getScope()));
        // Thirty-five pistols fill the inventory, so the removed scope has no slot and is dropped
        // into the server world as an item entity.
        run("give WEAPON_ITEM_PM 35");
        change();
        assertNull(w().getScope());
        assertTrue(host.serverWorld.field_72996_f.stream().anyMatch(entity -> entity.toString().startsWith("EntityItem['1xitem.EOTech@0'")));
        leave();
    }

    @Test
    public void changeCyclesThroughScopesInInventory() throws Exception {
        hold(AK, EOTECH, ACOG);
        modify(ModifyCategory.SCOPE);
        List<String> fitted = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // With two compatible scopes, the changes fit one, swap it for the other, then swap
            // back, so exactly one scope is in the inventory each time and the third pick equals
            // the first.
            change();
            fitted.add(name(w().getScope()));
            assertEquals(1, ammoOf(EOTECH).size() + ammoOf(ACOG).size());
        }
        leave();
        assertEquals(new HashSet<>(Arrays.asList("EOTech", "ACOG")), new HashSet<>(fitted.subList(0, 2)));
        assertEquals(fitted.get(0), fitted.get(2));
    }

    @Test
    public void gripAndSilencerRecoilFollowOnBothSides() throws Exception {
        hold(AK, "GRIP_ITEM_AK47_GRIP_AK9", "SILENCER_ITEM_SILENCER7_62X39");
        modify(ModifyCategory.GRIP);
        change();
        // Grip and silencer each take 0.5 off the base recoil of 3: grip alone gives 2.5, both
        // give 2, grip only again gives 2.5, and neither gives 3; zoom never changes.
        assertZoomAndRecoil(1.25F, 2.5F);
        pick(ModifyCategory.SILENCER);
        change();
        assertZoomAndRecoil(1.25F, 2);
        change();
        assertNull(w().getSilencer());
        assertZoomAndRecoil(1.25F, 2.5F);
        pick(ModifyCategory.GRIP);
        change();
        assertNull(w().getGrip());
        assertZoomAndRecoil(1.25F, 3);
        leave();
    }

    @Test
    public void incompatibleScopeIsNeverFitted() throws Exception {
        // The MK4 LR T scope does not fit the AK47, so change leaves the scope slot empty and the
        // item in the inventory.
        hold(AK, "SCOPE_ITEM_MK4_LR_T");
        modify(ModifyCategory.SCOPE);
        change();
        leave();
        assertNull(w().getScope());
        assertEquals(1, ammoOf("SCOPE_ITEM_MK4_LR_T").size());
    }

    @Test
    public void changeOutsideAttachmentModeIsRefused() throws Exception {
        hold(AK, EOTECH);
        // pick selects a category without entering attachment mode, and the change key then sends
        // no PermitMessage.
        pick(ModifyCategory.SCOPE);
        assertFalse(change().contains("PermitMessage"));
        // A permit sent straight to the server is refused while the weapon is READY: nothing is
        // fitted and the scope stays in the inventory.
        host.proxy.getChannel().sendToServer(new PermitMessage(new ChangeAttachmentPermit(AttachmentCategory.SCOPE), w()));
        assertEquals(WeaponState.READY, w().getState());
        assertNull(w().getScope());
        assertEquals(1, ammoOf(EOTECH).size());
    }

    @Test
    public void changedMagazineCarriesItsAmmo() throws Exception {
        hold(AK, MAG);
        modify(ModifyCategory.MAGAZINE);
        change();
        assertEquals("magazine_ak47", name(w().getMagazine()));
        // The fitted magazine's 30 rounds become the weapon's ammo, and the magazine leaves the
        // inventory.
        assertEquals(30, w().getAmmo());
        assertEquals(0, ammoOf(MAG).size());
        // Setting the weapon stack's ammo to 17 before removal shows that the count travels back:
        // the returned magazine holds 17 and the weapon drops to 0.
        Tags.setAmmo(held(), 17);
        change();
        leave();
        assertNull(w().getMagazine());
        assertEquals(0, w().getAmmo());
        assertEquals(Arrays.asList(17), ammoOf(MAG));
    }
}
