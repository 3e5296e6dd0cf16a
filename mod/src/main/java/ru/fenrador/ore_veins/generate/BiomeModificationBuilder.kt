/*
 * Registers a Fabric biome modification when constructed and runs it for every biome. For each
 * biome it works out the dimension, records the biome under that dimension, then passes everything
 * to the subclass's setup. dimensionByBiomes is filled only inside this callback.
 */
package ru.fenrador.ore_veins.generate

import net.fabricmc.fabric.api.biome.v1.BiomeModifications
import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext
import net.fabricmc.fabric.api.biome.v1.ModificationPhase
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.biome.Biome

import ru.fenrador.ore_veins.LOG

abstract class BiomeModificationBuilder(id: Identifier, phase: ModificationPhase) {
    /**
     * The key is the detected dimension, or null when none matched. Each value is a set of biome
     * keys, so a biome seen twice is stored once.
     */
    val dimensionByBiomes = mutableMapOf<DimensionInfo?, Set<ResourceKey<Biome>>>()

    init {
        val modification = BiomeModifications.create(id)
        // The selector returns true, so every biome reaches this callback.
        modification.add(phase, { selectionContext -> true }) { selectionContext, modificationContext ->
            try {
                val biome = selectionContext.getBiome()
                val biomeKey = selectionContext.getBiomeKey()
                val dimension = DimensionExtractor.getDimension(biome, biomeKey, selectionContext)

                dimensionByBiomes.compute(dimension) { _, biomes ->
                    (biomes ?: setOf()) + biomeKey
                }

                setup(modificationContext, biome, biomeKey, dimension)
            } catch (e: Throwable) {
                LOG.warn("BiomeModificationBuilder exception:\n" + e.localizedMessage)
            }
        }
    }

    /**
     * Called once per biome, after the map update; dimension is null when no DimensionInfo entry
     * matched.
     */
    abstract fun setup(context: BiomeModificationContext, biome: Biome, biomeKey: ResourceKey<Biome>, dimension: DimensionInfo?)
}
