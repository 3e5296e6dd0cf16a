// Stand-in for Fabric API's BiomeModificationContext (not the real interface): the changes a
// modification may make to a selected biome.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public interface BiomeModificationContext {
    GenerationSettingsContext getGenerationSettings();

    interface GenerationSettingsContext {
        /** Takes the placed feature {@code placedFeatureKey} out of the biome; false when it had none. */
        boolean removeFeature(ResourceKey<PlacedFeature> placedFeatureKey);
    }
}
