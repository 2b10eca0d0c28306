// Stand-in for Minecraft's ThrowableItemProjectile: an item thrown with drag and gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class ThrowableItemProjectile extends Projectile {
    private ItemStack item = ItemStack.f_41583_;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    public void m_37446_(ItemStack stack) {
        item = stack.m_41777_();
    }

    protected ItemStack m_37454_() {
        return item;
    }

    public ItemStack m_7846_() {
        return item.m_41619_() ? new ItemStack(m_7881_()) : item;
    }

    protected abstract Item m_7881_();

    /** Hits what its motion reaches, then moves, slowed by drag (more in water) and pulled by gravity. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            m_6532_(hit);
        }
        m_20101_();
        Vec3 motion = m_20184_();
        Vec3 next = m_20182_().m_82549_(motion);
        // Rotation is set straight to the motion's heading here, while Minecraft eases it only
        // part of the way toward that heading each tick.
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180 / Math.PI));
        m_146926_((float) (Math.atan2(motion.f_82480_, motion.m_165924_()) * 180 / Math.PI));
        m_20256_(motion.m_82490_(m_20069_() ? 0.8 : 0.99));
        if (!m_20068_()) {
            // Gravity is fixed at 0.03 here, while Minecraft reads it from getGravity, which
            // subclasses may override.
            m_20256_(m_20184_().m_82520_(0, -0.03, 0));
        }
        m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (!item.m_41619_()) {
            tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }
}
