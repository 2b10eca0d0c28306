/*
 * Flies a Tinkers tool as a trident-style thrown projectile and drives its modifier hooks from the
 * item stack it carries. The constructor copies the held stack, caches a ToolStack view through
 * getTool, and updateFromStack pushes the stack's loyalty, shine and indestructible values into
 * synced data and fields; loading saved data repeats that when a "Trident" compound is present.
 * m_6686_ scales launch by tool stats, fires the shoot and launch hooks and builds the task
 * schedule that m_8119_ checks each tick. m_8119_ moves the entity, finds block and entity hits,
 * and passes entity hits to m_5790_, which attacks through ToolMixedAttackUtil. Pickup goes
 * through m_142470_ and addToInventory.
 */
package cn.com.zaltarel.entities;

import cn.com.zaltarel.utils.ToolMixedAttackUtil;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.build.ConditionalStatModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.ScheduledProjectileTaskModifierHook;
import slimeknights.tconstruct.library.tools.IndestructibleItemEntity;
import slimeknights.tconstruct.library.tools.capability.EntityModifierCapability;
import slimeknights.tconstruct.library.tools.capability.PersistentDataCapability;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.helper.ModifierUtil;
import slimeknights.tconstruct.library.tools.helper.ToolAttackUtil;
import slimeknights.tconstruct.library.tools.helper.ToolDamageUtil;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.library.utils.Schedule;
import slimeknights.tconstruct.tools.TinkerModifiers;
import slimeknights.tconstruct.tools.entity.ThrownTool;
import slimeknights.tconstruct.tools.modifiers.upgrades.general.MagneticModifier;

public class AmmoEntities extends ThrownTool {

    /**
     * Lazily built view of f_37555_; only getTool assigns it, so whichever stack f_37555_ holds at
     * the first getTool call is the one every later hook and stat lookup reads.
     */
    private IToolStackView tool = null;
    /**
     * Set from the stack's indestructible-entity flag; when true the despawn counter in m_6901_ is
     * not advanced and a pickup-allowed entity is kept after hits in m_5790_.
     */
    private boolean noDespawn = false;
    /**
     * Magnetic modifier level, filled only on the server; 0 disables the pull in m_8119_, which
     * passes magnet - 1, so level 1 reaches applyVelocity as 0.
     */
    private int magnet = 0;
    /**
     * Starts as the empty schedule so m_8119_ skips task checks until m_6686_ replaces it for a
     * non-empty stack.
     */
    private Schedule tasks = Schedule.EMPTY;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AmmoEntities(EntityType<? extends ThrownTrident> pEntityType, Level pLevel) {
        // The raw cast lets a trident entity type be handed to the ThrownTool constructor despite
        // the differing generic bound; the unchecked warning is suppressed above.
        super((EntityType) pEntityType, pLevel);
    }

    public AmmoEntities(EntityType<? extends ThrownTrident> type, Level world, LivingEntity owner, ItemStack heldStack) {
        this(type, world);
        // Places the projectile at the owner's x and z, 0.1 below the owner's m_20188_ height.
        m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
        m_5602_(owner);
        // Only player owners get the ALLOWED pickup state; other owners keep whatever the base
        // class set.
        if (owner instanceof Player) {
            this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
        }

        // f_37555_ must be assigned before the first getTool call below, because getTool caches a
        // ToolStack built from whatever f_37555_ holds at that moment.
        this.f_37555_ = heldStack.m_255036_(1);

        // Inertia is resolved against the owner so conditional modifiers can depend on who threw
        // it, then stored in the WATER_INERTIA entity data.
        float inertia = ConditionalStatModifierHook.getModifiedStat(getTool(), owner, ToolStats.WATER_INERTIA);

        this.f_19804_.m_135381_(WATER_INERTIA, inertia);


        // Copies the tool's modifiers onto the entity's modifier capability so hooks that look at
        // the projectile rather than the stack can see them.
        EntityModifierCapability.getCapability(this).addModifiers(getTool().getModifiers());

        // load important stuff from the stack
        this.m_36781_(ConditionalStatModifierHook.getModifiedStat(getTool(), owner, ToolStats.PROJECTILE_DAMAGE));

        // Runs last so the synced stack, loyalty and flags reflect the copied stack rather than
        // the one set by the base constructor.
        this.updateFromStack();
    }

