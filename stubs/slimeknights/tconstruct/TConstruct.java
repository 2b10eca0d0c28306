// Stand-in for Tinkers' Construct's mod class: registers its modifiers on its own bus, and names its resources.
package slimeknights.tconstruct;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import slimeknights.tconstruct.tools.TinkerModifiers;

@Mod(TConstruct.MOD_ID)
public class TConstruct {
    public static final String MOD_ID = "tconstruct";

    public TConstruct() {
        TinkerModifiers.MODIFIERS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    public static ResourceLocation getResource(String name) {
        return new ResourceLocation(MOD_ID, name);
    }
}
