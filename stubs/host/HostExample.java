// The example that plays the host: loads the mod as Forge would, then plays each item once on a small world.
package host;

import cn.com.zaltarel.TinkerTransplantUtils;
import cn.com.zaltarel.ZaltaRel_Main;
import cn.com.zaltarel.entities.TinkerArrowEntity;
import cn.com.zaltarel.entities.TinkerShurikenEntity;
import cn.com.zaltarel.items.tools.Tinker_Arrow;
import cn.com.zaltarel.items.tools.Tinker_Shuriken;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import slimeknights.tconstruct.TConstruct;
import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.ranged.ModifiableBowItem;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class HostExample {
    private static EntityRenderersEvent.RegisterRenderers renderers;

    /** Loads Tinkers' Construct and this mod once, as Forge would; gives the renderers the client registered. */
    public static synchronized EntityRenderersEvent.RegisterRenderers load() throws ReflectiveOperationException {
        // The null check means a second call returns the same renderers without posting any event
        // again, so registries and setup run once per process.
        if (renderers == null) {
            // Only registry, common setup and renderer events reach the two mod buses here;
            // Forge's own loader also posts further lifecycle events, such as client setup, that
            // these mods do not receive in this run.
            List<IEventBus> buses = List.of(FMLJavaModLoadingContext.construct(TConstruct.class), FMLJavaModLoadingContext.construct(ZaltaRel_Main.class));
            for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistry.all())) {
                buses.forEach(bus -> bus.post(new RegisterEvent(registry.getRegistryKey())));
            }
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            buses.forEach(bus -> bus.post(setup));
            setup.runQueuedWork();
            renderers = new EntityRenderersEvent.RegisterRenderers();
            buses.forEach(bus -> bus.post(renderers));
        }
        return renderers;
    }

    /** A server-side world: a stone floor under y = 0, a stone wall at z = 12, a player at the origin looking along +z. */
    public static Player world() {
        Level level = new Level(false);
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 15; z++) {
                level.m_46597_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_());
            }
            for (int y = 0; y < 5; y++) {
                level.m_46597_(new BlockPos(x, y, 12), Blocks.f_50069_.m_49966_());
            }
        }
        return spawn(new Player(level), 0.5, 0, 0.5);
    }

    public static <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    public static LivingEntity target(Player player, double z) {
        return spawn(new LivingEntity(EntityType.f_20501_, player.m_9236_()), 0.5, 0, z);
    }

    /** A tool built after common setup: its definition's stats and each modifier at level 1. */
    public static ItemStack tool(Item item, ToolDefinition definition, int count, ResourceLocation... modifiers) {
        ToolStack tool = ToolStack.createTool(item, definition);
        for (ResourceLocation modifier : modifiers) {
            tool.addModifier(modifier, 1);
        }
        ItemStack stack = tool.createStack();
        stack.m_41764_(count);
        return stack;
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.m_8793_(() -> true);
        }
    }

    /** Ticks until the condition holds, at most 200 ticks; gives the ticks taken. */
    public static int tickUntil(Level level, java.util.function.BooleanSupplier condition) {
        int ticks = 0;
        // A condition that never holds ends the loop at 200 ticks, and 200 is then the value
        // returned.
        while (!condition.getAsBoolean() && ticks < 200) {
            tick(level, 1);
            ticks++;
        }
        return ticks;
    }

    /** What the item just put in the world: the newest entity of the type. */
    public static <T extends Entity> T newest(Level level, Class<T> type) {
        // The search covers -100 to 100 on each axis; the last match listed is taken as the
        // newest, and no match gives null.
        List<Entity> found = level.m_6249_(null, new net.minecraft.world.phys.AABB(-100, -100, -100, 100, 100, 100), type::isInstance);
        return found.isEmpty() ? null : type.cast(found.get(found.size() - 1));
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        EntityRenderersEvent.RegisterRenderers clientRenderers = load();
        CreativeModeTab tab = TinkerTransplantUtils.ZALTAREL_TAB.get();
        System.out.println("items: " + ForgeRegistries.ITEMS.getEntries().keySet());
        System.out.println("entity types: " + ForgeRegistries.ENTITY_TYPES.getEntries().keySet());
        System.out.println("modifiers: " + ModifierDeferredRegister.REGISTRY.getEntries().keySet());
        System.out.println("creative tab " + tab.m_40786_().key() + " with icon " + tab.m_40787_() + ": " + tab.m_261235_());
        System.out.println("entity renderers registered for: " + clientRenderers.renderers.keySet());

        Item arrowItem = TinkerTransplantUtils.TINKER_ARROW.get();
        Player player = world();
        Level level = player.m_9236_();
        LivingEntity target = target(player, 6.5);
        ItemStack arrows = tool(arrowItem, Tinker_Arrow.ARROW, 2, TinkerTransplantUtils.Swifter_Arrow.getId(), TinkerTransplantUtils.Attack_Blasting.getId());
        player.m_21008_(InteractionHand.MAIN_HAND, arrows);
        arrowItem.m_7203_(level, player, InteractionHand.MAIN_HAND);
        TinkerArrowEntity arrow = newest(level, TinkerArrowEntity.class);
        System.out.printf("%nTinker Arrow thrown at %.3f blocks a tick; %d left in hand; cooldown %d ticks%n",
                arrow.m_20184_().m_82553_(), arrows.m_41613_(), player.m_36335_().remaining(arrowItem));
        TinkerArrowEntity first = arrow;
        int ticks = tickUntil(level, () -> first.dealtDamage || first.f_36703_);
        System.out.printf("it lands %d ticks later: target health %.1f of 20, arrow dealt damage %b, arrow tool damage %d, cooldown %d ticks%n",
                ticks, target.m_21223_(), arrow.dealtDamage, arrow.getTool().getDamage(), player.m_36335_().remaining(arrowItem));

        // Turning the player 30 degrees aims the second arrow away from the target standing at z =
        // 6.5.
        player.m_146922_(30F);
        arrowItem.m_7203_(level, player, InteractionHand.MAIN_HAND);
        arrow = newest(level, TinkerArrowEntity.class);
        tick(level, 30);
        System.out.printf("second arrow thrown aside: stuck %b at %s, %d ticks in the ground%n", arrow.f_36703_, arrow.m_20182_(), arrow.f_36704_);
        // Standing the player on the arrow's spot lets the next tick pick it up; slot 0 of the
        // inventory is then read back.
        player.m_6034_(arrow.m_20185_(), 0, arrow.m_20189_());
        tick(level, 1);
        ItemStack pickedUp = player.m_150109_().f_35974_.get(0);
        System.out.printf("the player walks to it: arrow gone %b, picked up %s with tool damage %d%n", arrow.m_213877_(), pickedUp, ToolStack.from(pickedUp).getDamage());

        Item shurikenItem = TinkerTransplantUtils.SHURIKEN.get();
        player = world();
        level = player.m_9236_();
        target = target(player, 6.5);
        ItemStack shurikens = tool(shurikenItem, Tinker_Shuriken.SHURIKEN, 3);
        player.m_21008_(InteractionHand.MAIN_HAND, shurikens);
        shurikenItem.m_7203_(level, player, InteractionHand.MAIN_HAND);
        TinkerShurikenEntity shuriken = newest(level, TinkerShurikenEntity.class);
        tick(level, 10);
        System.out.printf("%nshuriken thrown: %d left in hand; target health %.1f of 20; shuriken gone %b%n", shurikens.m_41613_(), target.m_21223_(), shuriken.m_213877_());

        player.m_146922_(20F);
        shurikenItem.m_7203_(level, player, InteractionHand.MAIN_HAND);
        shuriken = newest(level, TinkerShurikenEntity.class);
        ItemRenderer itemRenderer = new ItemRenderer();
        @SuppressWarnings("unchecked")
        EntityRenderer<TinkerShurikenEntity> renderer = ((EntityRendererProvider<TinkerShurikenEntity>) clientRenderers.renderers.get(shuriken.m_6095_()))
                .m_174009_(new EntityRendererProvider.Context(new EntityRenderDispatcher(new Camera(player)), itemRenderer));
        tick(level, 3);
        renderer.m_7392_(shuriken, 0F, 0.5F, new PoseStack(), null, 0);
        System.out.printf("drawn in flight at tick %d:%n%s", shuriken.f_19797_, itemRenderer.drawn.get(0).pose());
        tick(level, 30);
        // The block half a block past the shuriken along +z is taken as the wall block it lodged
        // in, and it is set to air further down.
        BlockPos wall = BlockPos.m_274561_(shuriken.m_20185_(), shuriken.m_20186_(), shuriken.m_20189_() + 0.5);
        System.out.printf("second shuriken lodged %b at %s%n", shuriken.isGround(), shuriken.m_20182_());
        renderer.m_7392_(shuriken, 0F, 0.5F, new PoseStack(), null, 0);
        System.out.printf("drawn lodged:%n%s", itemRenderer.drawn.get(1).pose());
        level.m_46597_(wall, Blocks.f_50016_.m_49966_());
        tick(level, 5);
        System.out.printf("its wall block taken away, 5 ticks later it is at %s%n", shuriken.m_20182_());

        player = world();
        level = player.m_9236_();
        target = target(player, 6.5);
        player.m_150109_().m_36054_(tool(arrowItem, Tinker_Arrow.ARROW, 1));
        ItemStack ammo = player.m_150109_().f_35974_.get(0);
        Item bowItem = new ModifiableBowItem(new Item.Properties(), ToolDefinition.create(TConstruct.getResource("longbow")));
        ItemStack bow = tool(bowItem, ((ModifiableBowItem) bowItem).getToolDefinition(), 1, TinkerTransplantUtils.Reload_Tinker_Arrows.getId());
        bowItem.m_5551_(bow, level, player, 0);
        arrow = newest(level, TinkerArrowEntity.class);
        System.out.printf("%nTinkers' bow with reload_tinker_arrows shot a Tinker Arrow: pickup %s, the inventory arrow now has tool damage %d and count %d%n",
                arrow.f_36705_, ToolStack.from(ammo).getDamage(), ammo.m_41613_());
        tick(level, 10);
        System.out.printf("10 ticks later: target health %.1f of 20%n", target.m_21223_());
    }
}
