/*
 * Draws a TinkerShurikenEntity as its item model, skipping its first ticks while it is near the
 * camera. It turns the pose 90 degrees about Axis.f_252529_, spins it about Axis.f_252403_ until
 * isGround is true, nudges it, then hands the item from m_7846_ to the ItemRenderer before the
 * parent render runs.
 */
package cn.com.zaltarel.client;

import cn.com.zaltarel.entities.TinkerShurikenEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;

public class RenderTinkerShuriken extends EntityRenderer<TinkerShurikenEntity>
{

    private final ItemRenderer itemRenderer;

    public RenderTinkerShuriken(EntityRendererProvider.Context context)
    {
        super(context);
        // Fetched once from the context and reused for every frame this renderer draws.
        this.itemRenderer =  context.m_174025_();
    }
    @Override
    public void m_7392_(TinkerShurikenEntity entity, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource buffIn, int packedLightIn)
    {
        // Skip the first ticks while the shuriken is still close to the camera
        if (entity.f_19797_ < 2 && this.f_114476_.f_114358_.m_90592_().m_20280_(entity) < 12.25D)
        {
            return;
        }
        matrixStackIn.m_85836_();
        matrixStackIn.m_252781_(Axis.f_252529_.m_252977_(90F));

        if (!entity.isGround()){
            // The spin grows by 30 degrees per tick and is negative, and Java's % keeps the sign:
            // at f_19797_ 13 and partialTicks 0.5 the angle is -(13.5 * 30) % 360 = -405 % 360 =
            // -45.
            matrixStackIn.m_252781_(Axis.f_252403_.m_252977_(-(entity.f_19797_ + partialTicks) * 30 % 360));
        }
        else {
            matrixStackIn.m_252781_(Axis.f_252403_.m_252977_(0));
        }

        matrixStackIn.m_85837_(-0.03125F, -0.09375F, 0);
        this.itemRenderer.m_269128_(entity.m_7846_(), ItemDisplayContext.GROUND, packedLightIn, OverlayTexture.f_118083_, matrixStackIn, buffIn, entity.m_9236_(), entity.m_19879_());

        // Balances the m_85836_ made before the rotations, and comes before super.m_7392_ so the
        // parent does not see them.
        matrixStackIn.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, matrixStackIn, buffIn, packedLightIn);
    }

    @Override
    public ResourceLocation m_5478_(TinkerShurikenEntity tinkerShurikenEntity) {
        // Every shuriken reports the same InventoryMenu.f_39692_ location, whatever its item.
        return InventoryMenu.f_39692_;
    }
}
