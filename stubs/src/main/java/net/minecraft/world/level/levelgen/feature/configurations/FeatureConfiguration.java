// Stand-in for Minecraft's FeatureConfiguration (not the real class): the settings a feature is
// placed with.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public interface FeatureConfiguration {
    /** The configured features that these settings nest; none unless a configuration says so. */
    default List<Holder<ConfiguredFeature<?, ?>>> getSubFeatures() {
        return List.of();
    }
}
