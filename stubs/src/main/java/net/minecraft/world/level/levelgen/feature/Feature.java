// Stand-in for Minecraft's Feature (not the real class): a kind of world decoration, placed at a
// point with its configuration.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    /** Places the feature at {@code origin}; true when it changed at least one block. */
    public abstract boolean place(FC config, WorldGenLevel level, RandomSource random, BlockPos origin);
}
