// Stand-in for Minecraft's HolderGetter: looks a registry entry up by id.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface HolderGetter<T> {
    T get(ResourceLocation id);
}
