// Stand-in for Tinkers' Construct's ModifierNBT: a tool's modifiers, highest priority first.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;

public class ModifierNBT {
    public static final ModifierNBT EMPTY = new ModifierNBT(List.of());
    private final List<ModifierEntry> modifiers;

    public ModifierNBT(List<ModifierEntry> modifiers) {
        List<ModifierEntry> sorted = new ArrayList<>(modifiers);
        sorted.sort(Comparator.comparingInt(entry -> -entry.getModifier().getPriority()));
        this.modifiers = List.copyOf(sorted);
    }

    public List<ModifierEntry> getModifiers() {
        return modifiers;
    }

    public int getLevel(ResourceLocation id) {
        return modifiers.stream().filter(entry -> entry.getId().equals(id)).mapToInt(ModifierEntry::getLevel).sum();
    }

    public static ModifierNBT readFromNBT(CompoundTag tag) {
        return new ModifierNBT(tag.m_128431_().stream().map(id -> new ModifierEntry(new ResourceLocation(id), tag.m_128451_(id))).toList());
    }
}
