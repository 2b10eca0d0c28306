// Stand-in for Minecraft's DamageSource: what hurt an entity, and through what.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity m_7640_, Entity m_7639_) {
}
