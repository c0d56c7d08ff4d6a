/*
 * Defines a generic attachment item that registers itself with the game registry as soon as it is
 * constructed. It derives the icon path and registry name from its category, name and texture.
 * Four optional handler slots (two ApplyHandler, two WeaponApplyHandler) are stored and exposed
 * through getters and setters, so subclasses can pass null to the constructor and fill the weapon
 * slots later. Tooltip lines come from the replaceable informationProvider function, which the
 * client-only func_77624_a appends to the supplied list.
 */
package com.prototype.theguns.common.items;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.utils.ApplyHandler;
import com.prototype.theguns.utils.CreativeTabs;
import com.prototype.theguns.utils.WeaponApplyHandler;
import com.prototype.theguns.utils.compatibility.CompatibleItem;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class ItemAttachment<T> extends CompatibleItem {

    /**
     * Package-visible: ItemGrip and ItemMagazine read this value of 1, while ItemBullet, ItemScope
     * and ItemSilencer each declare their own private constant under the same name.
     */
    static final byte DEFAULT_MAX_STACK_SIZE = 1;

    private final List<ItemWeapon> compatibleItemWeapons = Lists.newArrayList();
    private final String name;
    private final String texture;
    private final AttachmentCategory category;
    private ApplyHandler<T> apply;
    private ApplyHandler<T> remove;
    private WeaponApplyHandler<T> weaponApply;
    private WeaponApplyHandler<T> weaponRemove;
    /**
     * Protected so subclasses can swap in their own tooltip builder; it maps a stack to the lines
     * that func_77624_a appends.
     */
    protected Function<ItemStack, List<String>> informationProvider;

    {
        // Instance initializers run before the constructor body, so a subclass that assigns
        // informationProvider after super() returns replaces this default.
        this.informationProvider = itemStack -> ImmutableList
                .of(EnumChatFormatting.GOLD + "//TODO Item#addInformation");
    }

    public ItemAttachment(String name,
                          String texture,
                          AttachmentCategory category,
                          ApplyHandler<T> apply,
                          ApplyHandler<T> remove,
                          WeaponApplyHandler<T> weaponApply,
                          WeaponApplyHandler<T> weaponRemove) {
        this.name = name;
        this.texture = texture;
        this.category = category;
        this.apply = apply;
        this.remove = remove;
        this.weaponApply = weaponApply;
        this.weaponRemove = weaponRemove;
        this.func_77655_b(name);
        this.func_77637_a(CreativeTabs.getCreativeTab(category));
        // A null texture skips the icon path entirely, but registration below still happens.
        if (texture != null) {
            String prefix = "";
            // Maps the category to a folder, and any category not listed leaves the prefix empty;
            // for SCOPE with texture "red_dot" the path becomes "theguns:scopes/red_dot".
            switch (category) {
                case MAGAZINE:
                    prefix = "magazines";
                    break;
                case GRIP:
                    prefix = "grips";
                    break;
                case BULLET:
                    prefix = "bullets";
                    break;
                case SCOPE:
                    prefix = "scopes";
                    break;
                case SILENCER:
                    prefix = "silencers";
                    break;
            }
            this.func_111206_d(String.format("%s:%s/%s", "theguns", prefix, this.texture));
        }
        // The registry name is CATEGORY_ITEM_NAME, with the name upper-cased in the English locale
        // so the result does not depend on the default locale; BULLET with name "ball" gives
        // "BULLET_ITEM_BALL". Because this runs in the constructor, each new instance is
        // registered, so distinct attachments need distinct category and name pairs.
        GameRegistry.registerItem(this, String.format("%s_ITEM_%s",
                category.name(), this.name.toUpperCase(Locale.ENGLISH)));
    }

    public String getName() {
        return this.name;
    }

    public String getTexture() {
        return this.texture;
    }

    public AttachmentCategory getCategory() {
        return this.category;
    }

    public ApplyHandler<T> getApply() {
        return this.apply;
    }

    public ApplyHandler<T> getRemove() {
        return this.remove;
    }

    public WeaponApplyHandler<T> getWeaponApply() {
        return this.weaponApply;
    }

    public WeaponApplyHandler<T> getWeaponRemove() {
        return this.weaponRemove;
    }

    public void setApply(ApplyHandler<T> apply) {
        this.apply = apply;
    }

    public void setRemove(ApplyHandler<T> remove) {
        this.remove = remove;
    }

    public void setWeaponApply(WeaponApplyHandler<T> weaponApply) {
        this.weaponApply = weaponApply;
    }

    public void setWeaponRemove(WeaponApplyHandler<T> weaponRemove) {
        this.weaponRemove = weaponRemove;
    }

    public void addCompatibleWeapon(ItemWeapon itemWeapon) {
        this.compatibleItemWeapons.add(itemWeapon);
    }

    public void clearCompatibleWeapons() {
        this.compatibleItemWeapons.clear();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list, boolean advanced) {
        // If either value is null the list is left unchanged; otherwise every line the provider
        // returns is appended after any lines already present.
        if (list != null && informationProvider != null) {
            list.addAll(informationProvider.apply(itemStack));
        }
    }

    @Override
    public String toString() {
        return String.format("[Category:Attachment] [%s:%s]", category, name);
    }


}
