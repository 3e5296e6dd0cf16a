// Stand-in for Minecraft's WorldGenRegion (not the real class): the chunks of one dimension being
// generated, seen as one world. Biomes are laid out by seeded 2D noise over the generator's
// possible biomes.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;

public class WorldGenRegion implements WorldGenLevel {
    private final long seed;
    private final ChunkGenerator generator;
    private final SimplexNoise biomeNoise;
    private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();

    public WorldGenRegion(long seed, ChunkGenerator generator) {
        this.seed = seed;
        this.generator = generator;
        this.biomeNoise = new SimplexNoise(new SingleThreadedRandomSource(seed + 3));
    }

    public void addChunk(ChunkAccess chunk) {
        chunks.put(chunk.getPos(), chunk);
    }

    @Override
    public long getSeed() {
        return seed;
    }

    private ChunkAccess chunkAt(BlockPos pos) {
        return chunks.get(new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4));
    }

    /** Throws when the chunk is not part of this region. */
    @Override
    public ChunkAccess getChunk(BlockPos pos) {
        ChunkAccess chunk = chunkAt(pos);
        if (chunk == null) {
            throw new IllegalStateException("Chunk of " + pos + " is not part of this region");
        }
        return chunk;
    }

    /** The biome over the column of {@code pos}: the noise value picks one of the possible biomes. */
    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        List<Holder<Biome>> biomes = generator.possibleBiomes();
        double value = biomeNoise.getValue(pos.getX() / 96.0, pos.getZ() / 96.0);
        int index = (int) Math.floor((value + 1.0) / 2.0 * biomes.size());
        return biomes.get(Math.max(0, Math.min(biomes.size() - 1, index)));
    }

    /** Air outside the region's chunks. */
    @Override
    public BlockState getBlockState(BlockPos pos) {
        ChunkAccess chunk = chunkAt(pos);
        return chunk == null ? Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state) {
        ChunkAccess chunk = chunkAt(pos);
        if (chunk == null) {
            return false;
        }
        chunk.setBlockState(pos, state, false);
        return true;
    }
}
