// Stand-in for Minecraft's ServerGamePacketListenerImpl: the stand-in world has no client connected to send to.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public void m_9829_(Packet<?> packet) {
    }
}
