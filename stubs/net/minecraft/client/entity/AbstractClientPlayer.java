// Stand-in for Minecraft 1.7.10's AbstractClientPlayer: a player as the client sees it, with a skin.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("textures/entity/steve.png");

    public AbstractClientPlayer(World world, String name) {
        super(world, name);
    }

    /**
     * Always the default skin here, unlike Minecraft, which gives the player's own skin once it
     * has loaded.
     */
    public ResourceLocation func_110306_p() {
        return DEFAULT_SKIN;
    }
}
