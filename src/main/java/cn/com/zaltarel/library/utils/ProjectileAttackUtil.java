/*
 * Applies a projectile hit while running the tool's melee modifier hooks, so ranged hits reuse
 * melee damage, knockback, after-hit and failed-hit logic. attackEntity copies the tool's
 * modifiers onto the projectile and takes base damage and knockback from an InterfaceProjectile or
 * from the tool's stats. It folds those values through each modifier and scales them by speed for
 * ArrowItem tools. It then deals damage through the item's dealDamageProjectile or through
 * dealDeafaultDamage.
 */
package cn.com.zaltarel.library.utils;

import cn.com.zaltarel.library.InterfaceProjectileItem;
import cn.com.zaltarel.library.ProjectileInterface.InterfaceProjectile;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.capability.EntityModifierCapability;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.nbt.ModifierNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class ProjectileAttackUtil {
    /*
     * 按投射物类型造成默认伤害
     */
    public static boolean dealDeafaultDamage(Projectile projectile, LivingEntity entity, Entity target, float damage) {
        // Arrows and other projectiles get their source from different builders on m_269291_, both
        // given the projectile and the entity; the result is whatever target.m_6469_ returns.
        if (projectile instanceof AbstractArrow) {
            return target.m_6469_(projectile.m_269291_().m_269418_((AbstractArrow) projectile, entity), damage);
        } else {
            return target.m_6469_(projectile.m_269291_().m_269390_(projectile, entity), damage);
        }
    }

    /*
     * 用投射物攻击目标，并依次调用工具词条的伤害与命中钩子
     */
    public static boolean attackEntity(Item toolItem, Projectile proj, ToolStack toolStack, LivingEntity attacker, Entity target, boolean isMelee) {
        // 复制终界实体箭的词条到自定义实体箭
        ModifierNBT toolModifiers = toolStack.getModifiers();

        // The projectile's own entries come first and the tool's are appended with no
        // de-duplication. A projectile without the capability is left as is. The copy happens even
        // when a null attacker makes the method return false just below.
        proj.getCapability(EntityModifierCapability.CAPABILITY).ifPresent(cap -> {
            List<ModifierEntry> projectileModifiers = new ArrayList<>(cap.getModifiers().getModifiers());

            projectileModifiers.addAll(toolModifiers.getModifiers());

            cap.setModifiers(new ModifierNBT(projectileModifiers));
        });

        float damage;
        float baseKnockback;

        boolean critical = false;//是否暴击
        float oldHealth = 0;//原生命值
        // Read before any damage or knockback alters the motion; it only feeds the ArrowItem
        // scaling.
        float projectileSpeed = (float) proj.m_20184_().m_82553_();//投掷物速度

        LivingEntity livingTarget = (target instanceof LivingEntity) ? (LivingEntity) target : null;

        if (attacker == null) return false;

        // Other projectiles use the tool's attack damage stat and a fixed knockback of 0.4.
        if (proj instanceof InterfaceProjectile interfaceProjectile) {
            critical = interfaceProjectile.isCritical();
            damage = interfaceProjectile.getDamage();
            baseKnockback = interfaceProjectile.getKnockBack();
        } else {
            damage = toolStack.getStats().get(ToolStats.ATTACK_DAMAGE);
            baseKnockback = 0.4F;
        }

        // The player slot is set only for Player attackers; the hand is always MAIN_HAND and the
        // cooldown factor 1.0.
        ToolAttackContext context = new ToolAttackContext(attacker, (attacker instanceof Player) ? (Player) attacker : null, InteractionHand.MAIN_HAND, target, livingTarget, critical, 1.0F, isMelee);

        float baseDamage = damage;
        float knockback = baseKnockback;

        // baseDamage and baseKnockback stay fixed for every entry while damage and knockback
        // accumulate. Each entry's knockback hook sees the damage after that entry's own damage
        // hook, not the final total.
        for (ModifierEntry entry : toolStack.getModifierList()) {
            damage = entry.getHook(ModifierHooks.MELEE_DAMAGE).getMeleeDamage(toolStack, entry, context, baseDamage, damage);
            knockback = entry.getHook(ModifierHooks.MELEE_HIT).beforeMeleeHit(toolStack, entry, context, damage, baseKnockback, knockback);
        }


        //箭的伤害
        if (toolItem instanceof ArrowItem) {
            // An ArrowItem tool must fire an AbstractArrow, or this cast throws.
            AbstractArrow arrow = (AbstractArrow) proj;
            Random rand = new Random();

            // The value is bounded to 0..Integer.MAX_VALUE so it fits an int. For example, speed 3,
            // damage 5 and m_36789_ of 2 give 3*(4+2)=18 before the outer call.
            damage = Mth.m_14165_(Mth.m_14008_(projectileSpeed * (0.8F * damage + arrow.m_36789_()), 0.0D, Integer.MAX_VALUE));
            // The bonus is random below the truncated 2 + damage/2: damage 18 gives bound 11, so 0
            // to 10 is added, capped at Integer.MAX_VALUE.
            if (arrow.m_36792_()) {
                long crit = rand.nextInt((int) (2.0F + damage / 2.0F));
                damage = (float) Math.min(crit + (long) damage, Integer.MAX_VALUE);
            }
        }

        if (livingTarget != null && target != null) {
            // Sampled before damage so the health drop can be measured; it stays 0 for non-living
            // targets.
            oldHealth = livingTarget.m_21223_();
        }

        if (!isMelee && toolItem instanceof InterfaceProjectileItem projectileItem) {
            if (projectileItem.dealDamageProjectile(proj, toolStack, context, damage)) {
                float amount = damage;

                if (target != null && livingTarget != null) {
                    // After-hit hooks get the health actually lost, which can differ from damage;
                    // for a non-living target amount stays the computed damage.
                    amount = oldHealth - livingTarget.m_21223_();
                }

                // Knockback runs only when positive and when direction.m_82556_() is above zero,
                // using the negated x and z of direction.
                if (knockback > 0) {
                    Vec3 direction = proj.m_20184_().m_82541_();
                    if (direction.m_82556_() > 0.0D) {
                        if (target instanceof LivingEntity) {
                            livingTarget = (LivingEntity) target;
                        } else {
                            livingTarget = null;
                            return false;
                        }
                        livingTarget.m_147240_(knockback, -direction.f_82479_, -direction.f_82481_);
                    }
                }

                for (ModifierEntry entry : toolStack.getModifierList()) {
                    entry.getHook(ModifierHooks.MELEE_HIT).afterMeleeHit(toolStack, entry, context, amount);
                }

                return true;
            } else {
                for (ModifierEntry entry : toolStack.getModifierList()) {
                    // A refused hit gives every modifier's failed-hit hook the computed damage,
                    // not a health difference.
                    entry.getHook(ModifierHooks.MELEE_HIT).failedMeleeHit(toolStack, entry, context, damage);
                }

                return !isMelee;
            }
        } else {
            // Same sequence as above, with the attacker as source through dealDeafaultDamage.
            if (dealDeafaultDamage(proj, attacker, target, damage)) {
                float amount = damage;

                if (target != null && livingTarget != null) {
                    amount = oldHealth - livingTarget.m_21223_();
                }

                if (knockback > 0) {
                    Vec3 direction = proj.m_20184_().m_82541_();
                    if (direction.m_82556_() > 0.0D) {
                        if (target instanceof LivingEntity) {
                            livingTarget = (LivingEntity) target;
                        } else {
                            livingTarget = null;
                            return false;
                        }
                        livingTarget.m_147240_(knockback, -direction.f_82479_, -direction.f_82481_);
                    }
                }

                for (ModifierEntry entry : toolStack.getModifierList()) {
                    entry.getHook(ModifierHooks.MELEE_HIT).afterMeleeHit(toolStack, entry, context, amount);
                }

                return true;
            } else {
                for (ModifierEntry entry : toolStack.getModifierList()) {
                    entry.getHook(ModifierHooks.MELEE_HIT).failedMeleeHit(toolStack, entry, context, damage);
                }

                return !isMelee;
            }
        }
    }
}
