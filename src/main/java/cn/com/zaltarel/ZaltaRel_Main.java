/*
 * Forge entry point for the "zaltarel" mod id. The constructor registers this object on the Forge
 * event bus, hooks five TinkerTransplantUtils holders to the mod event bus, and adds two mod-bus
 * listeners. commonSetup runs material registration, and registerRenderers ties the shuriken
 * entity type to its renderer.
 */
package cn.com.zaltarel;

import cn.com.zaltarel.client.RenderTinkerShuriken;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ZaltaRel_Main.MOD_ID)
public class ZaltaRel_Main {
    public static final String MOD_ID = "zaltarel";

    public ZaltaRel_Main() {
        final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        MinecraftForge.EVENT_BUS.register(this);
        TinkerTransplantUtils.ITEMS.register(modEventBus);
        TinkerTransplantUtils.ITEM.register(modEventBus);
        TinkerTransplantUtils.ENTITY_TYPES.register(modEventBus);
        TinkerTransplantUtils.MODIFIERS.register(modEventBus);
        TinkerTransplantUtils.ZaltaRel_Group.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerRenderers);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // Forge's enqueueWork holds TinkerTransplantUtils.MaterialRegister back until the parallel
        // setup phase is over, so it runs on the main thread and not alongside other mods' setup.
        event.enqueueWork(TinkerTransplantUtils::MaterialRegister);
    }

    private void registerRenderers(final EntityRenderersEvent.RegisterRenderers event)
    {
        event.registerEntityRenderer(TinkerTransplantUtils.tinkerShurikenEntity.get(), RenderTinkerShuriken::new);
    }
}
