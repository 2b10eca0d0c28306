// Stand-in for Minecraft's LivingEntity: 20 health, hurt, knockback and hands; only the members called.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    /**
     * Every living entity starts at 20 here, the enderman too; Minecraft gives that one 40.
     */
    private float health = 20.0F;
    private Entity lastHurtMob;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float m_21223_() {
        return health;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    /**
     * Each hit lands in full, with no armor or invulnerability ticks, unlike Minecraft.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) {
            return false;
        }
        health = Math.max(0, health - amount);
        if (health <= 0) {
            // Removed at once; Minecraft plays a 20-tick death first.
            m_142687_(RemovalReason.KILLED);
        }
        return true;
    }

    public void m_147240_(double strength, double x, double z) {
        Vec3 old = m_20184_();
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        // Vertical push is applied even in the air and ignores knockback resistance; Minecraft
        // does neither.
        m_20334_(old.f_82479_ / 2 - push.f_82479_, Math.min(0.4, old.f_82480_ / 2 + strength), old.f_82481_ / 2 - push.f_82481_);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void m_21335_(Entity entity) {
        lastHurtMob = entity;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        health = tag.m_128457_("Health");
    }
}
