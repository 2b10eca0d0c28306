// Stand-in for Tinkers' Construct's NoLevelsModifier: a modifier whose name shows no level; nothing else differs here.
package slimeknights.tconstruct.library.modifiers.impl;

import slimeknights.tconstruct.library.modifiers.Modifier;

public class NoLevelsModifier extends Modifier {
}
