/*
 * Checks the thrown shuriken on the host's world, whose player faces +z toward a stone wall at z
 * 12. A throw spends one from the stack and flies straight at the base velocity. A hit costs the
 * target attack damage plus one health and removes the shuriken. A throw into the wall lodges,
 * holds still and is removed 1200 ticks after the throw. Drawing spins the item only in flight.
 */
package cn.com.zaltarel;

import static cn.com.zaltarel.TinkerTransplantUtils.*;
import static host.HostExample.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.com.zaltarel.entities.TinkerShurikenEntity;
import cn.com.zaltarel.items.tools.Tinker_Shuriken;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

class ShurikenTest extends Base {
    static TinkerShurikenEntity toss(Player p, ItemStack s) {
        return use(p, s, TinkerShurikenEntity.class);
    }

    @Test
    void throwFlyAndHitLivingTarget() {
        Player p = world();
        LivingEntity t = target(p, 6.5);
        ItemStack s = shurikens(2);
        TinkerShurikenEntity e = toss(p, s);
        assertEquals(1, s.m_41613_());
        assertEquals(Tinker_Shuriken.SHURIKEN.getBaseStats().get(ToolStats.VELOCITY), e.m_20184_().m_82553_(), 0.03);
        assertEquals(e.m_20184_().m_82553_(), e.m_20184_().f_82481_, 0.03);
        until(p.m_9236_(), () -> t.m_21223_() < 20);
        assertEquals(20 - (Tinker_Shuriken.SHURIKEN.getBaseStats().get(ToolStats.ATTACK_DAMAGE) + 1), t.m_21223_(), 1e-5);
        assertTrue(e.m_213877_());
        // With this abilities flag set, a throw still makes a new shuriken but leaves the count at
        // one.
        p.m_150110_().f_35937_ = true;
        assertNotSame(e, toss(p, s));
        assertEquals(1, s.m_41613_());
    }

    @Test
    void lodgesFallsAndDespawns() {
        Player p = world();
        Level l = p.m_9236_();
        // This spot is one block short of the wall, so a single tick lodges the throw.
        p.m_6034_(0.5, 0, 11);
        TinkerShurikenEntity e = toss(p, shurikens(2));
        tick(l, 1);
        assertTrue(e.isGround());
        Vec3 at = e.m_20182_();
        tick(l, 5);
        assertEquals(at.toString(), e.m_20182_().toString());
        assertEquals(0, e.m_20184_().m_82553_());
        // Ticks so far are 1 + 5 + 1193 = 1199, and the shuriken stays; the next tick, the 1200th,
        // removes it.
        tick(l, 1193);
        assertFalse(e.m_213877_());
        tick(l, 1);
        assertTrue(e.m_213877_());

        TinkerShurikenEntity f = toss(p, shurikens(1));
        tick(l, 1);
        double y = f.m_20186_();
        // Clearing the wall block at (0, 1, 12) must make the lodged shuriken drop more than 0.1
        // within five ticks.
        l.m_46597_(new BlockPos(0, 1, 12), Blocks.f_50016_.m_49966_());
        tick(l, 5);
        assertTrue(f.m_20186_() < y - 0.1);
    }

    /** The Z spin of a drawn pose: rotX(90) * rotZ(angle) * translate. */
    static double spin(Matrix4f pose) {
        // Undoing the X turn leaves rotZ * translate, whose m00 is the cosine and m01 the sine of
        // the angle; the translation never reaches those two entries.
        Matrix4f m = new Matrix4f().rotationX((float) Math.toRadians(-90)).mul(pose);
        return Math.toDegrees(Math.atan2(m.m01(), m.m00()));
    }

    @Test
    void rendersSpinWhileFlyingAndStillWhenLodged() throws Exception {
        Player p = world();
        Level l = p.m_9236_();
        ItemRenderer items = new ItemRenderer();
        EntityRenderer<TinkerShurikenEntity> r = renderer(p, items);
        PoseStack pose = new PoseStack();
        TinkerShurikenEntity e = toss(p, shurikens(2));
        // Draws at ages 0 and 1, ticking after each; nothing is drawn until two ticks have run.
        for (int i = 0; i < 2; i++, tick(l, 1)) r.m_7392_(e, 0, 0.5F, pose, null, 0);
        assertTrue(items.drawn.isEmpty());
        r.m_7392_(e, 0, 0.5F, pose, null, 0);
        assertTrue(pose.m_85851_());
        assertSame(e.m_7846_(), items.drawn.get(0).stack());
        // The angle fits minus 30 degrees per tick lived plus the partial tick: (2 + 0.5) * 30 =
        // 75 here, and (0 + 0.5) * 30 = 15 for the freshly spawned one.
        assertEquals(-75, spin(items.drawn.get(0).pose()), 1e-3);
        TinkerShurikenEntity far = spawn(new TinkerShurikenEntity(l, p), 4.5, 1, 0.5);
        r.m_7392_(far, 0, 0.5F, pose, null, 0);
        assertEquals(-15, spin(items.drawn.get(1).pose()), 1e-3);
        until(l, e::isGround);
        r.m_7392_(e, 0, 0.5F, pose, null, 0);
        assertEquals(0, spin(items.drawn.get(2).pose()), 1e-3);
        assertTrue(pose.m_85851_());
    }
}
