/*
 * Shared setup for the tests: a static block calls load() and then registers the PROBE modifier.
 * Helpers build tool stacks, use items, tick levels and measure hits. The static log collects
 * strings from PROBE's hooks, so tests clear it before checking it.
 */
package cn.com.zaltarel;

import static cn.com.zaltarel.TinkerTransplantUtils.*;
import static cn.com.zaltarel.library.ProjectileInterface.TinkerTransplantModifierHooks.*;
import static host.HostExample.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.com.zaltarel.entities.*;
import cn.com.zaltarel.items.tools.*;
import cn.com.zaltarel.library.ProjectileInterface.hooks.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import slimeknights.tconstruct.library.modifiers.*;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

abstract class Base {
    static final ResourceLocation PROBE = new ResourceLocation("test", "probe");
    static final List<String> log = new ArrayList<>();

    static {
        // A static initializer cannot throw a checked exception, so the reflective failure is
        // rethrown unchecked and fails the class's loading.
        try {
            load();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ModifierDeferredRegister.REGISTRY.register(PROBE, new Probe());
    }

    /** Test modifier: two velocity modules (+1, then x2), and logs of block hits and melee hooks. */
    static class Probe extends Modifier implements MeleeHitModifierHook {
        protected void registerHooks(ModuleHookMap.Builder b) {
            // Order matters: the +1 module runs before the ×2, so a speed of 0.8 becomes 1.8 and
            // then 3.6, where the reverse would give 2.6.
            b.addHook((ProjectileVelocityModifierHook) (t, m, base, v, l) -> v + 1, PROJECTILE_VELOCITY);
            b.addHook((ProjectileVelocityModifierHook) (t, m, base, v, l) -> v * 2, PROJECTILE_VELOCITY);
            b.addHook((ProjectileOnHitBlockModifierHook) (t, m, p, s, r, w) -> log.add("block"), ON_HIT_BLOCK);
            // The modifier itself is the melee hook; it logs after or failed followed by the
            // damage value.
            b.addHook(this, ModifierHooks.MELEE_HIT);
        }

        public void afterMeleeHit(IToolStackView t, ModifierEntry m, ToolAttackContext c, float d) {
            log.add("after " + d);
        }

        public void failedMeleeHit(IToolStackView t, ModifierEntry m, ToolAttackContext c, float d) {
            log.add("failed " + d);
        }
    }

    @SuppressWarnings("unchecked")
    static EntityRenderer<TinkerShurikenEntity> renderer(Player p, ItemRenderer items) throws ReflectiveOperationException {
        return ((EntityRendererProvider<TinkerShurikenEntity>) load().renderers.get(tinkerShurikenEntity.get()))
                .m_174009_(new EntityRendererProvider.Context(new EntityRenderDispatcher(new Camera(p)), items));
    }

    static ItemStack arrows(int n, ResourceLocation... m) {
        return tool(TINKER_ARROW.get(), Tinker_Arrow.ARROW, n, m);
    }

    static ItemStack shurikens(int n, ResourceLocation... m) {
        return tool(SHURIKEN.get(), Tinker_Shuriken.SHURIKEN, n, m);
    }

    /** Uses the stack from the main hand; gives the newest entity of the type. */
    static <T extends Entity> T use(Player p, ItemStack s, Class<T> c) {
        // If using the item spawns nothing, the result is whatever was newest before, or null, as
        // ArrowTest relies on.
        p.m_21008_(InteractionHand.MAIN_HAND, s);
        s.m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        return newest(p.m_9236_(), c);
    }

    static TinkerArrowEntity shoot(Player p, ItemStack s) {
        return use(p, s, TinkerArrowEntity.class);
    }

    static void until(Level l, BooleanSupplier done) {
        // Ticks at most 100 times, then fails unless the condition holds.
        for (int i = 0; !done.getAsBoolean() && i < 100; i++) tick(l, 1);
        assertTrue(done.getAsBoolean());
    }

    /** Ticks until the target is hurt; gives the arrow's speed just before that tick. */
    static float hitSpeed(Entity a, LivingEntity t) {
        float v = 0;
        // The loop assumes the target starts at 20 health and stops after 40 ticks. v is read
        // before each tick, so it is the speed on the tick that lands the hit.
        for (int i = 0; i < 40 && t.m_21223_() == 20; i++) {
            v = (float) a.m_20184_().m_82553_();
            tick(a.m_9236_(), 1);
        }
        return v;
    }

    /** ArrowItem damage: ceil(speed * (0.8 * (attack_damage + 1) + 2)). */
    static double arrowDamage(float speed) {
        // With speed 0.8 and an attack damage stat of 2, this gives ceil(0.8 * 4.4) = ceil(3.52) =
        // 4.
        return Math.ceil(speed * (0.8F * (Tinker_Arrow.ARROW.getBaseStats().get(ToolStats.ATTACK_DAMAGE) + 1) + 2.0));
    }
}
