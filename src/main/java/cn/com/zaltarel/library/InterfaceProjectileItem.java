/*
 * Describes an item that fires projectiles: it builds the projectile, fills in its parameters and
 * decides how a ranged hit deals damage. ProjectileAttackUtil.attackEntity calls
 * dealDamageProjectile for non-melee hits.
 */
package cn.com.zaltarel.library;

import cn.com.zaltarel.library.utils.ProjectileAttackUtil;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface InterfaceProjectileItem {
    /*
     * 创建实体箭的方法
     */
    Projectile createProjectile(ItemStack tool, Level level, LivingEntity shooter);

    /*
     * 供给箭参数的方法
     */
    void supplyInfoToProjectile(Projectile projectile, ItemStack tool, Level level, LivingEntity shooter);

    default boolean dealDamageProjectile(Projectile projectile, IToolStackView tool, ToolAttackContext context, float baseDamage){
        // The attacker and target come from the context, and the damage is passed on unchanged.
        // True leads the caller to run after-hit hooks, false to failed-hit hooks.
        return ProjectileAttackUtil.dealDeafaultDamage(projectile, context.getAttacker(), context.getTarget(), baseDamage);
    }
}
