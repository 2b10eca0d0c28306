// Stand-in for Minecraft's ResourceKey: only the members this mod calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        return new ResourceKey<>(new ResourceLocation("root"), location);
    }

    public ResourceLocation m_135782_() {
        return location;
    }
}
