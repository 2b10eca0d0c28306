// Stand-in for Minecraft's EnchantmentHelper: the stand-in world has no enchantments, so no effect follows a hit.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EnchantmentHelper {
    public static void m_44823_(LivingEntity target, Entity attacker) {
    }

    public static void m_44896_(LivingEntity attacker, Entity target) {
    }
}
