// Stand-in for Tinkers' Construct's ToolAttackContext: who attacks what; only the getters this mod calls.
package slimeknights.tconstruct.library.tools.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ToolAttackContext {
    private final LivingEntity attacker;
    private final Entity target;

    /**
     * Keeps only attacker and target; Tinkers' Construct also keeps the other arguments.
     */
    public ToolAttackContext(LivingEntity attacker, Player playerAttacker, InteractionHand hand, Entity target, LivingEntity livingTarget,
                             boolean critical, float cooldown, boolean isExtraAttack) {
        this.attacker = attacker;
        this.target = target;
    }

    public LivingEntity getAttacker() {
        return attacker;
    }

    public Entity getTarget() {
        return target;
    }

    public Level getLevel() {
        return attacker.m_9236_();
    }
}
