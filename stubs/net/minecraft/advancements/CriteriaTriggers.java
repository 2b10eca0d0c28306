// Stand-in for Minecraft's CriteriaTriggers: only the trigger this mod calls.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.KilledByCrossbowTrigger;

public class CriteriaTriggers {
    public static final KilledByCrossbowTrigger f_10556_ = new KilledByCrossbowTrigger();
}
