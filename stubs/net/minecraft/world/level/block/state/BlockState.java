// Stand-in for Minecraft's BlockState: a block's one state, a full cube when the block is solid.
package net.minecraft.world.level.block.state;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final VoxelShape shape;

    public BlockState(Block block, boolean solid) {
        this.block = block;
        this.shape = new VoxelShape(solid ? List.of(new AABB(0, 0, 0, 1, 1, 1)) : List.of());
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /**
     * Ignores level and pos, giving a full cube or nothing; in Minecraft the block supplies the
     * shape.
     */
    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return shape;
    }
}
