// Stand-in for Minecraft's Level: blocks in a map (air elsewhere), a list of entities, and the server tick.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistry;

public class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    public Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Always returns true and sends no block updates, where Minecraft returns false when the state
     * does not change.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.stream().filter(e -> e != except && e.m_20191_().m_82381_(box) && filter.test(e)).toList();
    }

    public Entity m_8791_(UUID uuid) {
        return entities.stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    /** The first solid block on the segment, or a miss at its end. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from(), to = context.to();
        BlockHitResult best = new BlockHitResult(to, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_), true);
        double bestDistance = Double.MAX_VALUE;
        // Scans every stored block and keeps the nearest hit; the context's block and fluid modes
        // are ignored.
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            for (AABB box : block.getValue().m_60812_(this, block.getKey()).m_83299_()) {
                Vec3 hit = box.m_82338_(block.getKey()).m_82371_(from, to).orElse(null);
                if (hit != null && from.m_82557_(hit) < bestDistance) {
                    bestDistance = from.m_82557_(hit);
                    best = new BlockHitResult(hit, block.getKey(), false);
                }
            }
        }
        return best;
    }

    /**
     * Counts blocks only, where Minecraft also counts collidable entities and the world border.
     */
    public boolean m_45772_(AABB box) {
        return blocks.entrySet().stream().noneMatch(block -> block.getValue().m_60812_(this, block.getKey()).m_83299_().stream()
                .anyMatch(shape -> shape.m_82338_(block.getKey()).m_82381_(box)));
    }

    /** Particles are drawn by the client, which the stand-in world has no screen for. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** Hurts the living entities within twice the power of the centre, more the nearer they are. */
    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        // Blocks give no cover and nothing is pushed or broken, and damage keeps its fraction,
        // unlike Minecraft, which scales impact by exposure, truncates damage, knocks back and
        // breaks blocks.
        double radius = power * 2.0;
        Vec3 centre = new Vec3(x, y, z);
        for (Entity entity : List.copyOf(entities)) {
            double distance = Math.sqrt(entity.m_20182_().m_82557_(centre)) / radius;
            if (entity instanceof LivingEntity && distance <= 1.0) {
                double impact = 1.0 - distance;
                entity.m_6469_(damageSources.m_269036_(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * radius + 1.0));
            }
        }
    }

    public <T> HolderGetter<T> m_246945_(ResourceKey<? extends Registry<T>> key) {
        return ForgeRegistry.of(key)::getValue;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    /** One server tick: every entity still there ticks, then each player touches what it overlaps. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        // Only entities tick here, with no block, weather or time ticks as in Minecraft's server
        // level.
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) {
                entity.f_19859_ = entity.m_146908_();
                entity.f_19860_ = entity.m_146909_();
                entity.f_19791_ = entity.m_20186_();
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof Player player && player.m_6084_()) {
                m_6249_(player, player.m_20191_().m_82377_(1.0, 0.5, 1.0), e -> !e.m_213877_()).forEach(e -> e.m_6123_(player));
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
