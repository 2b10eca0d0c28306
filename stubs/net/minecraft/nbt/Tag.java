// Stand-in for Minecraft's Tag: the one NBT type the stand-ins keep is CompoundTag.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
