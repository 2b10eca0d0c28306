/*
 * Declares a per-tick projectile callback that takes the tool, modifier entry, projectile,
 * in-ground time, hit entity and level, plus AllMerger, which forwards one call to several
 * modules.
 */
package cn.com.zaltarel.library.ProjectileInterface.hooks;

import java.util.Collection;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ProjectileTickHook {

    void onTick(IToolStackView tool, ModifierEntry modifierEntry, Projectile projectile, int inGroundTime, Entity entityHit,
                Level world);

    record AllMerger(Collection<ProjectileTickHook> modules) implements ProjectileTickHook {
        @Override
        public void onTick(IToolStackView tool, ModifierEntry modifierEntry, Projectile projectile, int inGroundTime, Entity entityHit, Level world) {
            // Modules run in the collection's iteration order with identical arguments, so none
            // affects another's input, and an empty collection makes this a no-op.
            for(ProjectileTickHook module : modules) {
                module.onTick(tool, modifierEntry, projectile, inGroundTime, entityHit, world);
            }
        }
    }
}
