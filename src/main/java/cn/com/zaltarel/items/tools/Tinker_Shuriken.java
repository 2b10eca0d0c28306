/*
 * A Tinkers modifiable item that is thrown on use. When worldIn.m_5776_() is false and the tool is
 * not broken, it builds a TinkerShurikenEntity through createProjectile and hands it the used
 * stack through supplyInfoToProjectile. It then launches the entity from the player's view angles,
 * adds it to the level, and takes one item from the stack unless the player's f_35937_ flag is
 * set.
 */
package cn.com.zaltarel.items.tools;

import cn.com.zaltarel.ZaltaRel_Main;
import cn.com.zaltarel.entities.TinkerShurikenEntity;
import cn.com.zaltarel.library.InterfaceProjectileItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class Tinker_Shuriken extends ModifiableItem implements InterfaceProjectileItem {
    /**
     * Its id zaltarel:shuriken is what MaterialRegister turns into the path of the JSON that
     * supplies this tool's base stats.
     */
    public static final ToolDefinition SHURIKEN = ToolDefinition.create(new ResourceLocation(ZaltaRel_Main.MOD_ID, "shuriken"));

    public Tinker_Shuriken() {
        super(new Item.Properties(), SHURIKEN);
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        ToolStack tool = ToolStack.from(itemStack);
        // If either check fails, nothing is spawned or consumed, yet the same stack is still
        // returned in the result below.
        if (!worldIn.m_5776_() && !tool.isBroken()) {
            Projectile shuriken = this.createProjectile(itemStack, worldIn, player);
            this.supplyInfoToProjectile(shuriken, itemStack, worldIn, player);
            // The throw speed is the shuriken's velocity stat.
            shuriken.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, tool.getStats().get(ToolStats.VELOCITY), 1.0F);
            worldIn.m_7967_(shuriken);
            if (!player.m_150110_().f_35937_) {
                itemStack.m_41774_(1);
            }
        }

        return InteractionResultHolder.m_19092_(itemStack, worldIn.m_5776_());
    }

    @NotNull
    public Projectile createProjectile(ItemStack tool, Level world, LivingEntity shooter) {
        return new TinkerShurikenEntity(world, shooter);
    }

    public void supplyInfoToProjectile(@NotNull Projectile projectile, ItemStack tool, Level world, LivingEntity shooter) {
        // The cast relies on the projectile coming from createProjectile above. Both calls receive
        // the used stack before the shrink, since the shrink happens only after spawning.
        TinkerShurikenEntity shuriken = (TinkerShurikenEntity)projectile;
        shuriken.setToolStack(tool);
        shuriken.m_37446_(tool);
    }
}
