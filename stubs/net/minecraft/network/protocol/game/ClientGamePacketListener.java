// Stand-in for Minecraft's ClientGamePacketListener: the client side that packets are handled on.
package net.minecraft.network.protocol.game;

import net.minecraft.world.level.Level;

public interface ClientGamePacketListener {
    Level m_105147_();
}
