// Stand-in for Tinkers' Construct's StatsNBT: a tool's stat values, kept in its tag.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class StatsNBT {
    public static final StatsNBT EMPTY = new StatsNBT(Map.of());
    private final Map<FloatToolStat, Float> stats;

    private StatsNBT(Map<FloatToolStat, Float> stats) {
        this.stats = stats;
    }

    public Float get(FloatToolStat stat) {
        return stats.getOrDefault(stat, stat.defaultValue());
    }

    public static Builder builder() {
        return new Builder();
    }

    public CompoundTag serializeToNBT() {
        CompoundTag tag = new CompoundTag();
        stats.forEach((stat, value) -> tag.m_128350_(stat.name(), value));
        return tag;
    }

    public static StatsNBT readFromNBT(CompoundTag tag) {
        Builder builder = builder();
        tag.m_128431_().forEach(name -> builder.set(ToolStats.getToolStat(name), tag.m_128457_(name)));
        return builder.build();
    }

    public static class Builder {
        private final Map<FloatToolStat, Float> stats = new LinkedHashMap<>();

        public Builder set(FloatToolStat stat, float value) {
            stats.put(stat, value);
            return this;
        }

        public StatsNBT build() {
            return new StatsNBT(stats);
        }
    }
}
