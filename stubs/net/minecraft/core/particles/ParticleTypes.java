// Stand-in for Minecraft's ParticleTypes: only the particles this mod adds.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123795_ = new ParticleOptions() {};
    public static final ParticleOptions f_123797_ = new ParticleOptions() {};
}
