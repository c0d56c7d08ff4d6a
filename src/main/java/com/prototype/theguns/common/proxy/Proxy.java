/*
 * Sets up the mod's shared startup on both client and server, with side-specific behaviour
 * supplied by subclasses and by reflectively loaded side classes. Loading the class registers the
 * network-serializable state and permit types. Constructing a proxy builds the fire, attachment
 * and reload aspects and the config manager. preInit then initializes item definitions and config,
 * registers entities, builds the permit, sync and state managers, hands them to the aspects and
 * registers the network messages. The manager getters return null until preInit has run; server
 * start loads config, and each player login triggers a key message to that player.
 */
package com.prototype.theguns.common.proxy;

import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.Bullet;
import com.prototype.theguns.common.Grip;
import com.prototype.theguns.common.Magazine;
import com.prototype.theguns.common.MeleeWeapon;
import com.prototype.theguns.common.Scope;
import com.prototype.theguns.common.Silencer;
import com.prototype.theguns.common.Weapon;
import com.prototype.theguns.common.entities.EntityBullet;
import com.prototype.theguns.common.entities.EntityShellCasing;
import com.prototype.theguns.common.items.ItemMeleeWeapon;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.common.managers.ConfigManager;
import com.prototype.theguns.common.managers.aspects.WeaponAttachmentAspect;
import com.prototype.theguns.common.managers.aspects.WeaponFireAspect;
import com.prototype.theguns.common.managers.aspects.WeaponReloadAspect;
import com.prototype.theguns.common.weapons.PlayerItemInstance;
import com.prototype.theguns.common.weapons.PlayerItemInstanceRegistry;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.SyncManager;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.common.weapons.network.NetworkPermitManager;
import com.prototype.theguns.common.weapons.network.PermitMessage;
import com.prototype.theguns.common.weapons.network.TypeRegistry;
import com.prototype.theguns.common.weapons.state.ManagedState;
import com.prototype.theguns.common.weapons.state.Permit;
import com.prototype.theguns.common.weapons.state.StateManager;
import com.prototype.theguns.network.handlers.HitMarkerMessageHandler;
import com.prototype.theguns.network.handlers.KeyMessageHandler;
import com.prototype.theguns.network.handlers.TryFireMessageHandler;
import com.prototype.theguns.network.packets.HitMarkerMessage;
import com.prototype.theguns.network.packets.KeyMessage;
import com.prototype.theguns.network.packets.TryFireMessage;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.IItemRenderer;

public abstract class Proxy {

    static {
        // The static block runs once when the class is loaded, so these types are registered
        // before any proxy instance or network message exists.
        TypeRegistry.getInstance().register(PlayerItemInstance.class);
        TypeRegistry.getInstance().register(PlayerWeaponInstance.class);
        TypeRegistry.getInstance().register(Permit.class);
        TypeRegistry.getInstance().register(WeaponAttachmentAspect.EnterAttachmentModePermit.class);
        TypeRegistry.getInstance().register(WeaponAttachmentAspect.ExitAttachmentModePermit.class);
        TypeRegistry.getInstance().register(WeaponAttachmentAspect.ChangeAttachmentPermit.class);
        TypeRegistry.getInstance().register(WeaponState.class);
        TypeRegistry.getInstance().register(WeaponReloadAspect.LoadPermit.class);
    }

    /**
     * The counter is shared by all registrations; each registerMessage call in preInit takes the
     * next value, giving discriminators 0 through 4 in the order the calls appear, so reordering
     * them changes every later ID.
     */
    private static int packetID = 0;

    protected final SimpleNetworkWrapper channel = NetworkRegistry.INSTANCE.newSimpleChannel("theguns");

    protected ConfigManager configManager;

    private NetworkPermitManager permitManager;
    private SyncManager<?> syncManager;
    private PlayerItemInstanceRegistry playerItemInstanceRegistry;

    /**
     * Field initializers run before the constructor body, so each aspect receives this proxy while
     * configManager is still null. The sided class must have a public constructor taking a Proxy,
     * and reflection failures propagate through the constructor's throws Exception.
     */
    private final WeaponFireAspect weaponFireAspect = getSidedClass(WeaponFireAspect.class)
            .getConstructor(Proxy.class)
            .newInstance(this);
    private final WeaponAttachmentAspect weaponAttachmentAspect = getSidedClass(WeaponAttachmentAspect.class)
            .getConstructor(Proxy.class)
            .newInstance(this);
    private final WeaponReloadAspect weaponReloadAspect = getSidedClass(WeaponReloadAspect.class)
            .getConstructor(Proxy.class)
            .newInstance(this);

    public Proxy() throws Exception {
        // Class.newInstance needs a no-argument constructor on the sided config manager.
        configManager = getSidedClass(ConfigManager.class).newInstance();
    }

    /**
     * Server-side sync takes the state carried by the permit as the instance's new state, without
     * further checks.
     */
    public <S extends ManagedState<S>> void syncOnServer(Permit<S> permit, PlayerItemInstance<S> instance) {
        instance.setState(permit.getState());
    }

