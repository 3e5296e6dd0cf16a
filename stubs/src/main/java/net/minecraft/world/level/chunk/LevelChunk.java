// Stand-in for Minecraft's LevelChunk (not the real class): a chunk of a running world. The
// stand-in server keeps its chunks as ProtoChunks, so nothing here makes one yet; the class is the
// target of the mod's chunk mixin.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(ChunkPos pos, int minY, int height) {
        super(pos, minY, height);
    }

    @Override
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean moved) {
        return storeBlockState(pos, state);
    }
}
