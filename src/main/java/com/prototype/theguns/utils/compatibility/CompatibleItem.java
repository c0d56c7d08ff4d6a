package com.prototype.theguns.utils.compatibility;

import net.minecraft.item.Item;

/**
 * The base of the mod's items, the point where item code meets the Minecraft version it runs on.
 */
public class CompatibleItem extends Item {
}
