/*
 * Tests each zaltarel modifier through real shots in a host world. It covers velocity chaining,
 * Ender_Speed removal on hit, Loyal_Arrow_Recycle return and despawn, Attack_Blasting and
 * Like_Fish_In_Water. It also tests ProjectileAttackUtil.attackEntity by item and projectile kind,
 * including misses and non-living targets.
 */
package cn.com.zaltarel;

import static cn.com.zaltarel.TinkerTransplantUtils.*;
import static cn.com.zaltarel.library.utils.ProjectileAttackUtil.attackEntity;
import static host.HostExample.*;
import static net.minecraft.world.entity.projectile.AbstractArrow.Pickup.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.com.zaltarel.entities.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

class ModifierTest extends Base {
    @Test
    void velocityHooksChainInModifierOrder() {
        Player p = world();
        // Two Swifter_Arrow levels give 1.4 times the plain 0.8, about 1.12.
        assertEquals(0.8 * 1.4, shoot(p, arrows(1, Swifter_Arrow.getId(), Swifter_Arrow.getId())).m_20184_().m_82553_(), 0.03);
        // The expected speed is PROBE's modules applied to 0.8 (1.8, then 3.6) plus Ender_Speed's
        // four times the base 0.8 (3.2), 6.8 in all.
        assertEquals((0.8 + 1) * 2 + 0.8 * 4, shoot(p, arrows(1, Ender_Speed.getId(), PROBE)).m_20184_().m_82553_(), 0.3);
    }

    @Test
    void enderSpeedIsTakenOffOnEntityHit() {
        Player p = world();
        LivingEntity t = target(p, 6.5);
        TinkerArrowEntity a = shoot(p, arrows(1, Ender_Speed.getId()));
        // Ender_Speed alone makes the speed five times 0.8, which is 4.0.
        assertEquals(0.8 * 5, a.m_20184_().m_82553_(), 0.1);
        TinkerArrowEntity other = tinkerArrowEntity.get().m_20615_(p.m_9236_());
        other.setToolStack(arrows(1, Ender_Speed.getId()));
        other.m_6686_(0, 0, 1, 0.1F, 0);
        // Damage is worked out from the impact speed minus the 3.2 that Ender_Speed added, so the
        // bonus speed adds no damage.
        assertEquals(20 - arrowDamage(hitSpeed(a, t) - 0.8F * 4), t.m_21223_(), 1e-5);
    }

    @Test
    void loyalArrowRecycleReturnsToOwnerAndNeverDespawns() {
        Player p = world();
        Level l = p.m_9236_();
        TinkerArrowEntity a = shoot(p, arrows(1, PROBE, Loyal_Arrow_Recycle.getId()));
        until(l, () -> a.f_36703_);
        // Once stuck, the loyal arrow's m_36797_ turns true on the 12th tick; after removal the
        // arrow is back in the owner's slot 0 with its modifier.
        tick(l, 11);
        assertFalse(a.m_36797_());
        tick(l, 1);
        assertTrue(a.m_36797_());
        until(l, a::m_213877_);
        assertEquals(1, ToolStack.from(p.m_150109_().f_35974_.get(0)).getModifierLevel(Loyal_Arrow_Recycle.getId()));
        for (AbstractArrow.Pickup pickup : List.of(ALLOWED, CREATIVE_ONLY)) {
            TinkerArrowEntity b = tinkerArrowEntity.get().m_20615_(l);
            b.setToolStack(arrows(1, Loyal_Arrow_Recycle.getId()));
            b.f_36705_ = pickup;
            // After 1200 calls of m_6901_, the arrow remains with ALLOWED pickup but is removed
            // with CREATIVE_ONLY.
            for (int i = 0; i < 1200; i++) b.m_6901_();
            assertEquals(pickup == CREATIVE_ONLY, b.m_213877_());
        }
    }

    @Test
    void attackBlastingExplodesAtTargetForDurability() {
        Player p = world();
        LivingEntity t = target(p, 6.5);
        TinkerArrowEntity a = shoot(p, arrows(1, Attack_Blasting.getId(), Attack_Blasting.getId()));
        float v = hitSpeed(a, t);
        // stand-in explosion of power 0.4 hurts what is at its centre by 7 * 2 * 0.4 + 1
        assertEquals(20 - arrowDamage(v) - 6.6, t.m_21223_(), 1e-4);
        // Two Attack_Blasting levels cost two durability on the arrow's tool.
        assertEquals(2, a.getTool().getDamage());
    }

