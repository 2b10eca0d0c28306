// Stand-in for Minecraft's MultiBufferSource: the buffers a renderer draws into; the stand-in draws nothing.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
