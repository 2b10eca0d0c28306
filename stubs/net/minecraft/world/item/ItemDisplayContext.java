// Stand-in for Minecraft's ItemDisplayContext: only the contexts used.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GROUND
}
