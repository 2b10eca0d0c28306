// Stand-in for Minecraft's ItemCooldowns: ticks left for each item, counted down by the player's tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ticksLeft = new HashMap<>();

    public void m_41524_(Item item, int ticks) {
        ticksLeft.put(item, ticks);
    }

    /** Read-back for the host: the ticks the item still waits. */
    public int remaining(Item item) {
        return ticksLeft.getOrDefault(item, 0);
    }

    public void m_41518_() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
