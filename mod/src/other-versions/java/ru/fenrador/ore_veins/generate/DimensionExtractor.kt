/*
 * Maps a biome to a DimensionInfo by asking the selection context whether the biome can generate
 * in each entry's level stem.
 */
package ru.fenrador.ore_veins.generate

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext
import net.minecraft.class_1959
import net.minecraft.class_5321

object DimensionExtractor {
    fun getDimension(biome: class_1959, biomeKey: class_5321<class_1959>, selectionContext: BiomeSelectionContext): DimensionInfo? {
        return fromBiomeOptions(biome, biomeKey, selectionContext)
    }

    private fun fromBiomeOptions(
        biome: class_1959,
        biomeKey: class_5321<class_1959>,
        selectionContext: BiomeSelectionContext
    ): DimensionInfo? {
        // Entries are tried in declaration order and the first match wins; null means none
        // matched.
        DimensionInfo.entries.forEach {
            if (selectionContext.canGenerateIn(it.dimensionOptions)) {
                return it
            }
        }
        return null
    }
}
