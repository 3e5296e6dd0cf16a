// Stand-in for Minecraft's WorldGenLevel (not the real class): the world as seen by chunk
// decoration: its seed, its chunks, its biomes and its blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public interface WorldGenLevel extends BlockGetter {
    long getSeed();

    /** The chunk that holds the block position {@code pos}. */
    ChunkAccess getChunk(BlockPos pos);

    Holder<Biome> getBiome(BlockPos pos);

    /** Sets the block at {@code pos}; false when no chunk of this level holds it. */
    boolean setBlock(BlockPos pos, BlockState state);
}
