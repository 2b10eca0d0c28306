// Stand-in for Forge's NetworkHooks: the spawn packet makes a client-side copy, with the entity's spawn data.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        EntityType<?> type = entity.m_6095_();
        Vec3 position = entity.m_20182_();
        Vec3 motion = entity.m_20184_();
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        if (entity instanceof IEntityAdditionalSpawnData data) {
            data.writeSpawnData(buffer);
        }
        // The copy gets only position, motion and spawn data; Forge's packet also carries the
        // entity id, UUID and rotation.
        return listener -> {
            Entity copy = type.m_20615_(listener.m_105147_());
            copy.m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
            copy.m_20256_(motion);
            if (copy instanceof IEntityAdditionalSpawnData data) {
                data.readSpawnData(buffer);
            }
            listener.m_105147_().m_7967_(copy);
        };
    }
}
