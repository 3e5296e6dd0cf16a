// Stand-in for Minecraft's ChunkGenerator (not the real class): makes a dimension's chunks: fills a
// chunk with terrain, optionally with large ore veins, then decorates it with the placed features
// of its biome.
package net.minecraft.world.level.chunk;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;

public class ChunkGenerator {
    private final List<Holder<Biome>> possibleBiomes;
    private final NoiseGeneratorSettings settings;

    public ChunkGenerator(List<Holder<Biome>> possibleBiomes, NoiseGeneratorSettings settings) {
        this.possibleBiomes = List.copyOf(possibleBiomes);
        this.settings = settings;
    }

    /** The biomes this generator can place. */
    public List<Holder<Biome>> possibleBiomes() {
        return possibleBiomes;
    }

    public NoiseGeneratorSettings settings() {
        return settings;
    }

    /**
     * Fills {@code chunk} with terrain: deepBlock below deepBlockTop, defaultBlock above, up to a
     * top that wanders a few blocks around surfaceY. When oreVeinsEnabled, large copper and iron
     * veins are then cut into it.
     */
    public void fillFromNoise(WorldGenLevel level, ChunkAccess chunk) {
        SimplexNoise surface = new SimplexNoise(new SingleThreadedRandomSource(level.getSeed()));
        ChunkPos pos = chunk.getPos();
        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                int x = pos.getMinBlockX() + dx;
                int z = pos.getMinBlockZ() + dz;
                int top = settings.surfaceY() + (int) Math.round(surface.getValue(x / 32.0, z / 32.0) * 4.0);
                for (int y = settings.minY(); y <= top; y++) {
                    BlockState state = y < settings.deepBlockTop() ? settings.deepBlock() : settings.defaultBlock();
                    chunk.setBlockState(new BlockPos(x, y, z), state, false);
                }
            }
        }
        if (settings.oreVeinsEnabled()) {
            long seed = level.getSeed();
            RandomSource random = new SingleThreadedRandomSource(seed ^ pos.x * 341873128712L ^ pos.z * 132897987541L);
            placeLargeVein(chunk, new SimplexNoise(new SingleThreadedRandomSource(seed + 1)), random,
                    Blocks.STONE, Blocks.COPPER_ORE, Blocks.GRANITE, 0, 50);
            placeLargeVein(chunk, new SimplexNoise(new SingleThreadedRandomSource(seed + 2)), random,
                    Blocks.DEEPSLATE, Blocks.DEEPSLATE_IRON_ORE, Blocks.TUFF, -60, -8);
        }
    }

    /**
     * A large vein follows the thin sheet where the 3D noise is near zero, from minY to maxY, and
     * only through {@code host}: there 30% of the blocks become {@code ore}, the rest
     * {@code filler}.
     */
    private static void placeLargeVein(ChunkAccess chunk, SimplexNoise noise, RandomSource random,
                                       Block host, Block ore, Block filler, int minY, int maxY) {
        ChunkPos pos = chunk.getPos();
        for (int y = minY; y <= maxY; y++) {
            for (int dx = 0; dx < 16; dx++) {
                for (int dz = 0; dz < 16; dz++) {
                    BlockPos at = new BlockPos(pos.getMinBlockX() + dx, y, pos.getMinBlockZ() + dz);
                    if (chunk.getBlockState(at).getBlock() != host) {
                        continue;
                    }
                    if (Math.abs(noise.getValue(at.getX() / 24.0, y / 24.0, at.getZ() / 24.0)) < 0.05) {
                        Block block = random.nextFloat() < 0.3f ? ore : filler;
                        chunk.setBlockState(at, block.defaultBlockState(), false);
                    }
                }
            }
        }
    }

    /**
     * Places, step by step, the placed features of the biome at the centre of {@code chunk}. Each
     * feature gets its own random source, seeded from the world seed, the chunk and the feature's
     * key, so removing one feature does not move the others.
     */
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        ChunkPos pos = chunk.getPos();
        Holder<Biome> biome = level.getBiome(new BlockPos(pos.getMinBlockX() + 8, 64, pos.getMinBlockZ() + 8));
        long chunkSeed = level.getSeed() ^ pos.x * 341873128712L ^ pos.z * 132897987541L;
        for (HolderSet<PlacedFeature> step : biome.value().getGenerationSettings().features()) {
            for (Holder<PlacedFeature> feature : step) {
                long featureSalt = feature.unwrapKey().map(key -> (long) key.location().hashCode()).orElse(0L);
                RandomSource random = new SingleThreadedRandomSource(chunkSeed ^ featureSalt * 0x9E3779B97F4A7C15L);
                feature.value().place(level, random, chunk);
            }
        }
    }
}
