// Stand-in for Minecraft 1.7.10's World: one side's list of entities (no blocks); sounds and particles print a line.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;

public class World {
    public final boolean field_72995_K;
    public List<Entity> field_72996_f = new ArrayList<>();
    public Random field_73012_v = new Random();

    // stub constructor: a client world (isRemote true) or a server world
    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        return true;
    }

    // prints "[sound] <name> at <entity> (client|server)"
    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
        System.out.println("[sound] " + sound + " at " + entity + " (" + side() + ")");
    }

    // prints "[particle] <name> at x y z (client|server)"
    public void func_72869_a(String particle, double x, double y, double z, double motionX, double motionY, double motionZ) {
        System.out.println(String.format("[particle] %s at %.2f %.2f %.2f (%s)", particle, x, y, z, side()));
    }

    // live entities other than the given one whose boxes overlap the box
    public List<Entity> func_72839_b(Entity exclude, AxisAlignedBB box) {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (entity != exclude && !entity.field_70128_L && entity.field_70121_D.func_72326_a(box)) {
                result.add(entity);
            }
        }
        return result;
    }

    // one tick of every live entity (those spawned meanwhile included), then the dead are removed
    public void func_72939_s() {
        for (int i = 0; i < field_72996_f.size(); i++) {
            Entity entity = field_72996_f.get(i);
            if (!entity.field_70128_L) {
                entity.func_70071_h_();
            }
        }
        field_72996_f.removeIf(entity -> entity.field_70128_L);
    }

    private String side() {
        return field_72995_K ? "client" : "server";
    }
}
