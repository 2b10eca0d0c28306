// Stand-in for Minecraft's ClientboundGameEventPacket: a game event for the client, which here has no screen.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundGameEventPacket(Type type, float param) implements Packet<ClientGamePacketListener> {
    public static final Type f_132159_ = new Type(6);

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
    }

    public record Type(int id) {
    }
}
