/*
 * Runs the mod outside the game as a text-driven host. The constructor fills the mod's sided proxy
 * field by reflection, pre-initializes and starts the mod against an in-process MinecraftServer,
 * and adds a server player. On the client side it also builds a client world and player that hold
 * the very same inventory object. main feeds each input line to run, which changes the inventory
 * or key state or advances time. tick steps the client world first, wrapped in ClientTickEvent
 * START and END, then the server world, and paces each step to about 50 ms.
 */
package com.prototype.theguns.example;

import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.utils.Crosshair;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The example host: loads the mod as FML would and plays the game's part, reading one command
 * a line from standard input. "client" (default) is single player: a client world and player,
 * with the integrated server's world and player in the same process, sharing one inventory;
 * "server" is a dedicated server.
 */
public final class ExampleHost {

    /**
     * Target length of one tick. tick sleeps for whatever remains, so a tick whose work took 12 ms
     * sleeps 38 ms, and one that took 60 ms sleeps 0.
     */
    private static final long TICK_MILLISECONDS = 50;
    /**
     * Key code that the attack command presses through KeyBinding.func_74510_a and releases again
     * after the requested ticks.
     */
    private static final int ATTACK_KEY = -100;

    /**
     * Fixed from the side at construction. It decides whether clientWorld and clientPlayer exist
     * and which player the commands act on.
     */
    public final boolean client;
    public final TheGuns mod = new TheGuns();
    public final Proxy proxy;
    public final MinecraftServer server = new MinecraftServer("localhost", 25565);
    public final World serverWorld = new World(false);
    public final EntityPlayerMP serverPlayer = new EntityPlayerMP(serverWorld, "Player");
    /**
     * Both stay null on a dedicated server; only the constructor sets them, and only on the client
     * side.
     */
    public World clientWorld;
    public EntityClientPlayerMP clientPlayer;

    /**
     * The side is set on FMLCommonHandler before the proxy is made and preInit runs. The player is
     * added to the list in func_71203_ab().field_72404_b before PlayerLoggedInEvent is posted, so
     * a handler that looks the player up there finds it.
     */
    public ExampleHost(Side side, File gameDirectory) throws Exception {
        client = side.isClient();
        FMLCommonHandler.instance().setSide(side);
        proxy = createProxy(side);
        // Config files live under gameDirectory/config. The mod id comes from TheGuns's @Mod
        // annotation; if that annotation were absent, getAnnotation would return null and this
        // line would throw NullPointerException.
        mod.preInit(new FMLPreInitializationEvent(new File(gameDirectory, "config"), TheGuns.class.getAnnotation(Mod.class).modid()));
        mod.serverStarting(new FMLServerStartingEvent(server));

        serverPlayer.func_70012_b(0, 64, 0, 0, 0);
        serverWorld.func_72838_d(serverPlayer);
        if (client) {
            clientWorld = new World(true);
            clientPlayer = new EntityClientPlayerMP(clientWorld, "Player");
            clientPlayer.func_70012_b(0, 64, 0, 0, 0);
            // Assigning the reference makes both players share one inventory object. A give on
            // either side shows up on the other, and tick updates the same stacks once against
            // each world.
            clientPlayer.field_71071_by = serverPlayer.field_71071_by;
            clientWorld.func_72838_d(clientPlayer);
            // Stores the client world and player in the object returned by
            // Minecraft.func_71410_x(), where client-side mod code reads them.
            Minecraft.func_71410_x().field_71441_e = clientWorld;
            Minecraft.func_71410_x().field_71439_g = clientPlayer;
        }
        server.func_71203_ab().field_72404_b.add(serverPlayer);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
    }

    // Puts the @SidedProxy class of the side into the mod's proxy field
    private Proxy createProxy(Side side) throws Exception {
        // Takes the first @SidedProxy field of TheGuns and instantiates the class named for this
        // side. That class needs an accessible no-argument constructor. field.set(null, ...) only
        // works if the field is static. If no field carries the annotation, construction fails.
        for (Field field : TheGuns.class.getDeclaredFields()) {
            SidedProxy sidedProxy = field.getAnnotation(SidedProxy.class);
            if (sidedProxy != null) {
                Proxy proxy = (Proxy) Class.forName(side.isClient() ? sidedProxy.clientSide() : sidedProxy.serverSide()).newInstance();
                field.setAccessible(true);
                field.set(null, proxy);
                return proxy;
            }
        }
        throw new IllegalStateException("No @SidedProxy field");
    }

    /**
     * @return the player whose actions the host plays: the client's, or the server's on a dedicated server
     */
    public EntityPlayer player() {
        // On the client this returns clientPlayer, whose inventory is the server player's
        // inventory, so inventory commands reach both sides.
        return client ? clientPlayer : serverPlayer;
    }

