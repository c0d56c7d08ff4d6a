/*
 * Keeps one attachment-category selector per weapon instance on the client and applies attachment
 * changes for the selected category. Each public call looks up the instance's ModifyGui in a
 * shared static cache. A new ModifyGui is created on first use and starts at SILENCER. The step
 * methods move that selection, and changeAttachment passes the selected category's
 * AttachmentCategory and the instance to the proxy's weapon attachment aspect. The controller is a
 * singleton reached through getInstance.
 */
package com.prototype.theguns.side.client.utils;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.side.client.ClientProxy;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

@SideOnly(Side.CLIENT)
public final class ModifyGuiController {

    private static final ModifyGuiController INSTANCE = new ModifyGuiController();

    public static ModifyGuiController getInstance() {
        return INSTANCE;
    }

    /**
     * Holds at most 100 selectors and drops one after a minute without access, so a weapon left
     * alone that long starts again at SILENCER when next used.
     */
    private static final LoadingCache<PlayerWeaponInstance, ModifyGui> cache = CacheBuilder.newBuilder()
            .maximumSize(100L).expireAfterAccess(1L, TimeUnit.MINUTES)
            .build(new CacheLoader<PlayerWeaponInstance, ModifyGui>() {
                @Override
                public ModifyGui load(PlayerWeaponInstance key) {
                    return new ModifyGui();
                }
            });

    /**
     * Must be assigned before changeAttachment is called, since that method dereferences it
     * without a check.
     */
    public ClientProxy clientProxy;

    private ModifyGuiController() {}

    public static final class ModifyGui {

        private ModifyCategory currentModifyCategory;

        private ModifyGui() {
            this.currentModifyCategory = ModifyCategory.SILENCER;
        }

        /**
         * Steps backwards through the declaration order: GRIP (1) gives SILENCER (0), and SILENCER
         * (0) gives -1, which wraps to MAGAZINE.
         */
        private void nextAttachmentCategory() {
            final int id = currentModifyCategory.ordinal() - 1;
            this.currentModifyCategory = id >= 0 && id < ModifyCategory.values.length
                    ? ModifyCategory.values[id]
                    : ModifyCategory.values[ModifyCategory.values.length - 1];
        }

        /**
         * Steps forwards: MAGAZINE (3) gives 4, which is past the end, so it wraps to SILENCER.
         */
        private void previousAttachmentCategory() {
            final int id = currentModifyCategory.ordinal() + 1;
            this.currentModifyCategory = id < ModifyCategory.values.length
                    ? ModifyCategory.values[id]
                    : ModifyCategory.values[0];
        }

        public ModifyCategory getCurrentModifyCategory() {
            return currentModifyCategory;
        }

    }

    /**
     * Returns null if loading fails, after printing the stack trace; the three methods below check
     * for null and then do nothing.
     */
    public ModifyGui getOrCreateModifyGui(PlayerWeaponInstance instance) {
        try {
            return cache.get(instance);
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void changeAttachment(PlayerWeaponInstance instance) {
        final ModifyGui modifyGui = getOrCreateModifyGui(instance);
        if(modifyGui != null) {
            clientProxy.getWeaponAttachmentAspect().changeAttachment(modifyGui.currentModifyCategory.category, instance);
        }
    }

    public void nextAttachmentCategory(PlayerWeaponInstance instance) {
        final ModifyGui modifyGui = getOrCreateModifyGui(instance);
        if(modifyGui != null) {
            modifyGui.nextAttachmentCategory();
        }
    }

    public void previousAttachmentCategory(PlayerWeaponInstance instance) {
        final ModifyGui modifyGui = getOrCreateModifyGui(instance);
        if(modifyGui != null) {
            modifyGui.previousAttachmentCategory();
        }
    }

    public enum ModifyCategory {
        SILENCER(AttachmentCategory.SILENCER),
        GRIP(AttachmentCategory.GRIP),
        SCOPE(AttachmentCategory.SCOPE),
        MAGAZINE(AttachmentCategory.MAGAZINE);

        private final AttachmentCategory category;

        ModifyCategory(AttachmentCategory category) {
            this.category = category;
        }

        /**
         * values() returns a new array on every call, so one shared copy is kept here; valueOf
         * indexes it directly, so an ordinal outside 0 to 3 throws.
         */
        public static final ModifyCategory[] values = values();

        public static ModifyCategory valueOf(int ordinal) {
            return values[ordinal];
        }

    }

}
