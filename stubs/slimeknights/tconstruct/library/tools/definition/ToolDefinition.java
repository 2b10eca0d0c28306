// Stand-in for Tinkers' Construct's ToolDefinition: a tool's id and the base stats its data gives it.
package slimeknights.tconstruct.library.tools.definition;

import net.minecraft.resources.ResourceLocation;
import slimeknights.tconstruct.library.tools.nbt.StatsNBT;

public class ToolDefinition {
    private final ResourceLocation id;
    private StatsNBT baseStats = StatsNBT.EMPTY;

    private ToolDefinition(ResourceLocation id) {
        this.id = id;
    }

    public static ToolDefinition create(ResourceLocation id) {
        return new ToolDefinition(id);
    }

    public ResourceLocation getId() {
        return id;
    }

    public StatsNBT getBaseStats() {
        return baseStats;
    }

    public void setBaseStats(StatsNBT baseStats) {
        this.baseStats = baseStats;
    }
}
