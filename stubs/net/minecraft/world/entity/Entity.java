// Stand-in for Minecraft's Entity (with Forge's additions): only the members this mod and the stand-ins call.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    private final Level level;
    private final Map<Capability<?>, LazyOptional<?>> capabilities = new HashMap<>();
    private UUID uuid = new UUID(0, id);
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    /**
     * Seeded with the entity id, so runs repeat; Minecraft's entity random is not seeded this way.
     */
    public final RandomSource f_19796_ = RandomSource.m_216335_(id);
    public float f_19859_;
    public float f_19860_;
    public double f_19791_;
    public int f_19797_;
    public boolean f_19812_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public void m_20343_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        m_20343_(x, y, z);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public AABB m_20191_() {
        double half = type.m_20678_() / 2.0;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.m_20679_(), m_20189_() + half);
    }

    public float m_20192_() {
        return type.m_20679_() * 0.85F;
    }

    public Vec3 m_146892_() {
        return position.m_82520_(0, m_20192_(), 0);
    }

    public double m_20280_(Entity other) {
        return position.m_82557_(other.position);
    }

    public boolean m_6084_() {
        return removalReason == null;
    }

    public boolean m_5833_() {
        return false;
    }

    /**
     * Always false here; Minecraft reads the silent flag from the entity's synced data.
     */
    public boolean m_20067_() {
        return false;
    }

    /**
     * Always false here; Minecraft reads the no-gravity flag from synced data.
     */
    public boolean m_20068_() {
        return false;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_8119_() {
        m_6075_();
    }

    /**
     * Fire only counts down; Minecraft also deals fire damage every 20 ticks.
     */
    public void m_6075_() {
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
        if (m_20069_()) {
            m_20095_();
        }
    }

    /**
     * Tests only the water block at the feet; Minecraft uses fluid heights touching the whole box.
     */
    public boolean m_20069_() {
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    /**
     * Counts only water; Minecraft also counts rain and bubble columns.
     */
    public boolean m_20070_() {
        return m_20069_();
    }

    public boolean isInFluidType(BiPredicate<FluidType, Double> predicate) {
        return m_20069_() && predicate.test(FluidType.WATER, 1.0);
    }

    public boolean canFluidExtinguish(FluidType type) {
        return type.canExtinguish(this);
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    /** No block of the stand-in world acts on an entity inside it. */
    public void m_20101_() {
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** Sounds are played by the client, which the stand-in world has no speakers for. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    public void m_6123_(Player player) {
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return (LazyOptional<T>) capabilities.computeIfAbsent(capability, c -> LazyOptional.of(capability.attach(this)));
    }

    /**
     * Layout differs from Minecraft, which writes Pos, Motion and Rotation as lists and the UUID
     * as an int array.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", vec(position));
        tag.m_128365_("Motion", vec(deltaMovement));
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128359_("UUID", uuid.toString());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        position = vec(tag.m_128469_("Pos"));
        deltaMovement = vec(tag.m_128469_("Motion"));
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        remainingFireTicks = tag.m_128451_("Fire");
        uuid = UUID.fromString(tag.m_128461_("UUID"));
        m_7378_(tag);
    }

    private static CompoundTag vec(Vec3 v) {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("X", v.f_82479_);
        tag.m_128347_("Y", v.f_82480_);
        tag.m_128347_("Z", v.f_82481_);
        return tag;
    }

    private static Vec3 vec(CompoundTag tag) {
        return new Vec3(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
    }

    protected abstract void m_7380_(CompoundTag tag);

    protected abstract void m_7378_(CompoundTag tag);

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
