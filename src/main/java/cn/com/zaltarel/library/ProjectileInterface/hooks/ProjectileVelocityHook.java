/*
 * Declares a hook that adjusts a projectile's velocity, plus AllMerger, which chains several such
 * hooks into one.
 */
package cn.com.zaltarel.library.ProjectileInterface.hooks;

import java.util.Collection;

import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ProjectileVelocityHook {
    float getVelocity(IToolStackView tool, ModifierEntry modifierEntry, float baseVelocity, float velocity, Level world);

    record AllMerger(Collection<ProjectileVelocityHook> modules) implements ProjectileVelocityHook {

        @Override
        public float getVelocity(IToolStackView tool, ModifierEntry modifierEntry, float baseVelocity, float velocity, Level world) {
            // Each module's result becomes the next module's velocity argument while baseVelocity
            // stays fixed. For example, starting at 1.5, a module that doubles and then one that
            // adds 0.5 yield 3.5. An empty collection returns velocity unchanged.
            for(ProjectileVelocityHook module : modules) {
                velocity = module.getVelocity(tool, modifierEntry, baseVelocity, velocity, world);
            }

            return velocity;
        }
    }
}
