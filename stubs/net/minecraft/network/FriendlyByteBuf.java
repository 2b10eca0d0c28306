// Stand-in for Minecraft's FriendlyByteBuf: items travel as their saved tags, read back in order.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final Deque<CompoundTag> items = new ArrayDeque<>();

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        items.add(stack.m_41739_(new CompoundTag()));
        return this;
    }

    public ItemStack m_130267_() {
        return ItemStack.m_41712_(items.remove());
    }
}
