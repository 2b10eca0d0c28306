// Stand-in for Tinkers' Construct's EntityModifierCapability: the modifiers a projectile carries.
package slimeknights.tconstruct.library.tools.capability;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.common.capabilities.Capability;
import slimeknights.tconstruct.library.tools.nbt.ModifierNBT;

public class EntityModifierCapability {
    public static final Capability<EntityModifiers> CAPABILITY = new Capability<>(owner -> owner instanceof Projectile ? new EntityModifiers() : null);

    public static class EntityModifiers {
        private ModifierNBT modifiers = ModifierNBT.EMPTY;

        public ModifierNBT getModifiers() {
            return modifiers;
        }

        public void setModifiers(ModifierNBT modifiers) {
            this.modifiers = modifiers;
        }
    }
}