    public void preInit(TheGuns theGuns, FMLPreInitializationEvent event) {
        Bullet.initialize();
        Silencer.initialize();
        Grip.initialize();
        Scope.initialize();
        Magazine.initialize();
        Weapon.initialize(this);
        MeleeWeapon.initialize(this);
        configManager.initialize(event.getSuggestedConfigurationFile(),
                event.getModConfigurationDirectory());

        // Arguments are mod entity ID 1, tracking range 64, an update every 3 ticks, and velocity
        // updates sent; the shell casing below updates only every 500 ticks.
        EntityRegistry.registerModEntity(EntityBullet.class, "ENTITY_BULLET_1", 1,
                theGuns, 64, 3, true);
        EntityRegistry.registerModEntity(EntityShellCasing.class, "SHELL_CASING_2", 2,
                theGuns, 64, 500, true);

        // States are compared by reference, so two states match only when they are the same
        // object.
        StateManager<WeaponState, PlayerWeaponInstance> weaponStateManager = new StateManager<>((s1, s2) -> s1 == s2);
        // Each manager is built from the one created before it, so this order must stay: permit
        // manager, then sync manager, then the item instance registry.
        permitManager = new NetworkPermitManager(this);
        syncManager = new SyncManager<>(permitManager);
        playerItemInstanceRegistry = new PlayerItemInstanceRegistry(syncManager);

        // All three aspects share one permit manager and one state manager, so state changes made
        // by one aspect are seen by the others.
        weaponFireAspect.setPermitManager(permitManager);
        weaponFireAspect.setStateManager(weaponStateManager);

        weaponAttachmentAspect.setPermitManager(permitManager);
        weaponAttachmentAspect.setStateManager(weaponStateManager);

        weaponReloadAspect.setPermitManager(permitManager);
        weaponReloadAspect.setStateManager(weaponStateManager);

        channel.registerMessage(new TryFireMessageHandler(weaponFireAspect),
                TryFireMessage.class, getNextPacketID(), Side.SERVER);
        // The permit manager handles PermitMessage on both sides and is registered twice, taking
        // ID 1 for the server and ID 2 for the client.
        channel.registerMessage(permitManager,
                PermitMessage.class, getNextPacketID(), Side.SERVER);
        channel.registerMessage(permitManager,
                PermitMessage.class, getNextPacketID(), Side.CLIENT);
        channel.registerMessage(new HitMarkerMessageHandler(), HitMarkerMessage.class, getNextPacketID(), Side.CLIENT);

        channel.registerMessage(new KeyMessageHandler(configManager),
                KeyMessage.class, getNextPacketID(), Side.CLIENT);
        // Registering on the FML bus is what lets onPlayerLoggedIn receive login events.
        FMLCommonHandler.instance().bus().register(this);
    }

    public void onServerStarting(FMLServerStartingEvent event) {
        MinecraftServer server = event.getServer();
        // The config load key is two server values joined by a colon.
        configManager.load(server.func_71211_k() + ":" + server.func_71215_F());
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The cast assumes the login event carries a server-side player, which holds when this
        // handler runs on the server.
        channel.sendTo(configManager.getKeyMessage(), (EntityPlayerMP) event.player);
    }

    /**
     * Registers the item with the game registry under the given name.
     */
    public void registerWeapon(String name, ItemWeapon weapon, IItemRenderer renderer) {
        GameRegistry.registerItem(weapon, name);
    }

    public void registerMeleeWeapon(String name, ItemMeleeWeapon itemMeleeWeapon,
                                    IItemRenderer renderer) {
        GameRegistry.registerItem(itemMeleeWeapon, name);
    }

    /**
     * These abstract methods are implemented by the side-specific subclass.
     */
    public abstract void runSyncTick(Runnable task);

    public abstract EntityPlayer getPlayer(MessageContext context);

    public abstract PlayerWeaponInstance getMainHeldWeapon();

    public SimpleNetworkWrapper getChannel() {
        return channel;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * Returns null if called before preInit.
     */
    public SyncManager<?> getSyncManager() {
        return syncManager;
    }

    public PlayerItemInstanceRegistry getPlayerItemInstanceRegistry() {
        return playerItemInstanceRegistry;
    }

    public WeaponFireAspect getWeaponFireAspect() {
        return weaponFireAspect;
    }

    public WeaponAttachmentAspect getWeaponAttachmentAspect() {
        return weaponAttachmentAspect;
    }

    public WeaponReloadAspect getWeaponReloadAspect() {
        return weaponReloadAspect;
    }

    // Resolves the side-specific implementation, e.g. "...common.managers.ConfigManager"
    // becomes "...side.client.managers.CConfigManager" on the client.
    public static <T> Class<? extends T> getSidedClass(Class<T> clazz) throws ClassNotFoundException {
        // The side decides both the package segment and the one-letter prefix; for example, on the
        // server com.prototype.theguns.common.managers.aspects.WeaponFireAspect resolves to
        // com.prototype.theguns.side.server.managers.aspects.SWeaponFireAspect.
        Side side = FMLCommonHandler.instance().getSide();

        return (Class<? extends T>) Class.forName(clazz.getPackage().getName()
                .replaceFirst("common", "side." + side.name().toLowerCase()) + "." +
                side.name().charAt(0) + clazz.getSimpleName());
    }

    private static int getNextPacketID() {
        // Post-increment returns the current value, so the first registration gets 0.
        return packetID++;
    }
}
