/*
 * Wraps a Magazine as a MAGAZINE attachment whose stacks carry an ammo count and a current bullet
 * in their tag compound. applySettings resolves the compatible bullets from the magazine settings.
 * It must run before any stack is initialized, because every path that writes tags without an
 * explicit bullet reads the first entry of that list. Stacks get their tags either lazily through
 * the two overridden hooks or eagerly through createItemStack.
 */
package com.prototype.theguns.common.items;

import com.google.common.collect.ImmutableList;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.Bullet;
import com.prototype.theguns.common.Magazine;
import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.utils.Tags;
import com.prototype.theguns.utils.compatibility.CompatibilityProvider;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public final class ItemMagazine extends ItemAttachment<ItemWeapon> {

    private final Magazine magazine;
    /**
     * Null until applySettings runs; ensureItemStack and createItemStack both index into it.
     */
    private List<ItemBullet> compatibleBullets;

    public ItemMagazine(Magazine magazine) {
        super(magazine.getName(), magazine.getName(), AttachmentCategory.MAGAZINE, null, null, null, null);
        this.func_77625_d(DEFAULT_MAX_STACK_SIZE);
        this.magazine = magazine;
        // Shows ammo against capacity, such as 12 of 30, and the current bullet's translated
        // "item.<name>.name" entry, or the literal "none" when the stack has no bullet set.
        this.informationProvider = itemStack -> {
            ItemBullet currentBullet = Tags.getCurrentBullet(itemStack);
            return ImmutableList.of(StatCollector.func_74837_a("informationProvider.ammo", Tags.getAmmo(itemStack), this.getAmmoCapacity()),
                    StatCollector.func_74837_a("informationProvider.currentBullet", currentBullet != null ?
                            StatCollector.func_74838_a(String.format("item.%s.name", currentBullet.getName())) :
                            "none")
            );
        };

    }

    public void applySettings() {
        this.compatibleBullets = Bullet.getBullets(this.magazine.getSettings().getCompatibleBullets());
    }

    public Magazine getMagazine() {
        return this.magazine;
    }

    public List<ItemBullet> getCompatibleBullets() {
        return this.compatibleBullets;
    }

    public int getAmmoCapacity() {
        return this.magazine.getSettings().getAmmoCapacity();
    }

    @Override
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
        // A tagless stack reaching this hook starts with 0 ammo, while the hook below fills it to
        // capacity. Whichever hook runs first on a fresh stack wins, since later calls find the
        // tag and write nothing.
        this.ensureItemStack(stack, 0);
        super.func_77622_d(stack, world, player);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int ticks, boolean flag) {
        this.ensureItemStack(stack, getAmmoCapacity());
        super.func_77663_a(stack, world, entity, ticks, flag);
    }

    private void ensureItemStack(final ItemStack itemStack, int ammo) {
        // Defaults to the first compatible bullet, which requires applySettings to have run and
        // the list to be non-empty.
        this.ensureItemStack(itemStack, ammo, this.compatibleBullets.get(0));
    }

    // Initializes the tag compound with the given bullet and ammo only if the stack has none yet
    private void ensureItemStack(final ItemStack itemStack, int ammo, ItemBullet bullet) {
        if(CompatibilityProvider.compatibility.getTagCompound(itemStack) == null) {
            CompatibilityProvider.compatibility.setTagCompound(itemStack, new NBTTagCompound());
            Tags.setCurrentBullet(itemStack, bullet);
            Tags.setAmmo(itemStack, ammo);
        }
    }

    public ItemStack createItemStack(int ammo, ItemBullet bullet) {
        ItemStack itemStack = new ItemStack(this);
        // A null bullet is logged and replaced with the first compatible bullet; the ammo value is
        // stored as given, with no check against capacity.
        if (bullet == null) {
            TheGuns.logger.info("bullet null");
            bullet = this.getCompatibleBullets().get(0);
        }
        this.ensureItemStack(itemStack, ammo, bullet);
        return itemStack;
    }

}
