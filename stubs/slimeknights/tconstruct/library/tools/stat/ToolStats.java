// Stand-in for Tinkers' Construct's ToolStats: only the stats this mod's tools have, found by name.
package slimeknights.tconstruct.library.tools.stat;

import java.util.HashMap;
import java.util.Map;

public class ToolStats {
    private static final Map<String, FloatToolStat> BY_NAME = new HashMap<>();
    public static final FloatToolStat DURABILITY = register("durability", 1);
    public static final FloatToolStat ATTACK_DAMAGE = register("attack_damage", 0);
    public static final FloatToolStat ATTACK_SPEED = register("attack_speed", 1);
    public static final FloatToolStat VELOCITY = register("velocity", 1);

    private static FloatToolStat register(String name, float defaultValue) {
        FloatToolStat stat = new FloatToolStat(name, defaultValue);
        BY_NAME.put(name, stat);
        return stat;
    }

    public static FloatToolStat getToolStat(String name) {
        return BY_NAME.get(name);
    }
}
