// Stand-in for Forge's FluidType: only water, which puts out fire.
package net.minecraftforge.fluids;

import net.minecraft.world.entity.Entity;

public class FluidType {
    public static final FluidType WATER = new FluidType();

    public boolean canExtinguish(Entity entity) {
        return true;
    }
}
