// Stand-in for Tinkers' Construct's IToolStackView: what a hook may read and change of a tool.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;

public interface IToolStackView {
    ModifierNBT getModifiers();

    List<ModifierEntry> getModifierList();

    int getModifierLevel(ResourceLocation modifier);

    StatsNBT getStats();

    int getDamage();

    void setDamage(int damage);

    boolean isBroken();
}
