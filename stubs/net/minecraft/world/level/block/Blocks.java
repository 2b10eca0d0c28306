// Stand-in for Minecraft's Blocks: the few blocks the stand-in world is built from, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(false));
    public static final Block f_50069_ = register("stone", new Block(true));
    public static final Block f_49990_ = register("water", new Block(false));
    public static final Block f_152499_ = register("powder_snow", new Block(false));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
