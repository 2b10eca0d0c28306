// Stand-in for Minecraft's Packet: something a listener handles on the other side.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void m_5797_(T listener);
}
