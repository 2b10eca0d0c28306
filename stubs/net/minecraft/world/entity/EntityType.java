// Stand-in for Minecraft's EntityType: a factory and a size; only the vanilla types the mod and the stand-in world use.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    public static final EntityType<ItemEntity> f_20461_ = Builder.<ItemEntity>m_20710_(MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    /**
     * Zombie and enderman create a plain LivingEntity with no AI, unlike Minecraft's own classes.
     */
    public static final EntityType<LivingEntity> f_20501_ = Builder.<LivingEntity>m_20704_(LivingEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("zombie");
    public static final EntityType<LivingEntity> f_20566_ = Builder.<LivingEntity>m_20704_(LivingEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F).m_20712_("enderman");

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final String name;

    private EntityType(EntityFactory<T> factory, float width, float height, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    public float m_20678_() {
        return width;
    }

    public float m_20679_() {
        return height;
    }

    @Override
    public String toString() {
        return name;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped; Minecraft keeps it on the type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>((type, level) -> null);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, width, height, name);
        }
    }
}
