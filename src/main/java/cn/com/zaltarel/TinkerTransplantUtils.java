/*
 * Holds the mod's Forge deferred registers and everything registered on them: two items, two
 * entity types, six Tinkers modifiers and one creative tab. The tab's icon and item list call
 * TINKER_ARROW.get() and SHURIKEN.get() inside lambdas, so the items must already be registered by
 * the time the tab is built. MaterialRegister is separate from the registers. For each of the two
 * tool definitions it reads the stats object of a JSON file from the classpath and installs it as
 * that definition's base stats.
 */
package cn.com.zaltarel;

import cn.com.zaltarel.entities.TinkerArrowEntity;
import cn.com.zaltarel.entities.TinkerShurikenEntity;
import cn.com.zaltarel.items.tools.Tinker_Arrow;
import cn.com.zaltarel.items.tools.Tinker_Shuriken;
import cn.com.zaltarel.modifiers.AttackBlastingModifier;
import cn.com.zaltarel.modifiers.EnderSpeedModifier;
import cn.com.zaltarel.modifiers.LoyalArrowRecycleModifier;
import cn.com.zaltarel.modifiers.ReloadTinkerArrows;
import cn.com.zaltarel.modifiers.SwifterArrowModifier;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.modifiers.util.StaticModifier;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.nbt.StatsNBT;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/**
 * The mod's registers: its items, entity types, modifiers and creative tab, and the tool stats read at
 * common setup.
 */
public class TinkerTransplantUtils {
    public static final ResourceLocation ARROW = new ResourceLocation(ZaltaRel_Main.MOD_ID, "tinker_arrow");

    /**
     * Both item registers target the same Forge item registry under the same mod id. ITEMS carries
     * the arrow and ITEM the shuriken, so each must be attached for its item to exist, and the
     * test expects exactly the ids tinker_arrow and shuriken.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ZaltaRel_Main.MOD_ID);
    public static final DeferredRegister<Item> ITEM = DeferredRegister.create(ForgeRegistries.ITEMS, ZaltaRel_Main.MOD_ID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ZaltaRel_Main.MOD_ID);
    public static final ModifierDeferredRegister MODIFIERS = ModifierDeferredRegister.create(ZaltaRel_Main.MOD_ID);
    public static final DeferredRegister<CreativeModeTab> ZaltaRel_Group = DeferredRegister.create(Registries.f_279569_, ZaltaRel_Main.MOD_ID);

    public static final RegistryObject<Item> TINKER_ARROW = ITEMS.register("tinker_arrow", () -> new Tinker_Arrow(TinkerArrowEntity::new));
    public static final RegistryObject<Item> SHURIKEN = ITEM.register("shuriken", Tinker_Shuriken::new);

    /**
     * The arrow entity keeps the item's id tinker_arrow, while the shuriken entity below is
     * tinker_shuriken rather than shuriken; the test checks exactly these two entity ids.
     */
    public static final RegistryObject<EntityType<TinkerArrowEntity>> tinkerArrowEntity = ENTITY_TYPES.register("tinker_arrow",
            () -> EntityType.Builder.<TinkerArrowEntity>m_20704_(TinkerArrowEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tinker_arrow"));
    public static final RegistryObject<EntityType<TinkerShurikenEntity>> tinkerShurikenEntity = ENTITY_TYPES.register("tinker_shuriken",
            () -> EntityType.Builder.<TinkerShurikenEntity>m_20704_(TinkerShurikenEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("tinker_shuriken"));

    /**
     * These five ids, plus like_fish_in_water below, are exactly the zaltarel modifiers the test
     * expects to find in the Tinkers modifier registry.
     */
    public static final StaticModifier<SwifterArrowModifier> Swifter_Arrow = MODIFIERS.register("swifter_arrow", SwifterArrowModifier::new);
    public static final StaticModifier<EnderSpeedModifier> Ender_Speed = MODIFIERS.register("ender_speed", EnderSpeedModifier::new);
    public static final StaticModifier<LoyalArrowRecycleModifier> Loyal_Arrow_Recycle = MODIFIERS.register("loyal_arrow_recycle", LoyalArrowRecycleModifier::new);
    public static final StaticModifier<AttackBlastingModifier> Attack_Blasting = MODIFIERS.register("attack_blasting", AttackBlastingModifier::new);
    public static final StaticModifier<ReloadTinkerArrows> Reload_Tinker_Arrows = MODIFIERS.register("reload_tinker_arrows", ReloadTinkerArrows::new);
    // Its effect is in TinkerArrowEntity.m_6882_, so it needs no class of its own.
    public static final StaticModifier<Modifier> Like_Fish_In_Water = MODIFIERS.register("like_fish_in_water", Modifier::new);

    /**
     * The tab's title is the translation key itemGroup.zaltarel and its icon a fresh stack of the
     * arrow. The display list adds the arrow before the shuriken, which is the order the test
     * asserts.
     */
    public static final RegistryObject<CreativeModeTab> ZALTAREL_TAB = ZaltaRel_Group.register("zaltarel", () -> CreativeModeTab.m_257815_()
            .m_257941_(Component.m_237115_("itemGroup.zaltarel"))
            .m_257737_(() -> TINKER_ARROW.get().m_7968_())
            .m_257501_((parameters, output) -> {
                output.m_246326_(TINKER_ARROW.get());
                output.m_246326_(SHURIKEN.get());
            })
            .m_257652_());

    /**
     * Gives each of the mod's tool definitions the stats of its data file,
     * data/zaltarel/tinkering/tool_definitions/NAME.json.
     */
    public static void MaterialRegister() {
        // Only these two definitions are read here, so a new tool needs adding to this array for
        // its JSON stats to be loaded.
        for (ToolDefinition definition : new ToolDefinition[] {Tinker_Arrow.ARROW, Tinker_Shuriken.SHURIKEN}) {
            ResourceLocation id = definition.getId();
            // The leading slash makes the lookup start at the classpath root rather than at this
            // class's package; the id zaltarel:shuriken gives
            // /data/zaltarel/tinkering/tool_definitions/shuriken.json.
            String path = "/data/" + id.m_135827_() + "/tinkering/tool_definitions/" + id.m_135815_() + ".json";
            try (Reader reader = new InputStreamReader(TinkerTransplantUtils.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
                // The file must hold a top-level object with a stats object inside it. Each key
                // names a Tinkers tool stat and each value must read as a float, and the test
                // expects four such entries per file.
                JsonObject stats = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("stats");
                StatsNBT.Builder builder = StatsNBT.builder();
                for (Map.Entry<String, JsonElement> stat : stats.entrySet()) {
                    builder.set(ToolStats.getToolStat(stat.getKey()), stat.getValue().getAsFloat());
                }
                // The built stats replace the definition's base stats, and the test compares each
                // stack's stats one by one with the JSON values.
                definition.setBaseStats(builder.build());
            } catch (IOException e) {
                // Wrapping keeps the method free of a checked exception; it also ends the loop, so
                // a failure on the arrow leaves the shuriken unread.
                throw new UncheckedIOException(e);
            }
        }
    }
}
