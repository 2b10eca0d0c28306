/*
 * Arrow tool item that the player throws directly by using it. On the server, use starts a
 * cooldown from the attack speed stat, builds a TinkerArrowEntity carrying the held stack,
 * launches it along the player's view and uses up one arrow unless in creative. Entity creation
 * goes through createProjectile and then supplyInfoToProjectile, which attaches the stack as the
 * entity's tool.
 */
package cn.com.zaltarel.items.tools;

import cn.com.zaltarel.TinkerTransplantUtils;
import cn.com.zaltarel.entities.TinkerArrowEntity;
import cn.com.zaltarel.library.InterfaceProjectileItem;
import cn.com.zaltarel.library.item.tools.ModifiableArrowItem;

import java.util.function.BiFunction;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class Tinker_Arrow extends ModifiableArrowItem implements InterfaceProjectileItem {
    /**
     * Stack handed to spawned arrows when the held stack's tag sets "reload_tinker_arrows"; if it
     * is null, the held stack is used.
     */
    private ItemStack realArrowStack;

    public void setRealArrowStack(ItemStack realArrowStack) {
        this.realArrowStack = realArrowStack;
    }

    public final BiFunction<Level, Player, TinkerArrowEntity> entity;

    public static final ToolDefinition ARROW = ToolDefinition.create(TinkerTransplantUtils.ARROW);

    public Tinker_Arrow(BiFunction<Level, Player, TinkerArrowEntity> entity) {
        super(new Item.Properties(), ARROW);
        this.entity = entity;
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        ToolStack tool = ToolStack.from(itemStack);
        boolean isShrink = true;
        float attackSpeed = tool.getStats().get(ToolStats.ATTACK_SPEED);
        if (!worldIn.m_5776_() && !tool.isBroken()) {
            // Cooldown in ticks is 20 divided by attack speed, cut down to an int: speed 2 gives
            // 10 ticks, 0.5 gives 40, and 0 gives infinity, which the cast clamps to the largest
            // int.
            player.m_36335_().m_41524_(this, (int)(1 / attackSpeed * 20));
            TinkerArrowEntity arrowEntity = (TinkerArrowEntity)this.m_6394_(worldIn, itemStack, player);
            if (player.m_150110_().f_35937_) {
                // Creative players cannot pick the arrow up and keep their stack.
                arrowEntity.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                isShrink = false;
            }

            // Launched along the player's pitch and yaw with speed 0.8 and inaccuracy 1.0.
            arrowEntity.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 0.8F, 1.0F);
            worldIn.m_7967_(arrowEntity);
            if (isShrink) {
                itemStack.m_41774_(1);
            }
        }

        // Reports success for the client side; the arrow is spawned only on the server, and a
        // broken tool spawns nothing.
        return InteractionResultHolder.m_19092_(itemStack, worldIn.m_5776_());
    }

    @NotNull
    public AbstractArrow m_6394_(Level world, @NotNull ItemStack stack, LivingEntity shooter) {
        TinkerArrowEntity arrow = (TinkerArrowEntity)this.createProjectile(stack, world, shooter);

        // With the reload flag set, the arrow carries realArrowStack, or the held stack if that is
        // unset, and its pickup is restricted to creative.
        if (stack.m_41783_().m_128471_("reload_tinker_arrows")) {
            arrow.setRealArrowStack(realArrowStack == null ? stack : realArrowStack);
            arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        }

        this.supplyInfoToProjectile(arrow, stack, world, shooter);
        return arrow;
    }

    @NotNull
    public Projectile createProjectile(ItemStack tool, Level world, LivingEntity shooter) {
        return new TinkerArrowEntity(world, shooter);
    }

    public void supplyInfoToProjectile(@NotNull Projectile projectile, ItemStack tool, Level world, LivingEntity shooter) {
        TinkerArrowEntity newProjectile = (TinkerArrowEntity)projectile;
        newProjectile.setToolStack(tool);
    }
}