    private void updateFromStack() {
        // entity data logic
        this.f_19804_.m_135381_(STACK, this.f_37555_);
        // Loyalty is narrowed to a byte for the synced field, so levels above 127 would wrap under
        // Java's cast rules.
        this.f_19804_.m_135381_(f_37558_, (byte) ModifierUtil.getVolatileInt(this.f_37555_, LOYALTY));
        this.f_19804_.m_135381_(f_37554_, ModifierUtil.checkVolatileFlag(this.f_37555_, ModifiableItem.SHINY));
        this.noDespawn = ModifierUtil.checkVolatileFlag(this.f_37555_, IndestructibleItemEntity.INDESTRUCTIBLE_ENTITY);
        // magnet level is only tracked on the server
        if (!m_9236_().f_46443_) {
            // Client copies leave magnet at 0, so the item pull in m_8119_ only runs server side.
            this.magnet = ModifierUtil.getModifierLevel(f_37555_, TinkerModifiers.magnetic.getId());
        }

    }

    private IToolStackView getTool() {
        if (this.tool == null) {
            this.tool = ToolStack.from(this.f_37555_);
        }
        return this.tool;
    }

    /**
     * A null argument is ignored, so the previous owner UUID and entity reference stay in place.
     */
    @Override
    public void m_5602_(@Nullable Entity entity) {
        if (entity != null) {
            this.f_37244_ = entity.m_20148_();
            this.f_150163_ = entity;
        }
    }

