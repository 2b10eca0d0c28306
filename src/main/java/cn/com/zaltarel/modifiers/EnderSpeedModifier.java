/*
 * Adds four times the base velocity to a projectile when its velocity is computed, then takes that
 * same extra speed away when it hits an entity. getVelocity stores the base velocity for each tool
 * view, and onHitEntity reads it back to size the reduction. The two hooks therefore rely on
 * running in that order for the same tool view.
 */
package cn.com.zaltarel.modifiers;

import cn.com.zaltarel.library.ProjectileInterface.TinkerTransplantModifierHooks;
import cn.com.zaltarel.library.ProjectileInterface.hooks.ProjectileOnHitEntityModifierHook;
import cn.com.zaltarel.library.ProjectileInterface.hooks.ProjectileVelocityModifierHook;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.impl.NoLevelsModifier;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class EnderSpeedModifier extends NoLevelsModifier implements ProjectileVelocityModifierHook, ProjectileOnHitEntityModifierHook {
	/**
	 * The base velocity of each projectile's tool from its getVelocity call, so projectiles in
	 * flight at once keep their own.
	 */
	private final Map<IToolStackView, Float> baseVelocities = Collections.synchronizedMap(new WeakHashMap<>());

	@Override
	public int getPriority() {
		return 10;
	}

	@Override
	public void onHitEntity(IToolStackView iToolStackView, ModifierEntry modifierEntry, Projectile projectile, Entity shooter, Entity target, EntityHitResult entityHitResult, Level level) {
		float projectileSpeed = (float) projectile.m_20184_().m_82553_();
		// A tool view that getVelocity never saw falls back to 0, which leaves the speed
		// untouched.
		float baseVelocity = baseVelocities.getOrDefault(iToolStackView, 0.0F);
		// 击中时减去额外增加的速度
		Vec3 velocity = projectile.m_20184_().m_82541_().m_82490_(projectileSpeed >= baseVelocity * 4 ? projectileSpeed - baseVelocity * 4 : projectileSpeed);
		// The scalar given to m_82490_ is speed minus 4 × base when the speed is at least that
		// large, otherwise the old speed. With base 3, speed 15 becomes 3 and speed 10 stays 10.
		projectile.m_20256_(velocity);
	}

	@Override
	public float getVelocity(IToolStackView iToolStackView, ModifierEntry modifierEntry, float baseVelocity, float velocity, Level level) {
		// Stored before the addition so the hit hook can subtract exactly base × 4.
		baseVelocities.put(iToolStackView, baseVelocity);

		// Base 3 gives +12 on top of whatever earlier velocity hooks returned.
		velocity += baseVelocity * 4;//记录基本速度，在击中时减掉。
		return velocity;
	}

	@Override
	protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
		super.registerHooks(hookBuilder);
		hookBuilder.addHook(this, TinkerTransplantModifierHooks.ON_HIT_ENTITY, TinkerTransplantModifierHooks.PROJECTILE_VELOCITY);
	}
}
