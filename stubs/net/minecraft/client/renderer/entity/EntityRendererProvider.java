// Stand-in for Minecraft's EntityRendererProvider: makes a renderer from the client's context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    record Context(EntityRenderDispatcher m_174022_, ItemRenderer m_174025_) {
    }
}