    @Override
    public void m_8119_() {

        // One-time landing damage: once f_36704_ climbs past 4 while f_37556_ is false, the tool
        // takes 1 damage and the flag is set; an empty stack skips the damage but still sets the
        // flag.
        if (!this.f_37556_ && this.f_36704_ > 4) {

            if (!this.f_37555_.m_41619_()) {
                ToolDamageUtil.damage(getTool(), 1, (m_19749_() instanceof LivingEntity ? (LivingEntity) m_19749_() : null), f_37555_);
            }
            this.f_37556_ = true;
        }

        Entity entity = this.m_19749_();
        int i = this.f_19804_.m_135370_(f_37558_);
        // Return-to-owner path needs a loyalty value above 0, either the landing flag or m_36797_,
        // an owner, and pickup ALLOWED.
        if (i > 0 && (f_37556_ || this.m_36797_()) && entity != null && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
            // When m_37594_ is false the return is abandoned: the server spawns the stack from
            // m_7941_ at height offset 0.1 and the entity is removed by m_146870_.
            if (!m_37594_()) {
                if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(m_7941_(), 0.1F);
                }

                this.m_146870_();
            } else {
                this.m_36790_(true);
                Vec3 vec3 = entity.m_146892_().m_82546_(this.m_20182_());
                // Vertical nudge scales with loyalty: with loyalty 3 and a 10-block height gap the
                // y position moves by 10 * 0.015 * 3 = 0.45 this tick.
                this.m_20343_(this.m_20185_(), this.m_20186_() + vec3.f_82480_ * 0.015D * (double) i, this.m_20189_());
                if (this.m_9236_().f_46443_) {
                    this.f_19791_ = this.m_20186_();
                }

                // New velocity keeps 95% of the old and adds the unit direction to the owner times
                // 0.05 per loyalty level, so loyalty 3 adds 0.15 per tick.
                double d0 = 0.05D * (double) i;
                this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(vec3.m_82541_().m_82490_(d0)));
                // f_37557_ is 0 only on the first return tick, so the sound plays once per return.
                if (this.f_37557_ == 0) {
                    this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
                }

                ++this.f_37557_;
            }
        }

        // The game event fires once, guarded by f_150164_.
        if (!this.f_150164_) {
            this.m_146852_(GameEvent.f_157778_, this.m_19749_());
            this.f_150164_ = true;
        }

        if (!this.f_37246_) {
            this.f_37246_ = this.m_37276_();
        }

        this.m_6075_();
        boolean flag = this.m_36797_();
        Vec3 vec3 = this.m_20184_();
        // When both previous rotations are still 0, yaw and pitch are derived from the velocity
        // with atan2 and converted to degrees, then copied into the previous values so the first
        // lerp starts there.
        if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
            double d0 = vec3.m_165924_();
            this.m_146922_((float) (Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * (double) (180F / (float) Math.PI)));
            this.m_146926_((float) (Mth.m_14136_(vec3.f_82480_, d0) * (double) (180F / (float) Math.PI)));
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }

        BlockPos blockpos = this.m_20183_();


        BlockState blockstate = this.m_9236_().m_8055_(blockpos);


        // The label lets the nested loop exit both loops at once: f_36703_ is set as soon as the
        // position lies inside any box of the block's collision shape shifted to blockpos.
        alsorandom:
        if (!blockstate.m_60795_() && !flag) {
            VoxelShape voxelshape = blockstate.m_60812_(this.m_9236_(), blockpos);
            if (!voxelshape.m_83281_()) {
                Vec3 vec31 = this.m_20182_();

                for (AABB aabb : voxelshape.m_83299_()) {

                    if (aabb.m_82338_(blockpos).m_82390_(vec31)) {
                        this.f_36703_ = true;
                        break alsorandom;
                    }
                }
            }
        }

        // f_36706_ counts down by one per tick and stops at 0.
        if (this.f_36706_ > 0) {
            --this.f_36706_;
        }

        if (this.m_20070_() || blockstate.m_60713_(Blocks.f_152499_) || this.isInFluidType((fluidType, height) -> this.canFluidExtinguish(fluidType))) {
            this.m_20095_();
        }

        // In-ground branch: a changed block state with m_36798_ true goes to m_36799_, otherwise
        // the server advances the despawn logic; f_36704_ grows every such tick and feeds the
        // landing-damage check above.
        if (this.f_36703_ && !flag) {

            if (this.f_36696_ != blockstate && this.m_36798_()) {
                this.m_36799_();
            } else if (!this.m_9236_().f_46443_) {
                this.m_6901_();
            }

            ++this.f_36704_;
        } else {
            // Flight branch: the in-ground counter resets, and the ray from the current position
            // to position plus velocity is cut short at the first collider block hit.
            this.f_36704_ = 0;
            Vec3 vec32 = this.m_20182_();
            Vec3 vec33 = vec32.m_82549_(vec3);
            HitResult hitResult = this.m_9236_().m_45547_(new ClipContext(vec32, vec33, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (hitResult.m_6662_() != HitResult.Type.MISS) {
                vec33 = hitResult.m_82450_();
            }

            EntityHitResult owner;


            // Each pass looks for the next entity along the clipped ray; the loop also runs after
            // removal while the landing flag is unset and the tool is not broken, and exits
            // through the breaks below.
            while (!this.m_213877_() || !this.f_37556_ && getTool() != null && !getTool().isBroken()) {
                owner = this.m_6351_(vec32, vec33);
                if (owner != null) {
                    hitResult = owner;
                }

                if (hitResult != null && hitResult.m_6662_() == HitResult.Type.ENTITY) {
                    Entity entity2 = ((EntityHitResult) hitResult).m_82443_();
                    Entity entity3 = this.m_19749_();

                    // A player-on-player hit is dropped when m_7099_ of the owner returns false
                    // for the target, so neither the hit nor the loop continuation happen.
                    if (entity2 instanceof Player && (entity3 instanceof Player) && !((Player) entity3).m_7099_((Player) entity2)) {
                        hitResult = null;
                        owner = null;
                    }
                }

                if (hitResult != null && hitResult.m_6662_() != HitResult.Type.MISS && !flag) {
                    // A null Forge result on an entity hit is treated as SKIP_ENTITY, while a null
                    // result on a block hit leaves the loop without processing the hit.
                    ProjectileImpactEvent.ImpactResult result = ForgeEventFactory.onProjectileImpactResultNullable(this, hitResult);
                    if (result == null) {
                        if (hitResult.m_6662_() == HitResult.Type.ENTITY) {
                            result = ProjectileImpactEvent.ImpactResult.SKIP_ENTITY;
                        } else {
                            break;
                        }
                    }
                    switch (result) {
                        case SKIP_ENTITY:
                            if (hitResult.m_6662_() == HitResult.Type.ENTITY) {
                                // The skipped target's id goes into ignoredEntities and owner is
                                // cleared, which ends the loop at the check below; for a block hit
                                // this case still processes the impact.
                                this.ignoredEntities.add(owner.m_82443_().m_19879_());
                                owner = null;
                                break;
                            }
                            this.m_6532_(hitResult);
                            this.f_19812_ = true;
                            break;
                        // Removes the projectile without processing the hit and clears owner so
                        // the loop stops.
                        case STOP_AT_CURRENT_NO_DAMAGE:
                            this.m_146870_();
                            owner = null;
                            break;
                        case STOP_AT_CURRENT:
                            // No break here: this falls through to DEFAULT. The pierce level is set
                            // to 0 past the additive override below, so piercing stops.
                            super.m_36767_((byte) 0);
                        case DEFAULT:
                            this.m_6532_(hitResult);
                            this.f_19812_ = true;
                            break;
                    }
                }

                // Continues only while an entity was hit and pierce is above 0; hitResult is
                // cleared so a later pass acts only on a newly found entity.
                if (owner == null || this.m_36796_() <= 0) {
                    break;
                }

                hitResult = null;
            }

            // A projectile removed during impact handling skips movement, the magnet pull and
            // scheduled tasks this tick.
            if (this.m_213877_()) {
                return;
            }

            vec3 = this.m_20184_();
            double d5 = vec3.f_82479_;
            double d6 = vec3.f_82480_;
            double d1 = vec3.f_82481_;


            // Four particles are spaced at quarter steps along this tick's velocity.
            if (this.m_36792_()) {
                for (int j = 0; j < 4; ++j) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123797_, this.m_20185_() + d5 * (double) j / 4.0D, this.m_20186_() + d6 * (double) j / 4.0D, this.m_20189_() + d1 * (double) j / 4.0D, -d5, -d6 + 0.2D, -d1);
                }
            }


            // The next position uses the velocity before drag and gravity, which only affect the
            // following tick.
            double d7 = this.m_20185_() + d5;
            double d2 = this.m_20186_() + d6;
            double d3 = this.m_20189_() + d1;
            double d4 = vec3.m_165924_();

            // With m_36797_ set the yaw is computed from the reversed horizontal velocity.
            if (flag) {
                this.m_146922_((float) (Mth.m_14136_(-d5, -d1) * (double) (180F / (float) Math.PI)));
            } else {
                this.m_146922_((float) (Mth.m_14136_(d5, d1) * (double) (180F / (float) Math.PI)));
            }

            this.m_146926_((float) (Mth.m_14136_(d6, d4) * (double) (180F / (float) Math.PI)));
            // m_37273_ blends the new pitch and yaw with the previous values to smooth the turn.
            this.m_146926_(m_37273_(this.f_19860_, this.m_146909_()));
            this.m_146922_(m_37273_(this.f_19859_, this.m_146908_()));
            // Air drag is 0.99 per tick; underwater it is replaced by m_6882_ and four bubble
            // particles are spawned behind the projectile.
            float f = 0.99F;
            float f1 = 0.05F;

            if (this.m_20069_()) {
                for (int k = 0; k < 4; ++k) {
                    float f2 = 0.25F;
                    this.m_9236_().m_7106_(ParticleTypes.f_123795_, d7 - d5 * 0.25D, d2 - d6 * 0.25D, d3 - d1 * 0.25D, d5, d6, d1);
                }

                f = this.m_6882_();
            }

            this.m_20256_(vec3.m_82490_((double) f));
            // Gravity subtracts 0.05 after drag unless m_20068_ or m_36797_ is set: a vertical
            // speed of 0.5 becomes 0.495 then 0.445.
            if (!this.m_20068_() && !flag) {
                Vec3 vec34 = this.m_20184_();
                this.m_20334_(vec34.f_82479_, vec34.f_82480_ - (double) 0.05F, vec34.f_82481_);
            }

            this.m_6034_(d7, d2, d3);
            this.m_20101_();
        }

        // The level is passed minus one; the other arguments are passed unchanged to
        // MagneticModifier.
        if (magnet > 0) {
            MagneticModifier.applyVelocity(m_9236_(), m_20182_(), magnet - 1, ItemEntity.class, 3, 0.05f, 32);
        }


        // Scheduled modifier tasks run only after m_6686_ built a non-empty schedule and while the
        // stack is non-empty.
        if (!tasks.isEmpty() && !this.f_37555_.m_41619_()) {
            ScheduledProjectileTaskModifierHook.checkSchedule(getTool(), f_37555_, this, null, tasks);
        }


    }

    @Override
    public void m_6901_() {
        if (this.f_36705_ == AbstractArrow.Pickup.ALLOWED && !this.f_37555_.m_41619_()) {
            // Short-circuiting means the counter only advances while noDespawn is false and
            // loyalty is 0, so indestructible or loyal tools never reach the 6000 limit here.
            if (!noDespawn && this.f_19804_.m_135370_(f_37558_) == 0 && ++this.f_36697_ >= 6000) {
                this.m_146870_();
            }
        } else {
            // Other pickup states or an empty stack use the lower 1200 limit with no exemptions.
            if (++this.f_36697_ >= 1200) {
                this.m_146870_();
            }
        }

    }


    @Override
    public void m_6686_(double pX, double pY, double pZ, float velocity, float inaccuracy) {

        // Tool stats scale the launch before super applies it: a velocity of 2.5 with a velocity
        // stat of 1.2 launches at 3.0; an empty stack launches unchanged.
        if (!f_37555_.m_41619_()) {

            LivingEntity shooter = ModifierUtil.asLiving(this.m_19749_());
            inaccuracy *= ModifierUtil.getInaccuracy(getTool(), shooter);
            velocity *= ConditionalStatModifierHook.getModifiedStat(getTool(), shooter, ToolStats.VELOCITY);

            super.m_6686_(pX, pY, pZ, velocity, inaccuracy);

            ModDataNBT arrowData = PersistentDataCapability.getOrWarn(this);
            // For each modifier the shoot hook runs before the launch hook, both writing to the
            // same persistent data, and the schedule is built only after all hooks have run.
            for (ModifierEntry entry : getTool().getModifiers()) {
                entry.getHook(ModifierHooks.PROJECTILE_SHOT).onProjectileShoot(getTool(), entry, shooter, f_37555_, this, null, arrowData, true);
                entry.getHook(ModifierHooks.PROJECTILE_LAUNCH).onProjectileLaunch(getTool(), entry, shooter, f_37555_, this, null, arrowData, true);
            }
            this.tasks = ScheduledProjectileTaskModifierHook.createSchedule(getTool(), f_37555_, this, null, arrowData);
        } else {
            super.m_6686_(pX, pY, pZ, velocity, inaccuracy);
        }

    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {


        Entity target = pResult.m_82443_();

        if (target != null) {
            // Pierce bookkeeping: the id set and the kill list are created lazily with capacity 5,
            // and the target id is recorded before the attack, so even a failed attack uses up a
            // pierce slot.
            if (this.m_36796_() > 0) {
                if (this.f_36701_ == null) {
                    this.f_36701_ = new IntOpenHashSet(5);
                }

                if (this.f_36702_ == null) {
                    this.f_36702_ = Lists.newArrayListWithCapacity(5);
                }

                // With pierce 2 the set is full at 3 ids, so a fourth hit stops the projectile
                // instead of attacking.
                if (this.f_36701_.size() >= this.m_36796_() + 1) {
                    // Pickup-allowed entities that are indestructible or loyal are kept; anything
                    // else is removed. Either way the landing flag is set and velocity is reversed
                    // and shrunk by (-0.01, -0.1, -0.01).
                    if (this.f_36705_ == AbstractArrow.Pickup.ALLOWED && (noDespawn || this.f_19804_.m_135370_(f_37558_) > 0)) {

                    } else {
                        this.m_146870_();
                    }
                    this.f_37556_ = true;
                    this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
                    return;
                }

                this.f_36701_.add(target.m_19879_());
            }
            // try to perform an attack
            if (!this.f_37555_.m_41619_() && this.m_19749_() instanceof LivingEntity owner) {
                IToolStackView tool = this.getTool();
                if (ToolAttackUtil.canPerformAttack(tool)) {
                    if (ToolAttackUtil.isAttackable(owner, target)) {
                        // Attacks as the owner's off hand with base damage equal to the tool's
                        // attack damage plus 1 (6 gives 7) and knockback from m_150123_, marked as
                        // coming from this projectile.
                        boolean success = ToolMixedAttackUtil.performMixedAttack(tool, ToolAttackContext.attacker(owner).target(target).hand(InteractionHand.OFF_HAND).baseDamage((this.getTool().getStats().get(ToolStats.ATTACK_DAMAGE)) + 1).baseKnockback(this.m_150123_())
                                .projectile(this).build());
                        if (success) {
                            // For the EntityType.f_20566_ target, a successful hit returns early
                            // unless the tool has the enderference modifier, skipping the sound
                            // and the stop logic.
                            if (target.m_6095_() == EntityType.f_20566_ && this.getTool().getModifiers().getLevel(TinkerModifiers.enderference.getId()) == 0) {
                                return;
                            }

                            if (target instanceof LivingEntity livingentity) {

                                // m_21317_ raises m_21234_ by one only on the server and only for
                                // non-piercing projectiles.
                                if (!this.m_9236_().f_46443_ && this.m_36796_() <= 0) {
                                    livingentity.m_21317_(livingentity.m_21234_() + 1);
                                }

                                if (!this.m_9236_().f_46443_ && owner instanceof LivingEntity) {
                                    EnchantmentHelper.m_44823_(livingentity, owner);
                                    EnchantmentHelper.m_44896_(owner, livingentity);
                                }

                                this.m_7761_(livingentity);
                                if (owner != null && livingentity != owner && livingentity instanceof Player && owner instanceof ServerPlayer && !this.m_20067_()) {
                                    ((ServerPlayer) owner).f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132159_, 0.0F));
                                }

                                // Targets for which m_6084_ returns false are collected so the
                                // criteria trigger below receives every one.
                                if (!livingentity.m_6084_() && this.f_36702_ != null) {
                                    this.f_36702_.add(livingentity);
                                }

                                if (!this.m_9236_().f_46443_ && owner instanceof ServerPlayer) {
                                    ServerPlayer serverplayer = (ServerPlayer) owner;
                                    // When the kill list exists the trigger receives the whole
                                    // list; the single-entity form is used only when that list is
                                    // null.
                                    if (this.f_36702_ != null && this.m_36795_()) {
                                        CriteriaTriggers.f_10556_.m_46871_(serverplayer, this.f_36702_);
                                    } else if (!livingentity.m_6084_() && this.m_36795_()) {
                                        CriteriaTriggers.f_10556_.m_46871_(serverplayer, Arrays.asList(new Entity[]{livingentity}));
                                    }
                                }
                            }

                            // Pitch is 1.2 / (random * 0.2 + 0.9), so it falls between about 1.09
                            // and 1.33.
                            this.m_5496_(this.f_36700_, 1.0F, 1.2F / (this.f_19796_.m_188501_() * 0.2F + 0.9F));
                            // Non-piercing projectiles stop after a successful hit using the same
                            // keep-or-remove rule as the pierce limit above.
                            if (this.m_36796_() <= 0) {
                                if (this.f_36705_ == AbstractArrow.Pickup.ALLOWED && (noDespawn || this.f_19804_.m_135370_(f_37558_) > 0)) {

                                } else {
                                    this.m_146870_();
                                }
                                this.f_37556_ = true;
                                this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
                            }
                        }
                    }
                }
            } else {
                // Bounce: velocity reverses at a tenth of its size and yaw turns 180 degrees,
                // including the previous yaw so no interpolation sweep shows.
                target.m_7311_(target.m_20094_());
                this.m_20256_(this.m_20184_().m_82490_(-0.1D));
                this.m_146922_(this.m_146908_() + 180.0F);
                this.f_19859_ += 180.0F;
                // Only once squared speed drops below 1.0E-7 on the server does the bounced
                // projectile settle: it drops its stack when pickup is allowed but it would not be
                // kept, then is removed unless kept.
                if (!this.m_9236_().f_46443_ && (this.m_20184_()).m_82556_() < 1.0E-7D) {
                    if (this.f_36705_ == AbstractArrow.Pickup.ALLOWED && !(noDespawn || this.f_19804_.m_135370_(f_37558_) > 0)) {
                        this.m_5552_(m_7941_(), 0.1F);
                    }
                    if (this.f_36705_ == AbstractArrow.Pickup.ALLOWED && (noDespawn || this.f_19804_.m_135370_(f_37558_) > 0)) {

                    } else {
                        this.m_146870_();
                    }
                    this.f_37556_ = true;
                    this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
                }
            }

        }
    }

    @Override
    protected SoundEvent m_7239_() {
        return SoundEvents.f_11685_;
    }

    @SuppressWarnings("ConstantConditions")
    private boolean addToInventory(Player player) {
        // A matching slot with room grows by exactly one and the search stops; only when no slot
        // matches is the whole stack offered to the inventory.
        ItemStack itemstack = m_7941_();
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stackInSlot = inventory.m_8020_(i);
            // Matching is checked against f_37555_ while the fallback inserts m_7941_, and a
            // matching slot already at its maximum count is passed over.
            if (ItemStack.m_150942_(stackInSlot, f_37555_) && stackInSlot.m_41613_() < stackInSlot.m_41741_()) {
                stackInSlot.m_41769_(1);
                return true;
            }
        }

        // The inventory's insert result decides whether the pickup counts.
        return inventory.m_36054_(itemstack);
    }

    /**
     * Called by a player entity when they collide with an entity
     */
    @Override
    protected boolean m_142470_(Player player) {
        // ALLOWED always tries the inventory, CREATIVE_ONLY returns the m_150110_ flag without
        // adding anything, and other states also require m_36797_ and m_150171_.
        return switch (this.f_36705_) {
            case ALLOWED -> addToInventory(player);
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> this.m_36797_() && this.m_150171_(player) && addToInventory(player);
        };
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Stack-derived data is refreshed only when the tag holds a compound (NBT type 10) under
        // "Trident".
        if (compound.m_128425_("Trident", 10)) {
            this.updateFromStack();
        }
    }

    /**
     * Pierce levels add to the current one: current 1 plus 2 gives 3, so the STOP_AT_CURRENT case
     * calls super directly to reach 0.
     */
    @Override
    public void m_36767_(byte pPierceLevel) {
        super.m_36767_((byte) (this.m_36796_() + pPierceLevel));
    }

    /**
     * Knockback is additive in the same way, adding the argument to the current m_150123_ value.
     */
    @Override
    public void m_36735_(int pKnockback) {
        super.m_36735_(this.m_150123_() + pKnockback);
    }

    /**
     * Exposes the entity's random source to outside callers.
     */
    public RandomSource getRandom() {
        return this.f_19796_;
    }

    /**
     * Number of ticks spent stuck in a block, reset to 0 on each flight tick.
     */
    public int getInGroundTime() {
        return f_36704_;
    }
}
