// Stand-in for Tinkers' Construct's bow: on release it finds ammo through its BOW_AMMO hooks, shoots it and takes it away.
package slimeknights.tconstruct.library.tools.item.ranged;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class ModifiableBowItem extends ModifiableItem {
    private static final Predicate<ItemStack> ARROWS = stack -> stack.m_41720_() instanceof ArrowItem;

    public ModifiableBowItem(Properties properties, ToolDefinition toolDefinition) {
        super(properties, toolDefinition);
    }

    @Override
    public void m_5551_(ItemStack bow, Level level, LivingEntity shooter, int timeLeft) {
        if (level.m_5776_() || !(shooter instanceof Player player)) {
            return;
        }
        ToolStack tool = ToolStack.from(bow);
        ItemStack standardAmmo = player.m_150109_().f_35974_.stream().filter(ARROWS).findFirst().orElse(ItemStack.f_41583_);
        ItemStack ammo = standardAmmo;
        ModifierEntry supplier = null;
        for (ModifierEntry entry : tool.getModifierList()) {
            ItemStack found = entry.getHook(ModifierHooks.BOW_AMMO).findAmmo(tool, entry, player, standardAmmo, ARROWS);
            if (!found.m_41619_()) {
                ammo = found;
                supplier = entry;
                break;
            }
        }
        if (ammo.m_41619_()) {
            return;
        }
        AbstractArrow arrow = ((ArrowItem) ammo.m_41720_()).m_6394_(level, ammo, player);
        // timeLeft is never read, so every arrow leaves at speed 3.0 with inaccuracy 1.0; Tinkers'
        // Construct's bow sets the shot from draw time and the tool's stats.
        arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.0F, 1.0F);
        level.m_7967_(arrow);
        if (supplier != null) {
            supplier.getHook(ModifierHooks.BOW_AMMO).shrinkAmmo(tool, supplier, player, ammo, 1);
        } else if (!player.m_150110_().f_35937_) {
            ammo.m_41774_(1);
        }
    }
}
