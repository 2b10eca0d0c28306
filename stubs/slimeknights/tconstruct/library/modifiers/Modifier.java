// Stand-in for Tinkers' Construct's Modifier: hooks from registerHooks, a priority, and its registered id.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.resources.ResourceLocation;
import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.module.ModuleHook;
import slimeknights.tconstruct.library.module.ModuleHookMap;

public class Modifier {
    private final ModuleHookMap hooks;

    public Modifier() {
        ModuleHookMap.Builder builder = ModuleHookMap.builder();
        registerHooks(builder);
        this.hooks = builder.build();
    }

    protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
    }

    public int getPriority() {
        return 100;
    }

    public ResourceLocation getId() {
        return ModifierDeferredRegister.REGISTRY.getKey(this);
    }

    public final <T> T getHook(ModuleHook<T> hook) {
        return hooks.getOrDefault(hook);
    }
}
