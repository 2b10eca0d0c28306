/*
 * Defines a modifier hook that runs when a projectile fired from a tool hits an entity. It
 * receives the tool, the modifier entry, the projectile, its shooter, the struck target, the hit
 * result and the world. AllMerger lets a collection of hook modules act as a single hook.
 */
package cn.com.zaltarel.library.ProjectileInterface.hooks;

import java.util.Collection;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ProjectileOnHitEntityModifierHook {
    /**
     * 当泰拉终界实体箭击中实体时调用
     *
     * @param tool      泰拉终界实体箭的ToolStack
     * @param modifier  正在处理的修饰符的实例。
     * @param projectile 实体箭
     * @param shooter   泰拉终界实体箭的发射者
     * @param target    实体
     * @param entityHitResult 命中结果
     * @param world     世界
     */
    void onHitEntity(IToolStackView tool, ModifierEntry modifier, Projectile projectile, Entity shooter, Entity target, EntityHitResult entityHitResult, Level world);

    /**
     * 全本地模块合并器
     */
    record AllMerger(Collection<ProjectileOnHitEntityModifierHook> modules) implements ProjectileOnHitEntityModifierHook {
        @Override
        public void onHitEntity(IToolStackView tool, ModifierEntry modifier, Projectile projectile, Entity shooter, Entity target, EntityHitResult entityHitResult, Level world) {
            // Every module gets the same arguments in iteration order; no result is combined, so
            // each module's effect comes only through the objects it changes.
            for (ProjectileOnHitEntityModifierHook module : this.modules) module.onHitEntity(tool, modifier, projectile, shooter, target, entityHitResult, world);
        }
    }
}
