/*
 * Runs the arrow and shuriken through a host world from HostExample. It covers registration and
 * JSON stats, throwing by hand, flight and hits, sticking and despawning, pickup, saving and
 * client spawning, and bows that fire Tinker arrows through Reload_Tinker_Arrows.
 */
package cn.com.zaltarel;

import static cn.com.zaltarel.TinkerTransplantUtils.*;
import static host.HostExample.*;
import static net.minecraft.world.entity.projectile.AbstractArrow.Pickup.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.com.zaltarel.client.RenderTinkerShuriken;
import cn.com.zaltarel.entities.*;
import cn.com.zaltarel.items.tools.*;
import cn.com.zaltarel.modifiers.ReloadTinkerArrows;
import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import java.util.stream.*;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.TConstruct;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.ranged.ModifiableBowItem;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.tools.TinkerModifiers;

class ArrowTest extends Base {
    /**
     * Turns bare names into zaltarel ids as a set, so the comparisons below ignore order.
     */
    static Set<ResourceLocation> ids(String... s) {
        return Stream.of(s).map(n -> new ResourceLocation(ZaltaRel_Main.MOD_ID, n)).collect(Collectors.toSet());
    }

    @Test
    void loadRegistersEverythingAndReadsStats() throws Exception {
        // Exact equality means the registries hold nothing but the mod's entries in this host.
        assertEquals(ids("tinker_arrow", "shuriken"), ForgeRegistries.ITEMS.getEntries().keySet());
        assertEquals(ids("tinker_arrow", "tinker_shuriken"), ForgeRegistries.ENTITY_TYPES.getEntries().keySet());
        // The Tinkers registry also holds entries of other namespaces, such as Base's test:probe,
        // so only zaltarel ids are compared.
        assertEquals(ids("swifter_arrow", "ender_speed", "loyal_arrow_recycle", "attack_blasting", "reload_tinker_arrows", "like_fish_in_water"),
                ModifierDeferredRegister.REGISTRY.getEntries().keySet().stream().filter(k -> k.m_135827_().equals("zaltarel")).collect(Collectors.toSet()));
        var providers = load().renderers;
        // Only the shuriken entity gets a renderer provider from load(), and building that
        // provider must give a RenderTinkerShuriken.
        assertEquals(Set.of(tinkerShurikenEntity.get()), providers.keySet());
        assertInstanceOf(RenderTinkerShuriken.class, renderer(world(), new ItemRenderer()));
        assertEquals(List.of(TINKER_ARROW.get(), SHURIKEN.get()), ZALTAREL_TAB.get().m_261235_().stream().map(ItemStack::m_41720_).toList());
        for (ItemStack s : List.of(arrows(1), shurikens(1))) {
            String path = "/data/zaltarel/tinkering/tool_definitions/" + ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_() + ".json";
            JsonObject json = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(path))).getAsJsonObject().getAsJsonObject("stats");
            // Each JSON must hold exactly four stats, and each must equal the stack's stat of the
            // same key.
            assertEquals(4, json.size());
            json.entrySet().forEach(e -> assertEquals(e.getValue().getAsFloat(), ToolStack.from(s).getStats().get(ToolStats.getToolStat(e.getKey()))));
        }
    }

    @Test
    void throwByHand() {
        Player p = world();
        ItemStack s = arrows(2);
        TinkerArrowEntity a = shoot(p, s);
        // The expected cooldown is 20 ticks divided by the attack speed stat, cut to an int: a
        // speed of 1.5 would give 13 ticks.
        assertEquals((int) (20 / ToolStack.from(s).getStats().get(ToolStats.ATTACK_SPEED)), p.m_36335_().remaining(TINKER_ARROW.get()));
        // Throwing one of two items leaves one; the entity holds its own stack object with an
        // equal tag.
        assertEquals(1, s.m_41613_());
        assertNotSame(s, a.arrowStack);
        assertEquals(s.m_41783_(), a.arrowStack.m_41783_());
        assertSame(p, a.m_19749_());
        assertEquals(ALLOWED, a.f_36705_);
        // A length near 0.8 whose z part is also near 0.8 means the throw goes almost entirely
        // along z.
        assertEquals(0.8, a.m_20184_().m_82553_(), 0.02);
        assertEquals(0.8, a.m_20184_().f_82481_, 0.02);
        // Once the f_35937_ flag is set, the throw yields CREATIVE_ONLY pickup and the stack stays
        // at one.
        p.m_150110_().f_35937_ = true;
        TinkerArrowEntity c = shoot(p, s);
        assertNotSame(a, c);
        assertEquals(CREATIVE_ONLY, c.f_36705_);
        assertEquals(1, s.m_41613_());
        ItemStack broken = arrows(1);
        // With 1000 damage nothing is spawned, so the newest arrow is still c.
        ToolStack.from(broken).setDamage(1000);
        assertSame(c, shoot(p, broken));
        // On a Level made with true, no arrow appears and nothing is consumed.
        Player client = spawn(new Player(new Level(true)), 0.5, 0, 0.5);
        ItemStack k = arrows(1);
        assertNull(shoot(client, k));
        assertEquals(1, k.m_41613_());
    }

    @Test
    void fliesAndHitsLivingTargets() {
        Player p = world();
        Level l = p.m_9236_();
        LivingEntity t = target(p, 6.5);
        TinkerArrowEntity a = shoot(p, arrows(1));
        Vec3 v = a.m_20184_(), x = a.m_20182_();
        // After one tick the position moves by exactly the old velocity. Then z velocity scales by
        // 0.99, and y velocity by 0.99 less 0.05, so a y of 0.1 becomes 0.049.
        tick(l, 1);
        assertEquals(x.m_82549_(v).toString(), a.m_20182_().toString());
        assertEquals(v.f_82481_ * 0.99, a.m_20184_().f_82481_, 1e-6);
        assertEquals(v.f_82480_ * 0.99 - 0.05, a.m_20184_().f_82480_, 1e-6);
        // The target starts at 20 health and loses arrowDamage of the speed just before impact;
        // with no knockback it is left motionless.
        assertEquals(20 - arrowDamage(hitSpeed(a, t)), t.m_21223_(), 1e-5);
        assertEquals(0, t.m_20184_().m_82553_());

        p = world();
        t = target(p, 6.5);
        a = shoot(p, arrows(1));
        // With m_36735_ set to 2, the target is pushed to a z velocity of about 1.2.
        a.m_36735_(2);
        hitSpeed(a, t);
        assertEquals(1.2, t.m_20184_().f_82481_, 0.01);

        Player q = world();
        // Four targets stand in a row along z; with m_36767_ set to 2, the arrow hurts the first
        // three and not the fourth.
        List<LivingEntity> line = DoubleStream.of(2.5, 3.5, 4.5, 5.5).mapToObj(z -> target(q, z)).toList();
        a = shoot(q, arrows(1));
        a.m_36767_((byte) 2);
        tick(q.m_9236_(), 20);
        assertEquals(List.of(true, true, true, false), line.stream().map(e -> e.m_21223_() < 20).toList());
    }

    @Test
    void sticksInBlocksFallsAndDespawns() {
        Player p = world();
        Level l = p.m_9236_();
        log.clear();
        TinkerArrowEntity a = shoot(p, arrows(1, PROBE));
        // PROBE's block hook fires once when the arrow sticks, giving a log of just block.
        until(l, () -> a.f_36703_);
        assertEquals(List.of("block"), log);
        Vec3 at = a.m_20182_();
        tick(l, 5);
        // While the arrow is stuck, f_36704_ rises by one per tick (5 after 5) and the position
        // does not move.
        assertEquals(5, a.f_36704_);
        assertEquals(at.toString(), a.m_20182_().toString());
        // Replacing the block half a block further along z frees the arrow within three ticks, and
        // it starts to drop.
        l.m_46597_(BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_ + 0.5), Blocks.f_50016_.m_49966_());
        tick(l, 3);
        assertFalse(a.f_36703_);
        assertTrue(a.m_20186_() < at.f_82480_);

        // After the player is rotated by 20 for a second shot, b survives 1199 ticks after the
        // tick it sticks and is removed on the 1200th.
        p.m_146922_(20);
        TinkerArrowEntity b = shoot(p, arrows(1, PROBE));
        until(l, () -> b.f_36703_);
        tick(l, 1199);
        assertFalse(b.m_213877_());
        tick(l, 1);
        assertTrue(b.m_213877_());
    }

    @Test
    void ownerPicksUpStuckArrow() {
        Player p = world();
        Level l = p.m_9236_();
        TinkerArrowEntity a = shoot(p, arrows(1, PROBE));
        until(l, () -> a.f_36703_);
        // Another player standing on the arrow neither removes it nor gets anything in slot 0.
        tick(l, 8);
        Player other = spawn(new Player(l), a.m_20185_(), 0, a.m_20189_());
        tick(l, 1);
        assertFalse(a.m_213877_());
        assertTrue(other.m_150109_().f_35974_.get(0).m_41619_());
        other.m_146870_();
        // Every slot filled with shurikens blocks the owner's pickup; freeing slot 0 lets the
        // pickup happen on the next tick.
        Collections.fill(p.m_150109_().f_35974_, shurikens(1));
        p.m_6034_(a.m_20185_(), 0, a.m_20189_());
        tick(l, 5);
        assertFalse(a.m_213877_());
        p.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        tick(l, 1);
        assertTrue(a.m_213877_());
        ItemStack got = p.m_150109_().f_35974_.get(0);
        // The picked-up arrow is a single item that has lost one durability and kept the PROBE
        // modifier.
        assertEquals(1, got.m_41613_());
        assertEquals(1, ToolStack.from(got).getDamage());
        assertEquals(1, ToolStack.from(got).getModifierLevel(PROBE));
    }

    @Test
    void pickupItemCostsDurabilityOnServerWhenAllowed() {
        Player p = world();
        for (Level l : List.of(p.m_9236_(), new Level(true))) {
            for (AbstractArrow.Pickup pickup : AbstractArrow.Pickup.values()) {
                // Every pickup mode is tried on both the host level and a Level made with true,
                // calling m_7941_ twice each time.
                TinkerArrowEntity a = tinkerArrowEntity.get().m_20615_(l);
                a.setToolStack(arrows(3));
                a.f_36705_ = pickup;
                a.m_7941_();
                ItemStack got = a.m_7941_();
                assertEquals(1, got.m_41613_());
                // Only on a level whose f_46443_ is false, and only with ALLOWED, does the stack
                // cost one durability. The second call still shows 1, not 2, and the entity's own
                // tool stays at 0, so each call works on a copy.
                assertEquals(!l.f_46443_ && pickup == ALLOWED ? 1 : 0, ToolStack.from(got).getDamage());
                assertEquals(0, a.getTool().getDamage());
            }
        }
    }

    @Test
    void savesLoadsAndSpawnsOnClient() {
        Player p = world();
        Level l = p.m_9236_(), client = new Level(true);
        TinkerArrowEntity a = shoot(p, arrows(1, Swifter_Arrow.getId()));
        until(l, () -> a.f_36703_);
        TinkerArrowEntity b = tinkerArrowEntity.get().m_20615_(l);
        // Saving a into a tag and loading it into b keeps both the tool tag and the stuck block
        // state.
        b.m_20258_(a.m_20240_(new CompoundTag()));
        assertEquals(a.arrowStack.m_41783_(), b.getTool().createStack().m_41783_());
        assertSame(Blocks.f_50069_.m_49966_(), b.lastState);
        // Passing a's m_5654_ result to the client level through m_5797_ must produce a client
        // arrow with the same tool tag.
        a.m_5654_().m_5797_(() -> client);
        assertEquals(a.arrowStack.m_41783_(), newest(client, TinkerArrowEntity.class).getTool().createStack().m_41783_());

        // After the throw from z 11 and one tick, lastState is set, and loading must give the very
        // same state object.
        p.m_6034_(0.5, 0, 11);
        TinkerShurikenEntity s = use(p, shurikens(1, Attack_Blasting.getId()), TinkerShurikenEntity.class);
        tick(l, 1);
        TinkerShurikenEntity t = tinkerShurikenEntity.get().m_20615_(l);
        t.m_20258_(s.m_20240_(new CompoundTag()));
        assertEquals(s.shurikenStack.m_41783_(), t.toolStack.createStack().m_41783_());
        assertNotNull(t.lastState);
        assertSame(s.lastState, t.lastState);
        s.m_5654_().m_5797_(() -> client);
        assertEquals(s.m_7846_().m_41783_(), newest(client, TinkerShurikenEntity.class).m_7846_().m_41783_());
    }

    @Test
    void bowShootsTinkerArrowsFromInventory() {
        Player p = world();
        Level l = p.m_9236_();
        p.m_150109_().m_36054_(arrows(1));
        ItemStack inv = p.m_150109_().f_35974_.get(0);
        ModifiableBowItem bowItem = new ModifiableBowItem(new Item.Properties(), ToolDefinition.create(TConstruct.getResource("longbow")));
        ItemStack bow = tool(bowItem, bowItem.getToolDefinition(), 1, Reload_Tinker_Arrows.getId());
        bowItem.m_5551_(bow, l, p, 0);
        // A bow with Reload_Tinker_Arrows fires a CREATIVE_ONLY arrow and takes one durability
        // from the inventory stack instead of reducing its count.
        assertEquals(CREATIVE_ONLY, newest(l, TinkerArrowEntity.class).f_36705_);
        assertEquals(1, inv.m_41613_());
        assertEquals(1, ToolStack.from(inv).getDamage());

        ReloadTinkerArrows r = Reload_Tinker_Arrows.get();
        ModifierEntry e = new ModifierEntry(Reload_Tinker_Arrows.getId(), 1);
        ToolStack bowTool = ToolStack.from(bow);
        // findAmmo returns a separate one-item stack flagged reload_tinker_arrows in its tag,
        // leaving the inventory stack unflagged.
        ItemStack ammo = r.findAmmo(bowTool, e, p, inv, x -> true);
        assertNotSame(inv, ammo);
        assertEquals(1, ammo.m_41613_());
        assertTrue(ammo.m_41783_().m_128471_("reload_tinker_arrows"));
        assertFalse(inv.m_41783_().m_128471_("reload_tinker_arrows"));
        TinkerArrowEntity a = (TinkerArrowEntity) ((Tinker_Arrow) TINKER_ARROW.get()).m_6394_(l, ammo, p);
        assertEquals(CREATIVE_ONLY, a.f_36705_);
        // The arrow made from that copy points back at the inventory stack, so damage set on the
        // arrow's tool shows up there.
        assertSame(inv, a.realArrowStack);
        a.getTool().setDamage(5);
        assertEquals(5, ToolStack.from(inv).getDamage());
        // shrinkAmmo by 3 adds 3 damage to the inventory stack (5 becomes 8) and leaves the copy
        // at 1. Given a shuriken stack, it changes nothing.
        r.shrinkAmmo(bowTool, e, p, ammo, 3);
        assertEquals(8, ToolStack.from(inv).getDamage());
        assertEquals(1, ToolStack.from(ammo).getDamage());
        r.shrinkAmmo(bowTool, e, p, shurikens(1), 3);
        assertEquals(8, ToolStack.from(inv).getDamage());

        ItemStack multi = tool(bowItem, bowItem.getToolDefinition(), 1, Reload_Tinker_Arrows.getId(), TinkerModifiers.multishot.getId());
        // With multishot the returned stack holds 64; a shuriken stack, or a stack at 1000 damage,
        // yields an empty stack.
        assertEquals(64, r.findAmmo(ToolStack.from(multi), e, p, inv, x -> true).m_41613_());
        assertTrue(r.findAmmo(bowTool, e, p, shurikens(1), x -> true).m_41619_());
        ToolStack.from(inv).setDamage(1000);
        assertTrue(r.findAmmo(bowTool, e, p, inv, x -> true).m_41619_());
    }
}
