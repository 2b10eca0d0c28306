/*
 * Defines a modifier hook that runs when a projectile fired from a tool hits a block. It receives
 * the tool, the modifier entry, the projectile, its shooter, the hit result and the world.
 * AllMerger lets a collection of hook modules act as a single hook.
 */
package cn.com.zaltarel.library.ProjectileInterface.hooks;

import java.util.Collection;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ProjectileOnHitBlockModifierHook {
    /**
     * 当泰拉终界实体箭击中方块时调用
     *
     * @param tool      泰拉终界实体箭的ToolStack
     * @param modifier  正在处理的修饰符的实例。
     * @param projectile 实体箭
     * @param shooter   泰拉终界实体箭的发射者
     * @param blockHitResult 命中的方块结果
     * @param world     世界
     */
    void onHitBlock(IToolStackView tool, ModifierEntry modifier, Projectile projectile, Entity shooter, BlockHitResult blockHitResult, Level world);

    /**
     * 全本地模块合并器
     */
    record AllMerger(Collection<ProjectileOnHitBlockModifierHook> modules) implements ProjectileOnHitBlockModifierHook {
        @Override
        public void onHitBlock(IToolStackView tool, ModifierEntry modifier, Projectile projectile, Entity shooter, BlockHitResult blockHitResult, Level world) {
            // Modules are called in the collection's iteration order with identical arguments. An
            // empty collection does nothing, and an exception from one module stops the modules
            // after it.
            for (ProjectileOnHitBlockModifierHook module : this.modules) module.onHitBlock(tool, modifier, projectile, shooter, blockHitResult, world);
        }
    }
}