    public void tick() throws InterruptedException {
        long start = System.currentTimeMillis();
        if (client) {
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            updateInventory(clientWorld, clientPlayer);
            clientWorld.func_72939_s();
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        updateInventory(serverWorld, serverPlayer);
        serverWorld.func_72939_s();
        // Subtracts the time the work already took from the 50 ms budget, clamped at zero so
        // Thread.sleep never gets a negative value.
        Thread.sleep(Math.max(0, TICK_MILLISECONDS - (System.currentTimeMillis() - start)));
    }

    private static void updateInventory(World world, EntityPlayer player) {
        // Calls func_77945_a on each non-null stack with its slot index. The last argument is true
        // only for the slot held in field_70461_c, the one the select command sets.
        ItemStack[] inventory = player.field_71071_by.field_70462_a;
        for (int slot = 0; slot < inventory.length; slot++) {
            if (inventory[slot] != null) {
                inventory[slot].func_77945_a(world, player, slot, slot == player.field_71071_by.field_70461_c);
            }
        }
    }

    /**
     * Runs one command line of the host's input.
     *
     * @return false on quit
     */
    public boolean run(String line) throws Exception {
        // Splitting on runs of whitespace lets extra spaces pass. argument is null for a one-word
        // command, and a missing or non-numeric number where one is parsed throws out of run and
        // ends main.
        String[] words = line.trim().split("\\s+");
        String argument = words.length > 1 ? words[1] : null;
        // held is read before the command runs, so use and swing act on the stack held when the
        // line was read.
        ItemStack held = player().func_70694_bm();
        switch (words[0]) {
            case "give":
                // Items are looked up only under the mod id "theguns". The optional third word is
                // the count, and it defaults to 1.
                Item item = GameRegistry.findItem("theguns", argument);
                if (item == null) {
                    System.out.println("no such item: " + argument);
                } else {
                    player().field_71071_by.func_70441_a(new ItemStack(item, words.length > 2 ? Integer.parseInt(words[2]) : 1));
                }
                break;
            case "select":
                player().field_71071_by.field_70461_c = Integer.parseInt(argument);
                break;
            case "key":
                // The binding name is everything after "key", so names containing spaces work.
                // This relies on the trimmed line starting with the three letters of "key".
                KeyBinding key = KeyBinding.lookup(line.trim().substring(3).trim());
                if (key == null) {
                    System.out.println("no such key binding: " + line.trim().substring(3).trim());
                } else {
                    KeyBinding.func_74507_a(key.func_151463_i());
                }
                break;
            case "attack":
                // The key is held down for the given ticks (default 1), then released, and one
                // more tick runs so the release is processed.
                KeyBinding.func_74510_a(ATTACK_KEY, true);
                tick(argument != null ? Integer.parseInt(argument) : 1);
                KeyBinding.func_74510_a(ATTACK_KEY, false);
                tick(1);
                break;
            case "use":
                if (held != null) {
                    // The client runs first, then the server, with the same stack object, since
                    // both players share the inventory.
                    if (client) held.func_77973_b().func_77659_a(held, clientWorld, clientPlayer);
                    held.func_77973_b().func_77659_a(held, serverWorld, serverPlayer);
                }
                break;
            case "swing":
                if (client) {
                    // "swing block" puts a fixed MovingObjectPosition at (0, 64, 2) into the
                    // client's field_71476_x; any other argument clears it to null.
                    Minecraft.func_71410_x().field_71476_x = "block".equals(argument)
                            ? new MovingObjectPosition(0, 64, 2, 2, Vec3.func_72443_a(0.5, 64.5, 2)) : null;
                }
                if (held != null) {
                    if (client) held.func_77973_b().onEntitySwing(clientPlayer, held);
                    held.func_77973_b().onEntitySwing(serverPlayer, held);
                }
                break;
            case "spawn":
                // The target is spawned 5 blocks away when no distance is given.
                spawnTarget(argument != null ? Double.parseDouble(argument) : 5);
                break;
            case "tick":
                tick(argument != null ? Integer.parseInt(argument) : 1);
                break;
            case "status":
                status();
                break;
            case "quit":
                return false;
            default:
                System.out.println("unknown command: " + line);
        }
        return true;
    }

    /**
     * A count of zero or less runs no tick.
     */
    private void tick(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /**
     * Places the target distance blocks out along the server player's field_70177_z, read as
     * degrees, at the player's height. Example: 0 with distance 5 adds (0, +5) to x and z, and 90
     * adds (-5, about 0). The target only ever goes into the server world.
     */
    public Target spawnTarget(double distance) {
        double yaw = Math.toRadians(serverPlayer.field_70177_z);
        Target target = new Target(serverWorld);
        target.func_70012_b(serverPlayer.field_70165_t - Math.sin(yaw) * distance, serverPlayer.field_70163_u,
                serverPlayer.field_70161_v + Math.cos(yaw) * distance, 0, 0);
        serverWorld.func_72838_d(target);
        return target;
    }

    /**
     * @return the held weapon's instance on the host's playing side, or null
     */
    public PlayerWeaponInstance heldWeapon() {
        // Anything other than an ItemWeapon gives null. On the client the proxy's main held weapon
        // is used; on a server the registry instance for serverPlayer's held stack is used.
        ItemStack held = player().func_70694_bm();
        if (held == null || !(held.func_77973_b() instanceof ItemWeapon)) {
            return null;
        }
        return client ? proxy.getMainHeldWeapon()
                : (PlayerWeaponInstance) proxy.getPlayerItemInstanceRegistry().getItemInstance(serverPlayer, held);
    }

    private void status() {
        ItemStack held = player().func_70694_bm();
        System.out.println("held: " + describe(held));
        PlayerWeaponInstance weapon = heldWeapon();
        if (weapon != null) {
            // Only reached with a weapon, because heldWeapon returns null otherwise.
            Crosshair crosshair = weapon.getWeapon().getCrosshair(weapon);
            System.out.println("state: " + weapon.getState());
            System.out.println("ammo: " + weapon.getAmmo());
            System.out.println("magazine: " + name(weapon.getMagazine()));
            System.out.println("bullet: " + name(weapon.getCurrentBullet()));
            System.out.println("silencer: " + name(weapon.getSilencer()));
            System.out.println("grip: " + name(weapon.getGrip()));
            System.out.println("scope: " + name(weapon.getScope()));
            System.out.println("recoil: " + weapon.getRecoil());
            System.out.println("zoom: " + weapon.getZoom());
            System.out.println("aimed: " + weapon.isAimed());
            System.out.println("crosshair: " + crosshair.getCrosshair() + (crosshair.isOpticalZoom() ? " (optical)" : ""));
            System.out.println("fireMode: " + weapon.getFireMode() + " (maxShots " + weapon.getMaxShots() + ")");
        }
        // fov posts an event for clientPlayer, so it is printed only on the client, where that
        // player exists.
        if (client) {
            System.out.println("fov: " + fov());
        }
        System.out.println("inventory:");
        ItemStack[] inventory = player().field_71071_by.field_70462_a;
        for (int slot = 0; slot < inventory.length; slot++) {
            if (inventory[slot] != null) {
                // The asterisk marks the slot stored in field_70461_c. Each stack's func_77624_a
                // lines follow it, indented below.
                System.out.println("  " + slot + (slot == player().field_71071_by.field_70461_c ? "*" : "") + ": " + describe(inventory[slot]));
                List<String> tooltip = new ArrayList<>();
                inventory[slot].func_77973_b().func_77624_a(inventory[slot], player(), tooltip, false);
                tooltip.forEach(text -> System.out.println("      " + text));
            }
        }
        System.out.println("entities:");
        // On the client both worlds are listed, client first. The "client"/"server" prefix comes
        // from each world's field_72995_K.
        for (World world : client ? new World[]{clientWorld, serverWorld} : new World[]{serverWorld}) {
            for (Entity entity : world.field_72996_f) {
                System.out.println("  " + (world.field_72995_K ? "client " : "server ") + entity
                        + (entity instanceof EntityLivingBase ? " health " + ((EntityLivingBase) entity).func_110143_aJ() : "")
                        + " burning " + entity.func_70027_ad());
            }
        }
    }

    /**
     * As the game's renderer does: the client player's field-of-view multiplier, from 1.0 through FOVUpdateEvent.
     */
    public float fov() {
        FOVUpdateEvent event = new FOVUpdateEvent(clientPlayer, 1.0f);
        MinecraftForge.EVENT_BUS.post(event);
        return event.newfov;
    }

    private static String name(ItemAttachment<?> attachment) {
        return attachment != null ? attachment.getName() : "none";
    }

    private static String describe(ItemStack stack) {
        // The NBT from func_77978_p is appended only when the stack has some.
        return stack == null ? "none" : stack.func_77973_b().func_77653_i(stack) + " x" + stack.field_77994_a
                + (stack.func_77978_p() != null ? " " + stack.func_77978_p() : "");
    }

    /**
     * A living target for the weapons.
     */
    public static final class Target extends EntityLivingBase {
        public Target(World world) {
            super(world);
        }

        /**
         * Returning null means PlayerItemInstanceRegistry finds no slot for any stack on a Target,
         * so no item instance is ever made for one.
         */
        @Override
        public ItemStack func_70694_bm() {
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        // "server" as the first argument picks a dedicated server; anything else, or nothing,
        // picks the client. The second argument is the game directory and defaults to ".".
        Side side = args.length > 0 && args[0].equals("server") ? Side.SERVER : Side.CLIENT;
        ExampleHost host = new ExampleHost(side, new File(args.length > 1 ? args[1] : "."));
        System.out.println("TheGuns loaded on the " + side.name().toLowerCase() + "; commands: give, select, key, attack, use, swing, spawn, tick, status, quit");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // Blank lines are skipped and every other line is echoed with "> ". Input ends at end of
        // stream or on quit.
        while ((line = input.readLine()) != null) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (!host.run(line)) {
                break;
            }
        }
        // Ends the process even if other threads are still running.
        System.exit(0);
    }
}
