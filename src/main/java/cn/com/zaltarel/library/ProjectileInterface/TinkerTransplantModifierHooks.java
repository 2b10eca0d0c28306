/*
 * Registers four projectile hook types with the Tinkers hook registry under the zaltarel
 * namespace: tick, velocity, entity hit and block hit. Each registration pairs the hook's
 * interface with its AllMerger, which combines several modules of the same hook on one modifier,
 * and with a default lambda.
 */
package cn.com.zaltarel.library.ProjectileInterface;

import cn.com.zaltarel.ZaltaRel_Main;
import cn.com.zaltarel.library.ProjectileInterface.hooks.ProjectileOnHitBlockModifierHook;
import cn.com.zaltarel.library.ProjectileInterface.hooks.ProjectileOnHitEntityModifierHook;
import cn.com.zaltarel.library.ProjectileInterface.hooks.ProjectileTickModifierHook;
import cn.com.zaltarel.library.ProjectileInterface.hooks.ProjectileVelocityModifierHook;

import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.module.ModuleHook;

/**
 * The projectile hooks of the Tinker Arrow and the shuriken; each default does nothing, and the velocity
 * default keeps the velocity it is given.
 */
public class TinkerTransplantModifierHooks {
    public static final ModuleHook<ProjectileTickModifierHook> PROJECTILE_TICK = ModifierHooks.register(
            new ResourceLocation(ZaltaRel_Main.MOD_ID, "projectile_tick"), ProjectileTickModifierHook.class, ProjectileTickModifierHook.AllMerger::new,
            (tool, modifier, projectile, inGroundTime, shooter, level) -> {});

    /**
     * The tests expect velocity modules to run in sequence, each getting the previous result as
     * velocity. The Probe modifier's +1 then ×2 turn 0.8 into 3.6, not 2.6, while baseVelocity
     * stays the original speed.
     */
    public static final ModuleHook<ProjectileVelocityModifierHook> PROJECTILE_VELOCITY = ModifierHooks.register(
            new ResourceLocation(ZaltaRel_Main.MOD_ID, "projectile_velocity"), ProjectileVelocityModifierHook.class, ProjectileVelocityModifierHook.AllMerger::new,
            (tool, modifier, baseVelocity, velocity, level) -> velocity);

    /**
     * Both hit hooks get the shooter and the hit result; the block hook is the one Probe uses to
     * log a single block entry when an arrow sticks.
     */
    public static final ModuleHook<ProjectileOnHitEntityModifierHook> ON_HIT_ENTITY = ModifierHooks.register(
            new ResourceLocation(ZaltaRel_Main.MOD_ID, "projectile_on_hit_entity"), ProjectileOnHitEntityModifierHook.class, ProjectileOnHitEntityModifierHook.AllMerger::new,
            (tool, modifier, projectile, shooter, target, entityHitResult, world) -> {});

    public static final ModuleHook<ProjectileOnHitBlockModifierHook> ON_HIT_BLOCK = ModifierHooks.register(
            new ResourceLocation(ZaltaRel_Main.MOD_ID, "projectile_on_hit_block"), ProjectileOnHitBlockModifierHook.class, ProjectileOnHitBlockModifierHook.AllMerger::new,
            (tool, modifier, projectile, shooter, blockHitResult, world) -> {});
}