    @Test
    void likeFishInWaterKeepsSpeedInWater() {
        for (boolean fish : new boolean[] {false, true}) {
            Player p = world();
            Level l = p.m_9236_();
            // Fills x 0, y 0 to 2, z 0 to 11 with Blocks.f_49990_. There z speed keeps 0.99 per
            // tick with Like_Fish_In_Water and drops to 0.6 without it.
            for (int z = 0; z < 12; z++) for (int y = 0; y < 3; y++) l.m_46597_(new BlockPos(0, y, z), Blocks.f_49990_.m_49966_());
            TinkerArrowEntity a = shoot(p, fish ? arrows(1, Like_Fish_In_Water.getId()) : arrows(1));
            double z = a.m_20184_().f_82481_;
            tick(l, 1);
            assertEquals(z * (fish ? 0.99 : 0.6), a.m_20184_().f_82481_, 1e-6);
        }
    }

    @Test
    void attackDamageByItemAndProjectileKind() {
        Player p = world();
        Level l = p.m_9236_();
        LivingEntity t1 = target(p, 3), t2 = target(p, 5), t3 = target(p, 7);
        TinkerArrowEntity a = tinkerArrowEntity.get().m_20615_(l);
        a.setToolStack(arrows(1));
        a.m_20334_(0, 0, 2);
        // Given the arrow item, the hit uses arrowDamage at speed 2; given the shuriken item, it
        // deals the entity's getDamage and no knockback.
        assertTrue(attackEntity(TINKER_ARROW.get(), a, a.getTool(), p, t1, false));
        assertEquals(20 - arrowDamage(2), t1.m_21223_());
        assertTrue(attackEntity(SHURIKEN.get(), a, a.getTool(), p, t2, false));
        assertEquals(20 - a.getDamage(), t2.m_21223_());
        assertEquals(0, t2.m_20184_().m_82553_());

        // A plain thrown projectile with a PROBE shuriken tool at 5 damage takes 2 health, leaves
        // the target at z velocity 0.4, and makes PROBE log after 2.0.
        Projectile plain = new ThrowableItemProjectile(tinkerShurikenEntity.get(), l) {
            protected Item m_7881_() {
                return SHURIKEN.get();
            }
        };
        plain.m_20334_(0, 0, 1);
        ToolStack tool = ToolStack.from(shurikens(1, PROBE));
        tool.setDamage(5);
        log.clear();
        assertTrue(attackEntity(SHURIKEN.get(), plain, tool, p, t3, false));
        assertEquals(18, t3.m_21223_());
        assertEquals(0.4, t3.m_20184_().f_82481_, 1e-6);
        assertEquals(List.of("after 2.0"), log);
    }

    @Test
    void attackMissesAndKnockbackOnNonLiving() {
        Player p = world();
        Level l = p.m_9236_();
        TinkerShurikenEntity s = new TinkerShurikenEntity(l, p);
        s.setToolStack(shurikens(1, PROBE));
        Entity item = new ItemEntity(l, 0.5, 0, 3, ItemStack.f_41583_);
        log.clear();
        // Against an item entity the call returns true, or false when its last argument is true,
        // and logs failed 3.0 both times.
        assertTrue(attackEntity(SHURIKEN.get(), s, s.toolStack, p, item, false));
        assertFalse(attackEntity(SHURIKEN.get(), s, s.toolStack, p, item, true));
        assertEquals(List.of("failed 3.0", "failed 3.0"), log);

        Entity dummy = new Entity(EntityType.f_20461_, l) {
            public boolean m_6469_(DamageSource d, float f) {
                return true;
            }

            protected void m_7380_(CompoundTag t) {}

            protected void m_7378_(CompoundTag t) {}
        };
        // A non-living entity that accepts damage, hit with knockback 1, makes the call return
        // false with no melee hook logged.
        s.m_20334_(0, 0, 1);
        s.setKnockBack(1);
        log.clear();
        assertFalse(attackEntity(SHURIKEN.get(), s, s.toolStack, p, dummy, false));
        assertTrue(log.isEmpty());
    }
}
