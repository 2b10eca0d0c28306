// Stand-in for Minecraft's MobCategory: only the categories used.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, MISC
}
