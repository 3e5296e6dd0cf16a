/*
 * Maps a biome to the first DimensionInfo entry whose level stem the selection context reports the
 * biome can generate in, or to null if none matches.
 */
package ru.fenrador.ore_veins.generate

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.biome.Biome

object DimensionExtractor {
    fun getDimension(biome: Biome, biomeKey: ResourceKey<Biome>, selectionContext: BiomeSelectionContext): DimensionInfo? {

        return fromBiomeOptions(biome, biomeKey, selectionContext)
    }

    private fun fromBiomeOptions(biome: Biome, biomeKey: ResourceKey<Biome>, selectionContext: BiomeSelectionContext): DimensionInfo? {
        // Entries are checked in declaration order: OVERWORLD, then NETHER, then END. A biome
        // valid in several dimensions gets the earliest one.
        DimensionInfo.values().forEach { info ->
            if (selectionContext.canGenerateIn(info.dimensionOptions)) {
                return info
            }
        }
        return null
    }
}
