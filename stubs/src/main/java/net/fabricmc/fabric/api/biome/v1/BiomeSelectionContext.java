// Stand-in for Fabric API's BiomeSelectionContext (not the real interface): the biome a
// modification's selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;

public interface BiomeSelectionContext {
    ResourceKey<Biome> getBiomeKey();

    Biome getBiome();

    /** Whether the dimension {@code dimensionKey} exists and its generator can place this biome. */
    boolean canGenerateIn(ResourceKey<LevelStem> dimensionKey);
}
