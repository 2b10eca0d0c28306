// Stand-in for Tinkers' Construct's ModuleHook: a hook type with its merger and its default.
package slimeknights.tconstruct.library.module;

import java.util.Collection;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;

public record ModuleHook<T>(ResourceLocation name, Class<T> filter, Function<Collection<T>, T> merger, T defaultInstance) {
}
