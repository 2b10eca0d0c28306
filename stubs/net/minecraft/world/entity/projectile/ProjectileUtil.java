// Stand-in for Minecraft's ProjectileUtil: finds what a projectile's motion hits.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        HitResult hit = projectile.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        AABB area = projectile.m_20191_().m_82369_(projectile.m_20184_()).m_82400_(1.0);
        EntityHitResult entityHit = m_37304_(projectile.m_9236_(), projectile, from, to, area, filter);
        return entityHit != null ? entityHit : hit;
    }

    /** The nearest entity in the area, grown by 0.3, that the segment passes through. */
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        EntityHitResult nearest = null;
        for (Entity entity : level.m_6249_(projectile, area, filter)) {
            Vec3 hit = entity.m_20191_().m_82400_(0.3).m_82371_(from, to).orElse(null);
            if (hit != null && (nearest == null || from.m_82557_(hit) < from.m_82557_(nearest.m_82450_()))) {
                nearest = new EntityHitResult(entity, hit);
            }
        }
        return nearest;
    }
}
