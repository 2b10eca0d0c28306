// Stand-in for Tinkers' Construct's TinkerModifiers: only the modifier this mod reads.
package slimeknights.tconstruct.tools;

import slimeknights.tconstruct.TConstruct;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.modifiers.util.StaticModifier;

public class TinkerModifiers {
    public static final ModifierDeferredRegister MODIFIERS = ModifierDeferredRegister.create(TConstruct.MOD_ID);
    public static final StaticModifier<Modifier> multishot = MODIFIERS.register("multishot", Modifier::new);
}
