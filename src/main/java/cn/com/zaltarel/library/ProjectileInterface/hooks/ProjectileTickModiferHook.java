/*
 * Declares a per-tick callback that tool modifiers can implement for a projectile, plus a record
 * that passes one call on to a collection of such callbacks.
 */
package cn.com.zaltarel.library.ProjectileInterface.hooks;

import java.util.Collection;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ProjectileTickModiferHook {
    void onTick(IToolStackView tool, ModifierEntry modifier, Projectile projectile, int inGroundTime, Entity entity, Level level);

    /**
     * Runs the tick hook of every module in order
     */
    record AllMerger(Collection<ProjectileTickModiferHook> modules) implements ProjectileTickModiferHook {
        @Override
        public void onTick(IToolStackView tool, ModifierEntry modifier, Projectile projectile, int inGroundTime, Entity entity, Level level) {
            // Modules run in the collection's iteration order with the same arguments; an empty
            // collection does nothing, and an exception from one module skips the rest.
            for (ProjectileTickModiferHook module : modules) {
                module.onTick(tool, modifier, projectile, inGroundTime, entity, level);
            }
        }
    }
}
