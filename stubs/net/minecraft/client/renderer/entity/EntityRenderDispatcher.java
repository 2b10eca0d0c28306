// Stand-in for Minecraft's EntityRenderDispatcher: only the camera.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Camera;

public class EntityRenderDispatcher {
    public final Camera f_114358_;

    public EntityRenderDispatcher(Camera camera) {
        this.f_114358_ = camera;
    }
}
