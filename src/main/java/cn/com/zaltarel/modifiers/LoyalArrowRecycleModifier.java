/*
 * Each tick, pulls a TinkerArrowEntity toward its shooter's eye once dealtDamage is set or
 * m_36797_ is true, with strength scaled by modifier level. More than 10 ground ticks set
 * dealtDamage, which starts the pull. When isAcceptibleReturnOwner fails, the m_7941_ stack goes
 * to m_5552_ and m_146870_ ends the arrow's run.
 */
package cn.com.zaltarel.modifiers;

import cn.com.zaltarel.entities.TinkerArrowEntity;
import cn.com.zaltarel.library.ProjectileInterface.TinkerTransplantModifierHooks;
import cn.com.zaltarel.library.ProjectileInterface.hooks.ProjectileTickModifierHook;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

/*
* 绑定投射物回收
* */
public class LoyalArrowRecycleModifier extends Modifier implements ProjectileTickModifierHook {
	@Override
	public int getPriority() {
		return 10;
	}

	@Override
	public void onTick(IToolStackView iToolStackView, ModifierEntry modifierEntry, Projectile projectile, int inGroundTime, Entity entity, Level level) {

		// Any projectile reaching this hook must be a TinkerArrowEntity or the cast throws.
		TinkerArrowEntity arrow = (TinkerArrowEntity) projectile;

		if (inGroundTime > 10 && (modifierEntry.getLevel() > 0)) {
			//在地面上时减速
			arrow.m_20256_(arrow.m_20184_().m_82542_(-0.01D, 0.1D, -0.01D));
			// Setting this is what lets a grounded arrow enter the return block below.
			arrow.dealtDamage = true;
		}

		if (modifierEntry.getLevel() > 0 && (arrow.dealtDamage || arrow.m_36797_()) && entity != null
				&& arrow.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
			if (!arrow.isAcceptibleReturnOwner()) {
				// m_5552_ runs only when level.f_46443_ is false; m_146870_ and the return happen
				// either way.
				if (!level.f_46443_ && arrow.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
					arrow.m_5552_(arrow.m_7941_(), 0.1F);
				}
				arrow.m_146870_();
				return;
			}
			arrow.m_36790_(true);
			Vec3 toEye = entity.m_146892_().m_82546_(arrow.m_20182_());
			// y shifts by toEye.y × 0.015 × level: level 2 with the eye 5 above moves it 0.15.
			arrow.m_20343_(arrow.m_20185_(), arrow.m_20186_() + toEye.f_82480_ * 0.015D * modifierEntry.getLevel(), arrow.m_20189_());
			if (level.f_46443_) {
				arrow.f_19791_ = arrow.m_20186_();
			}
			// The motion becomes the old motion through m_82490_(0.95) plus toEye through m_82541_
			// and m_82490_(0.05 × level), so level 2 uses 0.1.
			arrow.m_20256_(arrow.m_20184_().m_82490_(0.95D).m_82549_(toEye.m_82541_().m_82490_(0.05D * modifierEntry.getLevel())));
		}
	}

	@Override
	protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
		super.registerHooks(hookBuilder);
		hookBuilder.addHook(this, TinkerTransplantModifierHooks.PROJECTILE_TICK);
	}
}
