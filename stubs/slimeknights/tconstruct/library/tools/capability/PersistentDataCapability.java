// Stand-in for Tinkers' Construct's PersistentDataCapability: data kept on a projectile between hooks.
package slimeknights.tconstruct.library.tools.capability;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.common.capabilities.Capability;
import slimeknights.tconstruct.library.tools.nbt.NamespacedNBT;

public class PersistentDataCapability {
    public static final Capability<NamespacedNBT> CAPABILITY = new Capability<>(owner -> owner instanceof Projectile ? new NamespacedNBT() : null);

    public static NamespacedNBT getOrWarn(Entity entity) {
        // Unlike Tinkers' Construct, logs no warning when the capability is missing.
        return entity.getCapability(CAPABILITY).orElse(new NamespacedNBT());
    }
}
