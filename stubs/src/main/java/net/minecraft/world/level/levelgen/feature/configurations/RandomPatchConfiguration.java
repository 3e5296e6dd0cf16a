// Stand-in for Minecraft's RandomPatchConfiguration (not the real class): a patch made by placing
// another placed feature several times around a point.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record RandomPatchConfiguration(Holder<PlacedFeature> feature) implements FeatureConfiguration {
    @Override
    public List<Holder<ConfiguredFeature<?, ?>>> getSubFeatures() {
        return List.of(feature.value().feature());
    }
}
