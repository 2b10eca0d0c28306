// Stand-in for Tinkers' Construct's ModifierHooks: only the hooks this mod calls, and hook registration.
package slimeknights.tconstruct.library.modifiers;

import java.util.Collection;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import slimeknights.tconstruct.TConstruct;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeDamageModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.BowAmmoModifierHook;
import slimeknights.tconstruct.library.module.ModuleHook;

public class ModifierHooks {
    /**
     * Each hook here has a null merger, so a modifier cannot combine two modules on one hook;
     * Tinkers' Construct merges them.
     */
    public static final ModuleHook<MeleeDamageModifierHook> MELEE_DAMAGE = register(TConstruct.getResource("melee_damage"),
            MeleeDamageModifierHook.class, null, (tool, modifier, context, baseDamage, damage) -> damage);
    public static final ModuleHook<MeleeHitModifierHook> MELEE_HIT = register(TConstruct.getResource("melee_hit"),
            MeleeHitModifierHook.class, null, new MeleeHitModifierHook() {});
    public static final ModuleHook<BowAmmoModifierHook> BOW_AMMO = register(TConstruct.getResource("bow_ammo"),
            BowAmmoModifierHook.class, null, new BowAmmoModifierHook() {});

    public static <T> ModuleHook<T> register(ResourceLocation name, Class<T> filter, Function<Collection<T>, T> merger, T defaultInstance) {
        return new ModuleHook<>(name, filter, merger, defaultInstance);
    }
}
