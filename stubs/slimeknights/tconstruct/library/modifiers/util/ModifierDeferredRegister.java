// Stand-in for Tinkers' Construct's ModifierDeferredRegister: modifiers registered by id when the register event fires.
package slimeknights.tconstruct.library.modifiers.util;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistry;
import slimeknights.tconstruct.library.modifiers.Modifier;

public class ModifierDeferredRegister {
    public static final ForgeRegistry<Modifier> REGISTRY = ForgeRegistry.of(ResourceKey.m_135788_(new ResourceLocation("tconstruct", "modifiers")));
    private final DeferredRegister<Modifier> register;

    private ModifierDeferredRegister(String modid) {
        this.register = DeferredRegister.create(REGISTRY, modid);
    }

    public static ModifierDeferredRegister create(String modid) {
        return new ModifierDeferredRegister(modid);
    }

    public <T extends Modifier> StaticModifier<T> register(String name, Supplier<T> supplier) {
        return new StaticModifier<>(register.register(name, supplier));
    }

    public void register(IEventBus bus) {
        register.register(bus);
    }
}
