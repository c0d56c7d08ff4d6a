/*
 * Client side of the proxy. At pre-init it registers the overlay and itself on the Forge event
 * bus, renderers for bullet and shell casing entities, and seven key bindings. Weapon registration
 * also binds item renderers and keeps each weapon renderer for position reloads. On each end-phase
 * client tick it reads the bindings, updates the held weapon's reload and attachment aspects,
 * dispatches the key actions, drives the fire aspect and then runs the sync manager. While the
 * held weapon is aimed it narrows the field of view.
 */
package com.prototype.theguns.side.client;

import com.google.common.collect.Lists;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.entities.EntityBullet;
import com.prototype.theguns.common.entities.EntityShellCasing;
import com.prototype.theguns.common.items.ItemMeleeWeapon;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.side.client.entities.EntityBulletRenderer;
import com.prototype.theguns.side.client.entities.EntityShellCasingRenderer;
import com.prototype.theguns.side.client.gui.CustomGuiOverlay;
import com.prototype.theguns.side.client.managers.aspects.CWeaponAttachmentAspect;
import com.prototype.theguns.side.client.managers.aspects.CWeaponFireAspect;
import com.prototype.theguns.side.client.managers.aspects.CWeaponReloadAspect;
import com.prototype.theguns.side.client.render.WeaponRenderer;
import com.prototype.theguns.side.client.utils.ModifyGuiController;
import com.prototype.theguns.utils.compatibility.CompatibilityProvider;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

@SideOnly(Side.CLIENT)
public class ClientProxy extends Proxy {

    /**
     * Shared category for all seven bindings below.
     */
    private static final String KEY_CATEGORY = "key.categories.theguns";

    /**
     * Each binding is a translation key, a default LWJGL key code and the shared category; preInit
     * registers all of them.
     */
    private final KeyBinding reloadKey = new KeyBinding("key.theguns.reload", Keyboard.KEY_R, KEY_CATEGORY);
    private final KeyBinding fireModeKey = new KeyBinding("key.theguns.fireMode", Keyboard.KEY_B, KEY_CATEGORY);
    private final KeyBinding attachmentsKey = new KeyBinding("key.theguns.attachments", Keyboard.KEY_M, KEY_CATEGORY);
    private final KeyBinding previousCategoryKey = new KeyBinding("key.theguns.previousCategory", Keyboard.KEY_LEFT, KEY_CATEGORY);
    private final KeyBinding nextCategoryKey = new KeyBinding("key.theguns.nextCategory", Keyboard.KEY_RIGHT, KEY_CATEGORY);
    private final KeyBinding changeAttachmentKey = new KeyBinding("key.theguns.changeAttachment", Keyboard.KEY_UP, KEY_CATEGORY);
    private final KeyBinding reloadPositionsKey = new KeyBinding("key.theguns.reloadPositions", Keyboard.KEY_P, KEY_CATEGORY);
    /**
     * Filled by registerWeapon; the reload-positions key calls reloadPosition on every entry.
     */
    private final List<WeaponRenderer> weaponRenderers = Lists.newArrayList();

    public ClientProxy() throws Exception {
    }

    @Override
    public void preInit(TheGuns theGuns, FMLPreInitializationEvent event) {
        // The base proxy's pre-init runs first, then the client-only registrations.
        super.preInit(theGuns, event);
        MinecraftForge.EVENT_BUS.register(new CustomGuiOverlay(this));
        // Registers this proxy's @SubscribeEvent methods on the Forge event bus.
        MinecraftForge.EVENT_BUS.register(this);
        RenderingRegistry.registerEntityRenderingHandler(EntityBullet.class, new EntityBulletRenderer());
        RenderingRegistry.registerEntityRenderingHandler(EntityShellCasing.class, new EntityShellCasingRenderer());
        // Gives the controller singleton a back-reference to this proxy.
        ModifyGuiController.getInstance().clientProxy = this;
        for (KeyBinding key : new KeyBinding[]{reloadKey, fireModeKey, attachmentsKey, previousCategoryKey,
                nextCategoryKey, changeAttachmentKey, reloadPositionsKey}) {
            ClientRegistry.registerKeyBinding(key);
        }
    }

    @Override
    public void registerWeapon(String name, ItemWeapon weapon, IItemRenderer renderer) {
        super.registerWeapon(name, weapon, renderer);
        // The renderer must be a WeaponRenderer; the casts below throw ClassCastException
        // otherwise.
        MinecraftForgeClient.registerItemRenderer(weapon, renderer);
        ((WeaponRenderer) renderer).setClientProxy(this);
        // Kept so that a press of the reload-positions key reaches this renderer.
        weaponRenderers.add((WeaponRenderer) renderer);
    }

