// Stand-in for Minecraft's ProtoChunk (not the real class): a chunk while it is being generated.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public class ProtoChunk extends ChunkAccess {
    public ProtoChunk(ChunkPos pos, int minY, int height) {
        super(pos, minY, height);
    }

    @Override
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean moved) {
        return storeBlockState(pos, state);
    }
}
