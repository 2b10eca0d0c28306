// Stand-in for Forge's ProjectileImpactEvent: posted before a projectile acts on a hit; cancelling it skips the hit.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Event;

public class ProjectileImpactEvent extends Event {
    public ProjectileImpactEvent(Projectile projectile, HitResult rayTraceResult) {
    }
}