    @Override
    public void registerMeleeWeapon(String name, ItemMeleeWeapon itemMeleeWeapon, IItemRenderer renderer) {
        super.registerMeleeWeapon(name, itemMeleeWeapon, renderer);
        MinecraftForgeClient.registerItemRenderer(itemMeleeWeapon, renderer);
    }

    // In 1.7.10 message handlers already run on the game thread
    @Override
    public void runSyncTick(Runnable task) {
        task.run();
    }

    @Override
    public EntityPlayer getPlayer(MessageContext context) {
        // On the client side this is the local client player; otherwise it is the player held by
        // the context's server handler.
        return context.side == Side.CLIENT ? Minecraft.func_71410_x().field_71439_g : context.getServerHandler().field_147369_b;
    }

    @Override
    public PlayerWeaponInstance getMainHeldWeapon() {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        ItemStack itemStack = CompatibilityProvider.compatibility.getHeldItemMainHand(player);
        // Null when nothing is held in the main hand or the item is not an ItemWeapon.
        if (itemStack == null || !(itemStack.func_77973_b() instanceof ItemWeapon)) {
            return null;
        }
        // Assumes the registry returns a PlayerWeaponInstance for an ItemWeapon stack.
        return (PlayerWeaponInstance) getPlayerItemInstanceRegistry().getItemInstance(player, itemStack);
    }

    @Override
    public CWeaponFireAspect getWeaponFireAspect() {
        // These getters assume the base proxy holds client aspect instances; the casts fail
        // otherwise.
        return (CWeaponFireAspect) super.getWeaponFireAspect();
    }

    @Override
    public CWeaponAttachmentAspect getWeaponAttachmentAspect() {
        return (CWeaponAttachmentAspect) super.getWeaponAttachmentAspect();
    }

    @Override
    public CWeaponReloadAspect getWeaponReloadAspect() {
        return (CWeaponReloadAspect) super.getWeaponReloadAspect();
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Only the END phase is handled, and nothing runs before a client player exists.
        if (event.phase != TickEvent.Phase.END || minecraft.field_71439_g == null) {
            return;
        }
        // All six results are read before the held-weapon check, so every binding is queried each
        // tick, whether or not a weapon is held.
        boolean reload = reloadKey.func_151468_f();
        boolean fireMode = fireModeKey.func_151468_f();
        boolean attachments = attachmentsKey.func_151468_f();
        boolean previousCategory = previousCategoryKey.func_151468_f();
        boolean nextCategory = nextCategoryKey.func_151468_f();
        boolean changeAttachment = changeAttachmentKey.func_151468_f();
        // Works without a held weapon, reloading positions on every registered weapon renderer.
        if (reloadPositionsKey.func_151468_f()) {
            weaponRenderers.forEach(WeaponRenderer::reloadPosition);
        }
        PlayerWeaponInstance instance = getMainHeldWeapon();
        if (instance != null) {
            // Timed reload and attachment states advance before the key actions, so a press this
            // tick acts on the updated state.
            getWeaponReloadAspect().update(instance);
            getWeaponAttachmentAspect().update(instance);
            // A press with no weapon held triggers none of these actions.
            if (reload) getWeaponReloadAspect().reload(instance);
            if (fireMode) getWeaponFireAspect().changeFireMode(instance);
            if (attachments) instance.getWeapon().toggleClientAttachmentSelectionMode(minecraft.field_71439_g);
            if (previousCategory) ModifyGuiController.getInstance().previousAttachmentCategory(instance);
            if (nextCategory) ModifyGuiController.getInstance().nextAttachmentCategory(instance);
            if (changeAttachment) ModifyGuiController.getInstance().changeAttachment(instance);
        }
        // Called even when instance is null, so the fire aspect can notice the weapon was put away
        // and reset its per-press state; the third argument is the attack binding's func_151470_d
        // result.
        getWeaponFireAspect().onTick(minecraft.field_71439_g, instance, minecraft.field_71474_y.field_74312_F.func_151470_d());
        // The sync manager runs last, after every state change made this tick.
        getSyncManager().run();
    }

    // The aimed weapon's zoom narrows the field of view
    @SubscribeEvent
    public void onFOVUpdate(FOVUpdateEvent event) {
        PlayerWeaponInstance instance = getMainHeldWeapon();
        if (instance != null && instance.isAimed()) {
            // Example: a base fov of 70 and a zoom of 2 give 35; a zoom of 1 leaves it unchanged.
            event.newfov = event.fov / instance.getZoom();
        }
    }
}
