// Stand-in for Minecraft's ConfiguredFeature (not the real class): a feature together with the
// configuration it is placed with.
package net.minecraft.world.level.levelgen.feature;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        return feature.place(config, level, random, origin);
    }

    /** The configured features nested in this one's configuration. */
    public List<Holder<ConfiguredFeature<?, ?>>> getSubFeatures() {
        return config.getSubFeatures();
    }
}
