// Stand-in for Forge's Capability: data attached to an object on first ask, when the attacher gives any.
package net.minecraftforge.common.capabilities;

import java.util.function.Function;

public class Capability<T> {
    private final Function<Object, T> attacher;

    public Capability(Function<Object, T> attacher) {
        this.attacher = attacher;
    }

    public T attach(Object owner) {
        return attacher.apply(owner);
    }
}
