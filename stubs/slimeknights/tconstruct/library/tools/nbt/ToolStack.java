// Stand-in for Tinkers' Construct's ToolStack: a tool kept in its ItemStack's tag, written back as it changes.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class ToolStack implements IToolStackView {
    private final ItemStack stack;
    private final CompoundTag nbt;

    private ToolStack(ItemStack stack) {
        this.stack = stack;
        this.nbt = stack.m_41784_();
    }

    public static ToolStack from(ItemStack stack) {
        return new ToolStack(stack);
    }

    /** A new tool with its definition's stats. */
    public static ToolStack createTool(Item item, ToolDefinition definition) {
        ToolStack tool = from(new ItemStack(item));
        // Stats come straight from the definition's base stats, while Tinkers' Construct builds
        // them from materials and modifiers.
        tool.nbt.m_128365_("tic_stats", definition.getBaseStats().serializeToNBT());
        return tool;
    }

    public void addModifier(ResourceLocation id, int level) {
        CompoundTag modifiers = nbt.m_128469_("tic_modifiers");
        // Adds to the stored level without recomputing stats, where Tinkers' Construct rebuilds a
        // tool's stats when its modifiers change.
        modifiers.m_128405_(id.toString(), modifiers.m_128451_(id.toString()) + level);
        nbt.m_128365_("tic_modifiers", modifiers);
    }

    public ItemStack createStack() {
        return stack;
    }

    @Override
    public ModifierNBT getModifiers() {
        return ModifierNBT.readFromNBT(nbt.m_128469_("tic_modifiers"));
    }

    @Override
    public List<ModifierEntry> getModifierList() {
        return getModifiers().getModifiers();
    }

    @Override
    public int getModifierLevel(ResourceLocation modifier) {
        return getModifiers().getLevel(modifier);
    }

    @Override
    public StatsNBT getStats() {
        return StatsNBT.readFromNBT(nbt.m_128469_("tic_stats"));
    }

    @Override
    public int getDamage() {
        return nbt.m_128451_("Damage");
    }

    /** Damage is capped at the durability; reaching it breaks the tool. */
    @Override
    public void setDamage(int damage) {
        int durability = getStats().get(ToolStats.DURABILITY).intValue();
        nbt.m_128405_("Damage", Math.min(damage, durability));
        nbt.m_128379_("tic_broken", damage >= durability);
    }

    @Override
    public boolean isBroken() {
        return nbt.m_128471_("tic_broken");
    }
}
