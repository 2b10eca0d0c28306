// Stand-in for Minecraft's Camera: the entity it looks from.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public record Camera(Entity m_90592_) {
}
