/*
 * An item backed by one Weapon, whose settings drive its crosshair, its compatible attachments and
 * its default tag contents. The PlayerWeaponInstance for each player, fetched through the proxy's
 * registry, carries the aim state: func_77659_a flips it and getCrosshair reads it. func_77663_a
 * first fills an untagged stack with zero ammo and the default attachments. It then has the
 * instance run its attachment handlers, so the instance follows whatever the stack's tags hold.
 */
package com.prototype.theguns.common.items;

import com.prototype.theguns.common.Weapon;
import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.attachments.AttachmentContainer;
import com.prototype.theguns.common.attachments.CompatibleAttachment;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerItemInstance;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.side.client.ClientProxy;
import com.prototype.theguns.utils.Crosshair;
import com.prototype.theguns.utils.Tags;
import com.prototype.theguns.utils.compatibility.CompatibilityProvider;
import com.prototype.theguns.utils.compatibility.CompatibleItem;
import com.prototype.theguns.utils.settings.WeaponSettings;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ItemWeapon extends CompatibleItem implements AttachmentContainer {

    /**
     * Supplies the item-instance registry; toggleClientAttachmentSelectionMode also needs this
     * proxy to be a ClientProxy.
     */
    private final Proxy proxy;
    private final Weapon weapon;

    public ItemWeapon(Proxy proxy, Weapon weapon) {
        this.proxy = proxy;
        this.weapon = weapon;
        this.func_77625_d(1);
    }

    public Weapon getWeapon() {
        return weapon;
    }

    /**
     * @return how many rounds the weapon itself holds; 0 for magazine-fed weapons
     */
    public int getAmmoCapacity() {
        return weapon.getSettings().getAmmoCapacity();
    }

    public Crosshair getCrosshair(PlayerWeaponInstance instance) {
        WeaponSettings settings = weapon.getSettings();
        // When aimed, a scope's own crosshair and optical flag win; without a scope the zoomed
        // crosshair is used and optical is false. When not aimed, the running crosshair is used if
        // the player's func_70051_ag() is true, otherwise the plain one, and optical is always
        // false.
        if (instance.isAimed()) {
            ItemScope scope = instance.getScope();
            return scope != null ? new Crosshair(scope.getCrosshair(), scope.isOpticalZoom())
                    : new Crosshair(settings.getCrosshairZoomed(), false);
        }
        return new Crosshair(instance.getPlayer().func_70051_ag() ? settings.getCrosshairRunning() : settings.getCrosshair(), false);
    }

    @SideOnly(Side.CLIENT)
    public void toggleClientAttachmentSelectionMode(EntityPlayer player) {
        ((ClientProxy) proxy).getWeaponAttachmentAspect().toggleClientAttachmentSelectionMode(player);
    }

    /**
     * @return the weapon's compatible attachments of the given categories, by name
     */
    @Override
    public Collection<CompatibleAttachment<? extends AttachmentContainer>> getCompatibleAttachments(AttachmentCategory... categories) {
        // Calling with no categories gives an empty wanted list, so the result is empty. Matching
        // attachments come back sorted by attachment name.
        List<AttachmentCategory> wanted = Arrays.asList(categories);
        return weapon.getSettings().getCompatibleAttachments().values().stream()
                .filter(attachment -> wanted.contains(attachment.getAttachment().getCategory()))
                .sorted(Comparator.comparing(attachment -> attachment.getAttachment().getName()))
                .collect(Collectors.toList());
    }

    // Right-click toggles aiming
    @Override
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player) {
        PlayerItemInstance<?> instance = proxy.getPlayerItemInstanceRegistry().getItemInstance(player, itemStack);
        // A stack with no weapon instance, such as one in none of the player's slots, is left
        // alone and no sound plays.
        if (instance instanceof PlayerWeaponInstance) {
            PlayerWeaponInstance weaponInstance = (PlayerWeaponInstance) instance;
            weaponInstance.setAimed(!weaponInstance.isAimed());
            // The aim flip happens regardless of field_72995_K; only the sound depends on it.
            if (world.field_72995_K) {
                player.func_85030_a(weapon.getSettings().getChangeZoomSoundCategory(), 1.0F, 1.0F);
            }
        }
        return itemStack;
    }

    // A new weapon stack gets its ammo and default attachments; the instance follows the stack's attachments
    @Override
    public void func_77663_a(ItemStack itemStack, World world, Entity entity, int slot, boolean held) {
        // Initialisation runs only while the stack has no tag, so ammo and defaults are set once
        // and later changes to the tag are kept.
        if (CompatibilityProvider.compatibility.getTagCompound(itemStack) == null) {
            CompatibilityProvider.compatibility.setTagCompound(itemStack, new NBTTagCompound());
            Tags.setAmmo(itemStack, 0);
            // Each attachment marked default is written: a bullet becomes the current bullet, and
            // anything else is stored under its own category.
            for (CompatibleAttachment<ItemWeapon> attachment : weapon.getSettings().getCompatibleAttachments().values()) {
                if (!attachment.isDefault()) {
                    continue;
                }
                if (attachment.getAttachment() instanceof ItemBullet) {
                    Tags.setCurrentBullet(itemStack, (ItemBullet) attachment.getAttachment());
                } else {
                    Tags.setAttachment(itemStack, attachment.getAttachment().getCategory(), attachment.getAttachment());
                }
            }
        }
        // Runs after the tag is filled, so a new instance's first update sees the defaults and
        // runs their apply handlers.
        if (entity instanceof EntityPlayer) {
            PlayerItemInstance<?> instance = proxy.getPlayerItemInstanceRegistry().getItemInstance((EntityPlayer) entity, itemStack);
            if (instance instanceof PlayerWeaponInstance) {
                ((PlayerWeaponInstance) instance).updateAttachments();
            }
        }
    }
}
