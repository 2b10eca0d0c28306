// Stand-in for Minecraft's AbstractArrow: only the members this mod calls; the mod's arrow ticks itself.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Has no tick of its own, so nothing here moves, hits or falls as Minecraft's arrow tick does.
 */
public abstract class AbstractArrow extends Projectile {
    private static final SoundEvent ARROW_HIT = new SoundEvent(new ResourceLocation("entity.arrow.hit"));
    public boolean f_36703_;
    public int f_36704_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    public int f_36706_;
    private double baseDamage = 2.0;
    private int knockback;
    private int life;
    private byte pierceLevel;
    private boolean critArrow;
    private boolean noPhysics;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
        if (shooter instanceof Player) {
            f_36705_ = Pickup.ALLOWED;
        }
    }

    protected EntityHitResult m_6351_(Vec3 from, Vec3 to) {
        return ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(m_20184_()).m_82400_(1.0), this::m_5603_);
    }

    /** Sticks at the hit: moved back 0.05 from it, in the ground, shaking, no longer critical or piercing. */
    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 offset = result.m_82450_().m_82492_(m_20185_(), m_20186_(), m_20189_());
        m_20256_(offset);
        Vec3 back = offset.m_82541_().m_82490_(0.05);
        m_20343_(m_20185_() - back.f_82479_, m_20186_() - back.f_82480_, m_20189_() - back.f_82481_);
        f_36703_ = true;
        f_36706_ = 7;
        critArrow = false;
        pierceLevel = 0;
    }

    @Override
    public void m_6123_(Player player) {
        if (!m_9236_().f_46443_ && (f_36703_ || noPhysics) && f_36706_ <= 0 && m_142470_(player)) {
            m_146870_();
        }
    }

    protected boolean m_142470_(Player player) {
        return switch (f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
    }

    protected abstract ItemStack m_7941_();

    protected void m_6901_() {
        if (++life >= 1200) {
            m_146870_();
        }
    }

    protected SoundEvent m_7239_() {
        return ARROW_HIT;
    }

    protected void m_7761_(LivingEntity target) {
    }

    public double m_36789_() {
        return baseDamage;
    }

    public boolean m_36792_() {
        return critArrow;
    }

    public void m_36762_(boolean critArrow) {
        this.critArrow = critArrow;
    }

    public boolean m_36797_() {
        return noPhysics;
    }

    public void m_36790_(boolean noPhysics) {
        this.noPhysics = noPhysics;
    }

    /**
     * Fixed false; Minecraft reads the crossbow flag.
     */
    public boolean m_36795_() {
        return false;
    }

    public byte m_36796_() {
        return pierceLevel;
    }

    public void m_36767_(byte pierceLevel) {
        this.pierceLevel = pierceLevel;
    }

    public int m_150123_() {
        return knockback;
    }

    public void m_36735_(int knockback) {
        this.knockback = knockback;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128405_("pickup", f_36705_.ordinal());
        tag.m_128379_("crit", critArrow);
        tag.m_128405_("PierceLevel", pierceLevel);
        tag.m_128347_("damage", baseDamage);
        tag.m_128405_("life", life);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        // An out-of-range ordinal throws here; Minecraft falls back to DISALLOWED.
        f_36705_ = Pickup.values()[tag.m_128451_("pickup")];
        critArrow = tag.m_128471_("crit");
        pierceLevel = (byte) tag.m_128451_("PierceLevel");
        baseDamage = tag.m_128459_("damage");
        life = tag.m_128451_("life");
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
