// Stand-in for Tinkers' Construct's NamespacedNBT: values kept under resource ids.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class NamespacedNBT {
    private final CompoundTag data = new CompoundTag();

    public boolean getBoolean(ResourceLocation name) {
        return data.m_128471_(name.toString());
    }

    public void remove(ResourceLocation name) {
        data.m_128473_(name.toString());
    }
}
