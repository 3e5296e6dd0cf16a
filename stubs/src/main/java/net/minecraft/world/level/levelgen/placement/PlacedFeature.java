// Stand-in for Minecraft's PlacedFeature (not the real class): a configured feature with where to
// place it in a chunk: `count` times per chunk, at a random x and z in the chunk and a random y
// from bottom to top (both included).
package net.minecraft.world.level.levelgen.placement;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, int count, VerticalAnchor bottom, VerticalAnchor top) {
    /** The configured feature this placed feature places. */
    public List<ConfiguredFeature<?, ?>> getFeatures() {
        return List.of(feature.value());
    }

    /** Places the feature in {@code chunk}; true when any placement changed a block. */
    public boolean place(WorldGenLevel level, RandomSource random, ChunkAccess chunk) {
        ChunkPos pos = chunk.getPos();
        int minY = bottom.resolveY(chunk.getMinY(), chunk.getHeight());
        int maxY = top.resolveY(chunk.getMinY(), chunk.getHeight());
        if (maxY < minY) {
            return false;
        }
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            int x = pos.getMinBlockX() + random.nextInt(16);
            int z = pos.getMinBlockZ() + random.nextInt(16);
            int y = minY + random.nextInt(maxY - minY + 1);
            changed |= feature.value().place(level, random, new BlockPos(x, y, z));
        }
        return changed;
    }
}
