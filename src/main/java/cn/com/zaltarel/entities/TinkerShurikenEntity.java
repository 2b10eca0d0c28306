/*
 * Throwable shuriken projectile that carries a copy of the tool it was thrown from and lets that
 * tool's modifiers react through hooks when it updates, is launched and hits an entity or block. A
 * block hit pins it to the surface by setting isGround and remembering the block state there; each
 * later update rechecks whether it still rests in a collision box, and frees it once the
 * surrounding space is empty and the block has changed. While it lies grounded, the server counts
 * life toward removal. The tool item travels in saved NBT and in the extra spawn data, so reloaded
 * and client-side copies keep it.
 */
package cn.com.zaltarel.entities;

import cn.com.zaltarel.TinkerTransplantUtils;
import cn.com.zaltarel.library.ProjectileInterface.InterfaceProjectile;
import cn.com.zaltarel.library.ProjectileInterface.TinkerTransplantModifierHooks;
import cn.com.zaltarel.library.utils.ProjectileAttackUtil;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.StatsNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class TinkerShurikenEntity extends ThrowableItemProjectile implements IEntityAdditionalSpawnData, InterfaceProjectile {
    /**
     * Snapshot of the thrown stack, set by setToolStack; null until then, and the hit, save and
     * load logic all check or use it.
     */
    public ItemStack shurikenStack = null;
    public ToolStack toolStack = null;
    /**
     * Starts as EMPTY so getDamage works before any tool is attached.
     */
    public StatsNBT statsNBT = StatsNBT.EMPTY;
    public float damage = 0;
    public float knockback = 0;
    public boolean isCritical = false;
    public boolean isGround;
    /**
     * Updates spent grounded in a row, passed to each PROJECTILE_TICK hook; reset to 0 once
     * airborne.
     */
    public int inGroundTime;
    public int life;
    /**
     * Block state at the shuriken's position when it last struck a block; compared by reference in
     * the update logic to notice that the block changed.
     */
    @Nullable
    public BlockState lastState;

    public TinkerShurikenEntity(EntityType<? extends TinkerShurikenEntity> type, Level world) {
        super(type, world);
    }

    public TinkerShurikenEntity(Level world, LivingEntity player) {
        super(TinkerTransplantUtils.tinkerShurikenEntity.get(), player, world);
    }

    /**
     * A null stack is ignored, leaving any earlier tool in place; otherwise the stack is copied so
     * later changes to the thrower's item do not reach the projectile.
     */
    public void setToolStack(ItemStack itemStack) {
        if (itemStack != null) {
            this.shurikenStack = itemStack.m_41777_();
            this.toolStack = ToolStack.from(itemStack);
            this.statsNBT = this.toolStack.getStats();
        }
    }

    /**
     * True only while grounded and the level reports no collision inside a box 0.06 blocks out
     * from the current position, meaning its support is gone.
     */
    public boolean shouldFall() {
        return this.isGround && this.m_9236_().m_45772_((new AABB(this.m_20182_(), this.m_20182_())).m_82400_(0.06));
    }

    public void startFalling() {
        this.isGround = false;
        Vec3 motion = this.m_20184_();
        // Each motion component is scaled by its own random factor in [0, 0.2), so the freed
        // shuriken drops with a small jitter instead of its old speed.
        this.m_20256_(motion.m_82542_(this.f_19796_.m_188501_() * 0.2F, this.f_19796_.m_188501_() * 0.2F, this.f_19796_.m_188501_() * 0.2F));
        // Reset so the despawn count starts over if it lands again.
        this.life = 0;
    }

    public void tickDespawn() {
        ++this.life;
        // Removal comes after 1200 grounded updates; tickDespawn runs only on the server, so
        // removal is decided there.
        if (this.life >= 1200) {
            this.m_146870_();
        }
    }

    public boolean isGround() {
        return this.isGround;
    }

    public void m_8119_() {
        super.m_8119_();
        Entity shooter = this.m_19749_();
        // Modifier hooks run after the superclass update, so they see this update's movement.
        if (this.toolStack != null) {
            for (ModifierEntry modEntry : this.toolStack.getModifierList()) {
                modEntry.getHook(TinkerTransplantModifierHooks.PROJECTILE_TICK).onTick(this.toolStack, modEntry, this, this.inGroundTime, shooter, this.m_9236_());
            }
        }

        BlockPos blockpos = this.m_20183_();
        BlockState blockstate = this.m_9236_().m_8055_(blockpos);
        if (!blockstate.m_60795_()) {
            VoxelShape voxelshape = blockstate.m_60812_(this.m_9236_(), blockpos);
            if (!voxelshape.m_83281_()) {
                Vec3 position = this.m_20182_();

                // Each box of the block's collision shape is moved to the block's world position;
                // if any contains the shuriken, it counts as grounded even without a new block
                // hit.
                for (AABB aabb : voxelshape.m_83299_()) {
                    if (aabb.m_82338_(blockpos).m_82390_(position)) {
                        this.isGround = true;
                        break;
                    }
                }
            }
        }

        if (this.isGround) {
            // Resting shurikens are held in place by zeroing motion; they are freed only when the
            // space around them is empty and the block differs from the one recorded at impact.
            if (!this.shouldFall()) {
                this.m_20256_(Vec3.f_82478_);
            } else if (this.lastState != blockstate && this.shouldFall()) {
                this.startFalling();
            }

            if (!this.m_9236_().f_46443_) {
                this.tickDespawn();
            }
            ++this.inGroundTime;
        } else {
            this.inGroundTime = 0;
        }

    }

    public void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity hitEntity = result.m_82443_();
        Entity shooter = this.m_19749_();
        if (this.toolStack != null) {
            for (ModifierEntry modEntry : this.toolStack.getModifierList()) {
                modEntry.getHook(TinkerTransplantModifierHooks.ON_HIT_ENTITY).onHitEntity(this.toolStack, modEntry, this, shooter, hitEntity, result, this.m_9236_());
            }
        }

        if (shooter != null && hitEntity instanceof LivingEntity) {
            ((LivingEntity)shooter).m_21335_(hitEntity);
        }

        boolean isEndermanHitEntity = hitEntity.m_6095_() == EntityType.f_20566_;
        if (this.m_6060_() && !isEndermanHitEntity) {
            // Sets the target on fire for 5 seconds if the shuriken itself burns; endermen are
            // excluded.
            hitEntity.m_20254_(5);
        }

        LivingEntity livingEntity = this.m_19749_() instanceof LivingEntity ? (LivingEntity)this.m_19749_() : null;
        // The shuriken survives only when it has a tool, the target is an enderman and either this
        // is the client or the server-side attack reports true; every other entity hit removes it.
        if (this.toolStack != null && (this.m_9236_().f_46443_ || ProjectileAttackUtil.attackEntity(this.shurikenStack.m_41720_(), this, this.toolStack, livingEntity, hitEntity, this.isCritical())) && isEndermanHitEntity) {
            return;
        }
        this.m_146870_();
    }

    protected void m_8060_(BlockHitResult result) {
        // Block hooks run before the superclass handling and before the shuriken is pinned.
        if (this.toolStack != null) {
            for (ModifierEntry modifier : this.toolStack.getModifierList()) {
                modifier.getHook(TinkerTransplantModifierHooks.ON_HIT_BLOCK).onHitBlock(this.toolStack, modifier, this, this.m_19749_(), result, this.m_9236_());
            }
        }

        super.m_8060_(result);
        this.lastState = this.m_9236_().m_8055_(this.m_20183_());
        // Motion becomes the vector from the current position to the impact point. A hit one block
        // ahead on x gives (1, 0, 0), and the step-back below moves the position 0.05 back along
        // it, to x - 0.05.
        Vec3 offset = result.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(offset);
        Vec3 stepBack = offset.m_82541_().m_82490_(0.05F);
        this.m_20343_(this.m_20185_() - stepBack.f_82479_, this.m_20186_() - stepBack.f_82480_, this.m_20189_() - stepBack.f_82481_);
        this.isGround = true;
        // A grounded shuriken loses its critical flag.
        this.setCritical(false);
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        float baseVelocity = velocity;

        // Each PROJECTILE_VELOCITY hook gets the unmodified base speed and the result of the hook
        // before it, so the value from the last hook is the launch speed.
        for (ModifierEntry modifier : this.toolStack.getModifierList()) {
            velocity = modifier.getHook(TinkerTransplantModifierHooks.PROJECTILE_VELOCITY).getVelocity(this.toolStack, modifier, baseVelocity, velocity, this.m_9236_());
        }

        super.m_6686_(x, y, z, velocity, inaccuracy);
    }

    public boolean m_5603_(@NotNull Entity target) {
        return super.m_5603_(target);
    }

    /**
     * Forwards to m_5603_ under a separate name.
     */
    public boolean canHitEntity1(@NotNull Entity target) {
        return this.m_5603_(target);
    }

    public boolean m_150171_(@NotNull Entity target) {
        return super.m_150171_(target);
    }

    /**
     * Forwards to m_150171_ under a separate name.
     */
    public boolean ownedBy1(@NotNull Entity target) {
        return this.m_150171_(target);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setKnockBack(float knockback) {
        this.knockback = knockback;
    }

    public void setCritical(boolean critical) {
        this.isCritical = critical;
    }

    public float getDamage() {
        // The tool's attack damage stat plus the extra damage from setDamage plus 1; a stat of 3
        // with damage 0.5 gives 4.5.
        return this.statsNBT.get(ToolStats.ATTACK_DAMAGE) + this.damage + 1.0F;
    }

    public float getKnockBack() {
        return this.knockback;
    }

    public boolean isCritical() {
        return this.isCritical;
    }

    @NotNull
    protected Item m_7881_() {
        return TinkerTransplantUtils.SHURIKEN.get();
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.shurikenStack != null) {
            // Saved under "Tool" only when a stack was attached.
            tag.m_128365_("Tool", this.shurikenStack.serializeNBT());
        }

        if (this.lastState != null) {
            tag.m_128365_("inBlockState", NbtUtils.m_129202_(this.lastState));
        }

    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The tool is rebuilt from the saved "Tool" tag only if none is present yet.
        if (this.toolStack == null) {
            this.setToolStack(ItemStack.m_41712_(tag.m_128469_("Tool")));
        }

        // Tag type 10 is a compound; the block state is read back through the level's block
        // registry.
        if (tag.m_128425_("inBlockState", 10)) {
            this.lastState = NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("inBlockState"));
        }

    }

    public void writeSpawnData(FriendlyByteBuf buffer) {
        // Sends the projectile's item stack with the spawn packet; readSpawnData stores it on the
        // client copy.
        buffer.m_130055_(this.m_37454_());
    }

    public void readSpawnData(FriendlyByteBuf additionalData) {
        this.m_37446_(additionalData.m_130267_());
    }

    @NotNull
    public Packet<ClientGamePacketListener> m_5654_() {
        // Spawning through NetworkHooks lets writeSpawnData and readSpawnData add the item to the
        // spawn packet.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
