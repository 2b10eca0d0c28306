/*
 * Lets a tool use ModifiableArrowItem stacks as ammo. findAmmo returns a flagged copy made by
 * m_41777_ and remembers the original stack. shrinkAmmo then applies durability damage to that
 * original instead of consuming items, and passes it to the Tinker_Arrow item. shrinkAmmo reads
 * the stored stack, so findAmmo must run first.
 */
package cn.com.zaltarel.modifiers;

import cn.com.zaltarel.items.tools.Tinker_Arrow;
import cn.com.zaltarel.library.item.tools.ModifiableArrowItem;

import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.ranged.BowAmmoModifierHook;
import slimeknights.tconstruct.library.modifiers.impl.NoLevelsModifier;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.helper.ToolDamageUtil;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerModifiers;

public class ReloadTinkerArrows extends NoLevelsModifier implements BowAmmoModifierHook {
	/**
	 * Written by every findAmmo call and read by the following shrinkAmmo.
	 */
	private ItemStack ammoStack;

	@Override
	protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
		hookBuilder.addHook(this, ModifierHooks.BOW_AMMO);
	}

	@Override
	public int getPriority() {
		return 59;
	}

	@Override
	public ItemStack findAmmo(IToolStackView tool, ModifierEntry modifierEntry, LivingEntity livingEntity, ItemStack ammo, Predicate<ItemStack> predicate) {
		this.ammoStack = ammo;
		ItemStack ammoCopy;
		if (ammo.m_41720_() instanceof ModifiableArrowItem) {
			IToolStackView arrowTool = ToolStack.from(ammo);
			ammoCopy = ammo.m_41777_();

			// A broken arrow tool, or any non-ModifiableArrowItem ammo, yields ItemStack.f_41583_
			// instead of the copy.
			if (arrowTool.isBroken()) {
				return ItemStack.f_41583_;
			}

			// With multishot on the tool, the copy's count becomes 64 whatever the original holds.
			if (tool.getModifierLevel(TinkerModifiers.multishot.getId()) > 0) {
				ammoCopy.m_41764_(64);
			}

			// Only the copy carries the reload_tinker_arrows flag.
			CompoundTag nbt = ammoCopy.m_41784_();
			nbt.m_128379_("reload_tinker_arrows", true);

		} else {
			return ItemStack.f_41583_;
		}

		return ammoCopy;
	}

	@Override
	public void shrinkAmmo(IToolStackView tool, ModifierEntry modifierEntry, LivingEntity livingEntity, ItemStack ammoStack, int needed) {
		if (ammoStack.m_41720_() instanceof ModifiableArrowItem) {
			// needed becomes durability damage on the remembered stack; the ammoStack argument is
			// only checked for its item type.
			ToolDamageUtil.damageAnimated(ToolStack.from(this.ammoStack), needed, livingEntity);
			// The stored stack's item must be a Tinker_Arrow or this cast throws.
			Tinker_Arrow arrow = (Tinker_Arrow) this.ammoStack.m_41720_();
			arrow.setRealArrowStack(this.ammoStack);
		}
	}
}
