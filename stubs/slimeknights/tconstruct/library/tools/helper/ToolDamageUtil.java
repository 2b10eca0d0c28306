// Stand-in for Tinkers' Construct's ToolDamageUtil: durability damage; the break animation is the client's.
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.world.entity.LivingEntity;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class ToolDamageUtil {
    /** Returns whether the tool is broken afterwards. */
    public static boolean damageAnimated(IToolStackView tool, int amount, LivingEntity entity) {
        if (!tool.isBroken() && amount > 0) {
            tool.setDamage(tool.getDamage() + amount);
        }
        return tool.isBroken();
    }
}
