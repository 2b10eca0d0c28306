// Stand-in for Minecraft's InteractionResult: only the results used.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS
}
