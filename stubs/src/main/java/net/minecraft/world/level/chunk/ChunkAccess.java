// Stand-in for Minecraft's ChunkAccess (not the real class): a 16x16 column of blocks from minY
// up to minY + height - 1, storing one block state per position.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess implements BlockGetter {
    private final ChunkPos pos;
    private final int minY;
    private final int height;
    /** Null means air. Indexed by y, then z, then x. */
    private final BlockState[] states;

    protected ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.height = height;
        this.states = new BlockState[16 * 16 * height];
    }

    public ChunkPos getPos() {
        return pos;
    }

    public int getMinY() {
        return minY;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Sets the block at {@code pos} (x and z taken within this chunk) and returns the state it
     * replaced. Above or below the chunk nothing is stored and air is returned.
     */
    public abstract BlockState setBlockState(BlockPos pos, BlockState state, boolean moved);

    /** The block at {@code pos} (x and z taken within this chunk); air above or below the chunk. */
    @Override
    public BlockState getBlockState(BlockPos pos) {
        int index = indexOf(pos);
        BlockState state = index < 0 ? null : states[index];
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    /** Stores {@code state} at {@code pos} and returns the state it replaced. */
    protected BlockState storeBlockState(BlockPos pos, BlockState state) {
        int index = indexOf(pos);
        if (index < 0) {
            return Blocks.AIR.defaultBlockState();
        }
        BlockState previous = states[index];
        states[index] = state;
        return previous != null ? previous : Blocks.AIR.defaultBlockState();
    }

    private int indexOf(BlockPos pos) {
        int y = pos.getY() - minY;
        if (y < 0 || y >= height) {
            return -1;
        }
        return (y * 16 + (pos.getZ() & 15)) * 16 + (pos.getX() & 15);
    }
}
