/*
 * Defines a modifier hook that adjusts a projectile's velocity from a fixed base value and the
 * running value. AllMerger combines several modules into one hook by chaining their results.
 */
package cn.com.zaltarel.library.ProjectileInterface.hooks;

import java.util.Collection;

import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ProjectileVelocityModifierHook {
    /**
     * 当泰拉终界实体箭在计算速度时调用
     *
     * @param tool        泰拉终界实体箭的ToolStack
     * @param modifier    正在处理的修饰符的实例。
     * @param baseVelocity 实体箭基础速度
     * @param velocity     实体箭速度
     * @param level        世界
     * @return 速度
     */
    float getVelocity(IToolStackView tool, ModifierEntry modifier, float baseVelocity, float velocity, Level level);

    /**
     * 全本地模块合并器
     */
    record AllMerger(Collection<ProjectileVelocityModifierHook> modules) implements ProjectileVelocityModifierHook {
        @Override
        public float getVelocity(IToolStackView tool, ModifierEntry modifier, float baseVelocity, float velocity, Level level) {
            // Each module receives the velocity returned by the one before, while baseVelocity
            // stays fixed. With base 3, a Swifter level 1 step (3 to 3.6) followed by EnderSpeed
            // (+12) gives 15.6. An empty collection returns velocity unchanged.
            for (ProjectileVelocityModifierHook module : this.modules) velocity = module.getVelocity(tool, modifier, baseVelocity, velocity, level);
            return velocity;
        }
    }
}
