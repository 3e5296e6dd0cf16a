/*
 * Registers a Fabric biome modification on construction that runs for every biome. For each biome
 * it works out which known dimension the biome can generate in, records the biome under that
 * dimension, and then hands the biome to the subclass's setup. An exception in this callback is
 * logged as a warning and only that biome is skipped.
 */
package ru.fenrador.ore_veins.generate

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext
import net.fabricmc.fabric.api.biome.v1.BiomeModifications
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext
import net.fabricmc.fabric.api.biome.v1.ModificationPhase
import net.minecraft.class_1959
import net.minecraft.class_2960
import net.minecraft.class_5321
import ru.fenrador.ore_veins.LOG

/**
 * Permit to catch biome into apply. Use it to catch biome correct dimension
 */
abstract class BiomeModificationBuilder(id: class_2960, phase: ModificationPhase) {
    /**
     * Null is the key for biomes that matched no entry. The map holds only the biomes processed so
     * far.
     */
    val dimensionByBiomes: MutableMap<DimensionInfo?, Set<class_5321<class_1959>>> = mutableMapOf()

    init {
        val modification = BiomeModifications.create(id)
        modification.add(
            phase,
            { true },
            { selectionContext: BiomeSelectionContext, modificationContext: BiomeModificationContext ->
                try {
                    val biome = selectionContext.biome
                    val biomeKey = selectionContext.biomeKey
                    val dimension = DimensionExtractor.getDimension(biome, biomeKey, selectionContext)
                    // A new dimension starts from an empty set. Each addition replaces the stored
                    // set with a new one that includes the key.
                    dimensionByBiomes.compute(dimension) { _, biomes -> (biomes ?: setOf()) + biomeKey }

                    // setup runs after recording, so the map already includes the current biome.
                    setup(modificationContext, biome, biomeKey, dimension)
                } catch (e: Throwable) {
                    LOG.warn("BiomeModificationBuilder exception:\n${e.localizedMessage}")
                }
            }
        )
    }

    abstract fun setup(context: BiomeModificationContext, biome: class_1959, biomeKey: class_5321<class_1959>, dimension: DimensionInfo?)
}
