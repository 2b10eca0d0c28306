/*
 * Raises a projectile's velocity by 20% of its base velocity per modifier level through the
 * projectile velocity hook.
 */
package cn.com.zaltarel.modifiers;

import cn.com.zaltarel.library.ProjectileInterface.TinkerTransplantModifierHooks;
import cn.com.zaltarel.library.ProjectileInterface.hooks.ProjectileVelocityModifierHook;

import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class SwifterArrowModifier extends Modifier implements ProjectileVelocityModifierHook {

	@Override
	public float getVelocity(IToolStackView iToolStackView, ModifierEntry modifierEntry, float baseVelocity, float velocity, Level level) {
		// Adds to the running value, so earlier velocity hooks are kept: base 3 at level 2 adds
		// 1.2.
		velocity += baseVelocity * modifierEntry.getLevel() * .2F;//以baseVelocity为基准，加快velocity
		return velocity;
	}

	@Override
	protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
		super.registerHooks(hookBuilder);
		hookBuilder.addHook(this, TinkerTransplantModifierHooks.PROJECTILE_VELOCITY);
	}
}
