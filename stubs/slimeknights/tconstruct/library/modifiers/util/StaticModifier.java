// Stand-in for Tinkers' Construct's StaticModifier: a registered modifier and its id.
package slimeknights.tconstruct.library.modifiers.util;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;
import slimeknights.tconstruct.library.modifiers.Modifier;

public class StaticModifier<T extends Modifier> implements Supplier<T> {
    private final RegistryObject<T> entry;

    StaticModifier(RegistryObject<T> entry) {
        this.entry = entry;
    }

    @Override
    public T get() {
        return entry.get();
    }

    public ResourceLocation getId() {
        return entry.getId();
    }
}
