/*
 * Binds an item to a player and an inventory slot, and holds the item's managed state. Each
 * setState records the time and increments updateId. serialize and init carry the slot, the item
 * id, the state and updateId, but not the player. An instance built by init therefore has
 * getPlayer and getItemStack returning null.
 */
package com.prototype.theguns.common.weapons;

import com.prototype.theguns.common.weapons.network.TypeRegistry;
import com.prototype.theguns.common.weapons.state.ManagedState;

import io.netty.buffer.ByteBuf;

import java.lang.ref.WeakReference;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * A player's item in one inventory slot, with its state.
 */
public class PlayerItemInstance<S extends ManagedState<S>> implements TypeRegistry.Transferable {

    /**
     * The slot recorded at construction; getItemStack reads whatever is in that slot now.
     */
    private int itemInventoryIndex;
    private Item item;
    // weak: the registry keys its instances by their player and must not keep players that left the game
    private WeakReference<EntityLivingBase> player;
    private S state;
    /**
     * Starts at creation time until the first setState.
     */
    private long stateUpdateTimestamp = System.currentTimeMillis();
    /**
     * Counts setState calls and travels with the instance, so two copies can be compared by how
     * many updates each has seen.
     */
    private long updateId;

    public PlayerItemInstance() {}

    public PlayerItemInstance(int itemInventoryIndex, EntityLivingBase player, ItemStack itemStack) {
        this.itemInventoryIndex = itemInventoryIndex;
        this.player = new WeakReference<>(player);
        this.item = itemStack.func_77973_b();
    }

    public int getItemInventoryIndex() {
        return itemInventoryIndex;
    }

    public Item getItem() {
        return item;
    }

    public EntityLivingBase getPlayer() {
        return player != null ? player.get() : null;
    }

    /**
     * For a player this is the slot's current stack, which may no longer hold item. For other
     * living entities it falls back to func_70694_bm.
     */
    public ItemStack getItemStack() {
        EntityLivingBase player = getPlayer();
        if (player instanceof EntityPlayer) {
            return ((EntityPlayer) player).field_71071_by.func_70301_a(itemInventoryIndex);
        }
        return player != null ? player.func_70694_bm() : null;
    }

    public S getState() {
        return state;
    }

    public void setState(S state) {
        this.state = state;
        this.stateUpdateTimestamp = System.currentTimeMillis();
        this.updateId++;
    }

    public long getStateUpdateTimestamp() {
        return stateUpdateTimestamp;
    }

    public long getUpdateId() {
        return updateId;
    }

    @Override
    public void serialize(ByteBuf buf) {
        // init must read the fields back in exactly this order.
        buf.writeInt(itemInventoryIndex);
        buf.writeInt(Item.func_150891_b(item));
        TypeRegistry.getInstance().toBytes(state, buf);
        buf.writeLong(updateId);
    }

    @Override
    public void init(ByteBuf buf) {
        itemInventoryIndex = buf.readInt();
        // The item is rebuilt from the numeric id that serialize wrote with Item.func_150891_b.
        item = Item.func_150899_d(buf.readInt());
        state = TypeRegistry.getInstance().fromBytes(buf);
        updateId = buf.readLong();
    }
}
