/*
 * Makes each melee-hook hit call an explosion at the target's coordinates with power scaled by
 * modifier level, and costs the tool durability equal to that level.
 */
package cn.com.zaltarel.modifiers;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.helper.ToolDamageUtil;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class AttackBlastingModifier extends Modifier implements MeleeHitModifierHook {
    @Override
    public void afterMeleeHit(IToolStackView iToolStackView, ModifierEntry modifierEntry, ToolAttackContext toolAttackContext, float damageDealt) {
        Entity target = toolAttackContext.getTarget();
        Entity entity = toolAttackContext.getAttacker();
        // Nothing happens without a target, and the work is skipped whenever world.m_5776_()
        // returns true.
        if (target != null) {
            Level world = toolAttackContext.getLevel();
            if (!world.m_5776_()) {
                // Power grows by 0.2 per level, so level 3 gives 0.6; the attacker is passed as
                // the source entity.
                float power = modifierEntry.getLevel() * .2F;
                world.m_254849_(entity, target.m_20185_(), target.m_20186_(), target.m_20189_(), power, Level.ExplosionInteraction.NONE);
                // Durability loss per hit equals the level; the cast requires the attacker to be a
                // LivingEntity.
                ToolDamageUtil.damageAnimated(iToolStackView, modifierEntry.getLevel(), (LivingEntity) entity);
            }
        }
    }


    @Override
    protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
        super.registerHooks(hookBuilder);
        //注册的钩子
        hookBuilder.addHook(this, ModifierHooks.MELEE_HIT);
    }
}
