/*
 * Exposes damage, knockback and critical values held by a projectile;
 * ProjectileAttackUtil.attackEntity reads all three getters in place of the tool's stats when a
 * projectile implements this.
 */
package cn.com.zaltarel.library.ProjectileInterface;

public interface InterfaceProjectile {
    /*
     * 设置飞行道具的基础伤害
     */
    void setDamage(float damage);

    /*
     * 设置飞行道具的击退效果
     */
    void setKnockBack(float knockBack);

    /*
     * 是否造成暴击
     */
    void setCritical(boolean critical);

    /*
     * 获取飞行道具的基础伤害
     */
    float getDamage();

    /*
     * 获取飞行道具的击退值
     */
    float getKnockBack();

    /*
     * 是否造成暴击
     */
    boolean isCritical();
}
