/*
 * Arrow entity whose behaviour comes from a ToolStack that setToolStack builds, whether the stack
 * comes from the shooting code, saved NBT or spawn data. Each tick, m_8119_ runs the
 * PROJECTILE_TICK hooks and then handles flight itself: in-block detection, a ray cast, a loop
 * that strikes one entity after another while piercing allows, particles, drag and gravity. Hits
 * go to m_5790_ and m_8060_, which call the ON_HIT_ENTITY and ON_HIT_BLOCK hooks, and entity
 * damage is passed to ProjectileAttackUtil.attackEntity. dealtDamage and piercingIgnoreEntityIds
 * are shared by the tick loop, m_5790_ and m_5603_ to stop repeat hits.
 */
package cn.com.zaltarel.entities;

import cn.com.zaltarel.TinkerTransplantUtils;
import cn.com.zaltarel.library.ProjectileInterface.InterfaceProjectile;
import cn.com.zaltarel.library.ProjectileInterface.TinkerTransplantModifierHooks;
import cn.com.zaltarel.library.utils.ProjectileAttackUtil;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

import slimeknights.tconstruct.TConstruct;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.capability.PersistentDataCapability;
import slimeknights.tconstruct.library.tools.helper.ToolDamageUtil;
import slimeknights.tconstruct.library.tools.nbt.StatsNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class TinkerArrowEntity extends AbstractArrow implements InterfaceProjectile, IEntityAdditionalSpawnData {
    /**
     * Holds the result of m_41777_ on the stack given to setToolStack; this is what gets saved,
     * sent as spawn data and returned on pickup.
     */
    public ItemStack arrowStack = null;
    public ToolStack toolStack = null;
    /**
     * Read only by setToolStack, and neither saved to NBT nor sent as spawn data.
     */
    public ItemStack realArrowStack = null;
    /**
     * Always built from arrowStack, so it keeps those stats even when toolStack is swapped to
     * realArrowStack.
     */
    public StatsNBT statsNBT = StatsNBT.EMPTY;
    /**
     * Once true, the hit loop in m_8119_ stops running and m_5790_ skips its damage logic, though
     * the on-hit hooks still fire.
     */
    public boolean dealtDamage;
    public float damage = 0.0F;
    public float knockback = 0.0F;
    public boolean isCritical = false;
    public BlockState lastState;
    public SoundEvent soundEvent = this.m_7239_();
    /**
     * Ids of entities a piercing arrow has already struck. m_5790_ creates it lazily and m_5603_
     * checks it, so no entity is hit twice.
     */
    @Nullable
    public IntOpenHashSet piercingIgnoreEntityIds;
    /**
     * Living entities killed along a piercing path, handed together to CriteriaTriggers.f_10556_
     * when the shooter is a ServerPlayer.
     */
    @Nullable
    public List<Entity> piercedAndKilledEntities;

    public TinkerArrowEntity(EntityType<? extends TinkerArrowEntity> type, Level world) {
        super(type, world);
    }

    public TinkerArrowEntity(Level world, LivingEntity player) {
        super(TinkerTransplantUtils.tinkerArrowEntity.get(), player, world);
    }

    /**
     * It must run before setToolStack for the "reload_tinker_arrows" swap to apply.
     */
    public void setRealArrowStack(ItemStack itemStack){
        this.realArrowStack = itemStack;
    }

    /**
     * A null stack leaves every field as it was; otherwise all three tool fields are rebuilt from
     * the stack.
     */
    public void setToolStack(@Nullable ItemStack itemStack) {
        if (itemStack != null) {
            this.arrowStack = itemStack.m_41777_();
            this.toolStack = ToolStack.from(this.arrowStack);
            this.statsNBT = toolStack.getStats();

            // When the stack's tag has a true "reload_tinker_arrows", hooks and hit logic use
            // realArrowStack's tool, while arrowStack and statsNBT stay with the given stack.
            if (this.arrowStack.m_41783_() != null && this.arrowStack.m_41783_().m_128471_("reload_tinker_arrows") && this.realArrowStack != null) {
                this.toolStack = ToolStack.from(this.realArrowStack);
            }
        }
    }

    public ToolStack getTool() {
        return this.toolStack;
    }

    /**
     * Returns false when there is no owner or its m_6084_ is false. A ServerPlayer owner must also
     * have m_5833_ false; any other owner passes.
     */
    public boolean isAcceptibleReturnOwner() {
        Entity entity = this.m_19749_();
        if (entity != null && entity.m_6084_()) {
            return !(entity instanceof ServerPlayer) || !entity.m_5833_();
        } else {
            return false;
        }
    }

    /**
     * Needs f_36703_ to be set, plus the level check on a zero-size box at the current position
     * grown by 0.06 on each side, which makes a cube 0.12 across.
     */
    public boolean m_36798_() {
        return this.f_36703_ && this.m_9236_().m_45772_((new AABB(this.m_20182_(), this.m_20182_())).m_82400_(0.06D));
    }

    /**
     * This wrapper and the other ...1 methods give outside code a second, public name for the
     * method each one calls.
     */
    public boolean shouldFall1() {
        return this.m_36798_();
    }

    /**
     * Clears f_36703_ and scales each motion axis by its own f_19796_ draw times 0.2.
     */
    public void m_36799_() {
        this.f_36703_ = false;
        Vec3 motion = this.m_20184_();
        this.m_20256_(motion.m_82542_(this.f_19796_.m_188501_() * 0.2F, this.f_19796_.m_188501_() * 0.2F, this.f_19796_.m_188501_() * 0.2F));
    }

    public void startFalling1() {
        this.m_36799_();
    }

    /**
     * Writes "Tool" and "inBlockState" only when their sources are set; m_7378_ reads back the
     * same two keys.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        if (this.arrowStack != null) {
            compound.m_128365_("Tool", this.arrowStack.serializeNBT());
        }
        if (lastState != null) {
            compound.m_128365_("inBlockState", NbtUtils.m_129202_(lastState));
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Ignores the saved tool if one is already set, so a tool that came from spawn data or
        // setToolStack is not replaced.
        if (toolStack == null) {
            this.setToolStack(ItemStack.m_41712_(compound.m_128469_("Tool")));
        }
        // 10 is the NBT compound tag type, so a missing entry, or one of another type, leaves
        // lastState untouched.
        if (compound.m_128425_("inBlockState", 10)) {
            lastState = NbtUtils.m_247651_(m_9236_().m_246945_(Registries.f_256747_), compound.m_128469_("inBlockState"));
        }
    }

    /**
     * The modifier hooks run before m_6075_ and see the f_36704_ count from earlier ticks. Flight,
     * sticking and hits are all handled here without calling super.m_8119_.
     */
    public void m_8119_() {
        Entity shooter = this.m_19749_();

        //ProjectileTickModifierHook
        if (toolStack != null) {
            for (ModifierEntry entry : toolStack.getModifierList()) {
                entry.getHook(TinkerTransplantModifierHooks.PROJECTILE_TICK).onTick(
                        toolStack, entry, this, this.f_36704_, shooter, this.m_9236_()
                );
            }
        }

        this.m_6075_();
        boolean noPhysics = this.m_36797_();
        Vec3 motion = this.m_20184_();
        // Yaw and pitch are set from the motion only while both previous-rotation fields are still
        // zero; 57.2957763671875 is degrees per radian.
        if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
            double horizontalDistance = motion.m_165924_();
            this.m_146922_((float)(Mth.m_14136_(motion.f_82479_, motion.f_82481_) * 57.2957763671875D));
            this.m_146926_((float)(Mth.m_14136_(motion.f_82480_, horizontalDistance) * 57.2957763671875D));
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }

        BlockPos blockpos = this.m_20183_();
        BlockState blockstate = this.m_9236_().m_8055_(blockpos);

        // Marks the arrow as in a block when its position lies inside any collision box of the
        // block it occupies. Blocks whose m_60795_ is true, and noPhysics, skip the test.
        if (!blockstate.m_60795_() && !noPhysics) {
            VoxelShape voxelshape = blockstate.m_60812_(this.m_9236_(), blockpos);
            if (!voxelshape.m_83281_()) {
                Vec3 position = this.m_20182_();

                for (AABB box : voxelshape.m_83299_()) {
                    if (box.m_82338_(blockpos).m_82390_(position)) {
                        this.f_36703_ = true;
                        break;
                    }
                }
            }
        }

        if (this.f_36706_ > 0) {
            --this.f_36706_;
        }

        // m_20095_ is called when any one of three things holds: m_20070_, the block is
        // Blocks.f_152499_, or a fluid type passes canFluidExtinguish.
        if (this.m_20070_() || blockstate.m_60713_(Blocks.f_152499_) || this.isInFluidType((fluidType, height) -> canFluidExtinguish(fluidType))) {
            this.m_20095_();
        }

        if (this.f_36703_ && !noPhysics) {
            // lastState is compared by reference. The arrow is freed only when the struck block
            // has changed and m_36798_ agrees; otherwise the server runs m_6901_.
            if (this.lastState != blockstate && this.m_36798_()) {
                this.m_36799_();
            } else if (!this.m_9236_().f_46443_) {
                this.m_6901_();
            }

            // Counts consecutive in-block ticks and drops back to zero on the first tick in
            // flight.
            ++this.f_36704_;
        } else {
            this.f_36704_ = 0;
            Vec3 start = this.m_20182_();
            Vec3 end = start.m_82549_(motion);
            // The ray runs from the current position to where this tick's motion would carry the
            // arrow, and stops at the first block collider; fluids are ignored.
            HitResult hitResult = this.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (hitResult.m_6662_() != HitResult.Type.MISS) {
                end = hitResult.m_82450_();
            }

            // Each pass handles one entity: m_5790_ adds its id to piercingIgnoreEntityIds and
            // m_5603_ rejects that id, so the next pass finds the next entity. With a null or
            // broken toolStack the body never runs, so no hit of any kind is applied that tick.
            while(!this.dealtDamage && toolStack != null && !toolStack.isBroken()) {
                EntityHitResult entityHitResult = this.m_6351_(start, end);
                if (entityHitResult != null) {
                    hitResult = entityHitResult;
                }

                if (hitResult != null && hitResult.m_6662_() == HitResult.Type.ENTITY) {
                    Entity hitEntity = ((EntityHitResult)hitResult).m_82443_();
                    Entity shooterOwner = this.m_19749_();
                    // When a player shooter hits a player and the shooter's m_7099_ check fails,
                    // both results are dropped as if nothing was hit.
                    if (hitEntity instanceof Player && shooterOwner instanceof Player && !((Player) shooterOwner).m_7099_((Player) hitEntity)) {
                        hitResult = null;
                        entityHitResult = null;
                    }
                }

                // Forge's onProjectileImpact returns true when the event is cancelled, and in that
                // case m_6532_ is skipped.
                if (hitResult != null && hitResult.m_6662_() != HitResult.Type.MISS && !noPhysics && !ForgeEventFactory.onProjectileImpact(this, hitResult)) {
                    this.m_6532_(hitResult);
                    this.f_19812_ = true;
                }

                // The loop ends after a pass that found no entity, or after one entity when
                // m_36796_ is not positive. After an entity pass hitResult is cleared, so a later
                // pass without a new entity applies nothing, not even the block hit.
                if (entityHitResult == null || this.m_36796_() <= 0) {
                    break;
                }

                hitResult = null;
            }

            // Read again because hit handling may have changed the motion, for example the
            // reversal after a refused attack.
            motion = this.m_20184_();
            double motionX = motion.f_82479_;
            double motionY = motion.f_82480_;
            double motionZ = motion.f_82481_;
            if (this.m_36792_()) {
                // Four particles are spread along this tick's path, at 0, 1/4, 1/2 and 3/4 of the
                // motion.
                for(int k = 0; k < 4; ++k) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123797_, this.m_20185_() + motionX * k / 4.0D, this.m_20186_() + motionY * k / 4.0D, this.m_20189_() + motionZ * k / 4.0D, -motionX, -motionY + 0.2D, -motionZ);
                }
            }

            double nextX = this.m_20185_() + motionX;
            double nextY = this.m_20186_() + motionY;
            double nextZ = this.m_20189_() + motionZ;
            double horizontalDistance = motion.m_165924_();
            if (noPhysics) {
                this.m_146922_((float)(Mth.m_14136_(-motionX, -motionZ) * 57.2957763671875D));
            } else {
                this.m_146922_((float)(Mth.m_14136_(motionX, motionZ) * 57.2957763671875D));
            }

            this.m_146926_((float)(Mth.m_14136_(motionY, horizontalDistance) * 57.2957763671875D));
            this.m_146926_(m_37273_(this.f_19860_, this.m_146909_()));
            this.m_146922_(m_37273_(this.f_19859_, this.m_146908_()));
            float inertia = 0.99F;
            if (this.m_20069_()) {
                for(int l = 0; l < 4; ++l) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123795_, nextX - motionX * 0.25D, nextY - motionY * 0.25D, nextZ - motionZ * 0.25D, motionX, motionY, motionZ);
                }
                // In water, m_6882_ takes the place of the 0.99 used elsewhere.
                inertia = this.m_6882_();
            }

            this.m_20256_(motion.m_82490_(inertia));
            if (!this.m_20068_() && !noPhysics) {
                Vec3 slowedMotion = this.m_20184_();
                // Gravity takes 0.05 off the vertical speed each tick unless m_20068_ is true or
                // noPhysics is set.
                this.m_20334_(slowedMotion.f_82479_, slowedMotion.f_82480_ - 0.05F, slowedMotion.f_82481_);
            }

            // The next position was worked out before drag and gravity, so those only change the
            // following tick's move.
            this.m_6034_(nextX, nextY, nextZ);
            this.m_20101_();
        }
    }

    /**
     * toolStack must be set first, since its modifier list is read with no null check. Each hook
     * gets the original velocity and the value returned by the hook before it, so the last hook's
     * result is used.
     */
    @Override
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        float baseVelocity = velocity;
        for (ModifierEntry entry : toolStack.getModifierList()) {
            velocity = entry.getHook(TinkerTransplantModifierHooks.PROJECTILE_VELOCITY).getVelocity(toolStack, entry, baseVelocity, velocity, this.m_9236_());
        }
        super.m_6686_(x, y, z, velocity, inaccuracy);
    }

    /**
     * The hooks fire on every entity hit, even after dealtDamage; the rest runs only while the
     * tool is unbroken and dealtDamage is false.
     */
    protected void m_5790_(EntityHitResult result) {
        Entity hitEntity = result.m_82443_();
        Entity shooter = this.m_19749_();

        //ProjectileOnHitEntityModifierHook
        if (toolStack != null) {
            for (ModifierEntry entry : toolStack.getModifierList()) {
                entry.getHook(TinkerTransplantModifierHooks.ON_HIT_ENTITY).onHitEntity(
                        toolStack, entry, this, shooter, hitEntity, result, this.m_9236_()
                );
            }
        }

        if (!toolStack.isBroken() && !dealtDamage) {
            if (this.m_36796_() > 0) {
                if (this.piercingIgnoreEntityIds == null) {
                    this.piercingIgnoreEntityIds = new IntOpenHashSet(5);
                }

                if (this.piercedAndKilledEntities == null) {
                    this.piercedAndKilledEntities = Lists.newArrayListWithCapacity(5);
                }

                // Lets m_36796_ + 1 entities be hit. With a value of 2, hits at set sizes 0, 1 and
                // 2 go ahead, and the fourth entity stops the arrow.
                if (this.piercingIgnoreEntityIds.size() >= this.m_36796_() + 1) {
                    this.dealtDamage = true;
                    this.m_20256_(this.m_20184_().m_82542_(0.0D, 0.0D, 0.0D));
                    return;
                }

                this.piercingIgnoreEntityIds.add(hitEntity.m_19879_());
            }

            if (shooter != null && hitEntity instanceof LivingEntity) {
                ((LivingEntity)shooter).m_21335_(hitEntity);
            }

            LivingEntity livingOwner = this.m_19749_() instanceof LivingEntity ? (LivingEntity) this.m_19749_() : null;
            boolean isEnderman = hitEntity.m_6095_() == EntityType.f_20566_;
            // Saved before m_20254_ can change it, so a refused attack puts the earlier value
            // back.
            int fireTicks = hitEntity.m_20094_();

            if (this.m_6060_() && !isEnderman) {
                hitEntity.m_20254_(5);
            }

            this.setCritical(this.m_36792_());
            // Knockback is 60% of m_150123_, set before the attack so that attackEntity pushes with it.
            this.setKnockBack(this.m_150123_() * 0.6F);

            if (toolStack != null) {
                // The attack runs only on the server; on the client this test is false and the
                // else branch runs with no attack. A refused attack turns the yaw and its previous
                // value by 180 together and ends further damage.
                if (!this.m_9236_().f_46443_ && !ProjectileAttackUtil.attackEntity(arrowStack.m_41720_(), this, toolStack, livingOwner, hitEntity, false)) {
                    hitEntity.m_7311_(fireTicks);
                    this.m_20256_(this.m_20184_().m_82490_(-0.1D));
                    this.m_146922_(this.m_146908_() + 180.0F);
                    this.f_19859_ += 180.0F;
                    this.dealtDamage = true;
                } else {
                    if (isEnderman) {
                        // An enderman target returns here before the sound plays and before
                        // dealtDamage is set, so the arrow can still hit again.
                        return;
                    }
                    if (hitEntity instanceof LivingEntity livingEntity) {
                        if (!this.m_9236_().f_46443_ && shooter instanceof LivingEntity) {
                            EnchantmentHelper.m_44823_(livingEntity, shooter);
                            EnchantmentHelper.m_44896_((LivingEntity) shooter, livingEntity);
                        }

                        this.m_7761_(livingEntity);
                        if (shooter != null && livingEntity != shooter && livingEntity instanceof Player && shooter instanceof ServerPlayer && !this.m_20067_()) {
                            ((ServerPlayer) shooter).f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132159_, 0.0F));
                        }

                        // Only piercing arrows record kills, because the list exists only once
                        // m_36796_ has been positive.
                        if (!hitEntity.m_6084_() && this.piercedAndKilledEntities != null) {
                            this.piercedAndKilledEntities.add(livingEntity);
                        }

                        if (!this.m_9236_().f_46443_ && shooter instanceof ServerPlayer serverPlayer) {
                            // With m_36795_ true, the trigger gets the piercing kill list when
                            // there is one, otherwise a one-item list if this hit killed the
                            // target.
                            if (this.piercedAndKilledEntities != null && this.m_36795_()) {
                                CriteriaTriggers.f_10556_.m_46871_(serverPlayer, this.piercedAndKilledEntities);
                            } else if (!hitEntity.m_6084_() && this.m_36795_()) {
                                CriteriaTriggers.f_10556_.m_46871_(serverPlayer, Arrays.asList(hitEntity));
                            }
                        }
                    }
                    // The pitch is 1.2 divided by a random term; a draw of 0.5 gives 1.2 / (0.1 +
                    // 0.9) = 1.2.
                    this.m_5496_(this.soundEvent, 1.0F, 1.2F / (this.f_19796_.m_188501_() * 0.2F + 0.9F));
                    // A non-piercing arrow stops dealing damage after its first hit that was not
                    // refused.
                    if (this.m_36796_() <= 0) {
                        this.dealtDamage = true;
                        this.m_20256_(this.m_20184_().m_82542_(-0.01D, 0.1D, -0.01D));
                    }
                }
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        // Recorded before the hooks and super run, so that m_8119_ can later tell whether the
        // struck block has changed.
        this.lastState = this.m_9236_().m_8055_(result.m_82425_());
        //ProjectileOnHitBlockModifierHook
        if (toolStack != null) {
            for (ModifierEntry entry : toolStack.getModifierList()) {
                entry.getHook(TinkerTransplantModifierHooks.ON_HIT_BLOCK).onHitBlock(
                        toolStack, entry, this, this.m_19749_(), result, this.m_9236_()
                );
            }
        }
        super.m_8060_(result);
    }

    @Override
    public void m_6123_(Player pEntity) {
        // Only the owner, or any player when there is no owner, reaches the parent handling.
        if (m_150171_(pEntity) || this.m_19749_() == null) {
            super.m_6123_(pEntity);
        }
    }

    @Override
    public void m_6901_() {
        // toolStack must be set here. With pickup ALLOWED and any Loyal_Arrow_Recycle level, the
        // parent m_6901_ is skipped while the arrow stays in a block.
        int recycleLevel = toolStack.getModifiers().getLevel(TinkerTransplantUtils.Loyal_Arrow_Recycle.getId());
        if (!(this.f_36705_ == Pickup.ALLOWED && recycleLevel > 0)) {
            super.m_6901_();
        }
    }

    @Override
    public boolean m_5603_(Entity pEntity) {
        // Adds the already-pierced filter on top of the parent's rules.
        return super.m_5603_(pEntity) && (this.piercingIgnoreEntityIds == null || !this.piercingIgnoreEntityIds.contains(pEntity.m_19879_()));
    }

    public boolean canHitEntity1(Entity entity) {
        return this.m_5603_(entity);
    }

    @Override
    public boolean m_150171_(Entity pEntity) {
        return super.m_150171_(pEntity);
    }

    public boolean ownedBy1(Entity entity) {
        return this.m_150171_(entity);
    }

    @Override
    public void setDamage(float damage)
    {
        this.damage = damage;
    }

    @Override
    public void setKnockBack(float knockback)
    {
        this.knockback = knockback;
    }

    @Override
    public void setCritical(boolean isCritical)
    {
        this.isCritical = isCritical;
    }

    @Override
    public float getDamage()
    {
        // The attack damage stat plus damage plus 1: a stat of 4 with damage 2 gives 7.
        return statsNBT.get(ToolStats.ATTACK_DAMAGE) + this.damage + 1;
    }

    @Override
    public float getKnockBack()
    {
        return this.knockback;
    }

    @Override
    public boolean isCritical()
    {
        return this.isCritical;
    }

    @Override
    public ItemStack m_7941_() {
        Level world = this.m_9236_();
        Entity shooter = this.m_19749_();
        // m_41764_(1) is applied to arrowStack itself, not only to the returned stack.
        this.arrowStack.m_41764_(1);
        ItemStack pickupStack = this.arrowStack.m_41777_();

        // On the server while pickup is ALLOWED, the returned copy carries 1 durability of wear, so
        // a pickup that fails costs nothing. The shooter is cast to LivingEntity for it.
        if (!toolStack.isBroken() && !world.f_46443_ && f_36705_ == Pickup.ALLOWED) {
            ToolDamageUtil.damageAnimated(ToolStack.from(pickupStack), 1, (LivingEntity) shooter);
        }

        // Every call clears "enderporting_primary", the flag that m_142687_ checks before it lets
        // removal go ahead.
        PersistentDataCapability.getOrWarn(this).remove(TConstruct.getResource("enderporting_primary"));
        return pickupStack;
    }

    public ItemStack getPickupItem1() {
        return this.m_7941_();
    }

    @Override
    protected boolean m_142470_(Player pPlayer) {
        // The right side runs only when the parent refuses. m_7941_ comes last, so its wear and
        // flag clearing happen only after the other checks pass.
        return super.m_142470_(pPlayer) || this.m_36797_() && this.m_150171_(pPlayer) && (this.f_36705_ == Pickup.ALLOWED || this.f_36705_ == Pickup.CREATIVE_ONLY && pPlayer.m_150110_().f_35937_) && pPlayer.m_150109_().m_36054_(this.m_7941_());
    }

    public boolean tryPickup1(Player pPlayer) {
        return this.m_142470_(pPlayer);
    }

    protected float m_6882_() {
        // Water drag is 0.6 by default; any level of Like_Fish_In_Water raises it to the 0.99 used
        // out of water.
        float waterInertia = 0.6F;
        if (this.toolStack.getModifierLevel(TinkerTransplantUtils.Like_Fish_In_Water.getId()) > 0) {
            waterInertia = 0.99F;
        }
        return waterInertia;
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        // readSpawnData passes this stack to setToolStack; realArrowStack is not sent, so the
        // client builds toolStack from this stack.
        buffer.m_130055_(this.arrowStack);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData) {
        this.setToolStack(additionalData.m_130267_());
    }

    @Override
    public void m_142687_(RemovalReason removalReason) {
        // While the persistent flag is true, a removal only clears the flag and the entity stays;
        // the next removal goes through to the parent.
        if (PersistentDataCapability.getOrWarn(this).getBoolean(TConstruct.getResource("enderporting_primary"))) {
            PersistentDataCapability.getOrWarn(this).remove(TConstruct.getResource("enderporting_primary"));
        } else {
            super.m_142687_(removalReason);
        }
    }

    @NotNull
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
