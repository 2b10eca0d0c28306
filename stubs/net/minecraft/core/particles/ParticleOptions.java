// Stand-in for Minecraft's ParticleOptions: the type a particle is named by.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
