// Stand-in for Forge's FMLJavaModLoadingContext: the mod being constructed and its own event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new IEventBus();

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** The loader's part: constructs a mod class inside a new context and hands back the mod's bus. */
    public static IEventBus construct(Class<?> modClass) throws ReflectiveOperationException {
        current = new FMLJavaModLoadingContext();
        modClass.getConstructor().newInstance();
        return current.modEventBus;
    }
}
