// Stand-in for Minecraft's Block: a block is solid (a full cube) or not, and has one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(boolean solid) {
        this.defaultState = new BlockState(this, solid);
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}
