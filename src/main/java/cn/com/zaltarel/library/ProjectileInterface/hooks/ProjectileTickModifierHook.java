/*
 * Defines a modifier hook called on a projectile's ticks, passing the time it has spent on the
 * ground alongside the tool, entry, shooter and world. AllMerger makes several hook modules act as
 * one.
 */
package cn.com.zaltarel.library.ProjectileInterface.hooks;

import java.util.Collection;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ProjectileTickModifierHook {
    /**
     * 当泰拉终界实体箭在它的飞行路径中的每个tick后运行
     *
     * @param tool       泰拉终界实体箭的ToolStack
     * @param modifier   正在处理的修饰符的实例。
     * @param projectile 实体箭
     * @param inGroundTime   箭在地上的时间
     * @param shooter    泰拉终界实体箭的发射者
     * @param level      世界
     */
    void onTick(IToolStackView tool, ModifierEntry modifier, Projectile projectile, int inGroundTime, Entity shooter, Level level);

    /**
     * 全本地模块合并器
     */
    record AllMerger(Collection<ProjectileTickModifierHook> modules) implements ProjectileTickModifierHook {
        @Override
        public void onTick(IToolStackView tool, ModifierEntry modifier, Projectile projectile, int inGroundTime, Entity shooter, Level level) {
            // Modules run in iteration order with the same inGroundTime; an empty collection does
            // nothing.
            for (ProjectileTickModifierHook module : this.modules) module.onTick(tool, modifier, projectile, inGroundTime, shooter, level);
        }
    }
}
