// Stand-in for Tinkers' Construct's ModifierEntry: a modifier id and its level on a tool.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.resources.ResourceLocation;
import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.module.ModuleHook;

public record ModifierEntry(ResourceLocation getId, int getLevel) {
    public Modifier getModifier() {
        return ModifierDeferredRegister.REGISTRY.getValue(getId);
    }

    public <T> T getHook(ModuleHook<T> hook) {
        return getModifier().getHook(hook);
    }
}
