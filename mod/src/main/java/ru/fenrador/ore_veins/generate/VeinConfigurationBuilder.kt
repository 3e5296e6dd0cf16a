/*
 * Rewrites each biome's ore generation during the post-processing phase of biome modification. For
 * each biome, setup first settles which dimension the biome belongs to. It then matches the
 * configured rules against that dimension and the biome id. Placed features whose output block a
 * matching removal rule names are removed from the biome, and the matching vein placers are stored
 * per biome id in veinPlacerMap. setup fills veinPlacerMap and biomeList as it runs.
 */
package ru.fenrador.ore_veins.generate

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext
import net.fabricmc.fabric.api.biome.v1.ModificationPhase
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.block.Block
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.levelgen.placement.PlacedFeature

import ru.fenrador.ore_veins.LOG
import ru.fenrador.ore_veins.analyze.PlacedInfoExtractor
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.types.VeinPlacer
import ru.fenrador.ore_veins.types.WorldGen

class VeinConfigurationBuilder(val worldGen: WorldGen): BiomeModificationBuilder(
    Identifier.tryBuild("ore-veins", "builder"),
    ModificationPhase.POST_PROCESSING
) {
    /**
     * Union of vein placers for each biome id, built up across setup calls. Biomes with no
     * matching placers get no entry.
     */
    val veinPlacerMap = mutableMapOf<Identifier, Set<VeinPlacer>>()
    val config = ServerConfigController.serverConfig


    /**
     * Appended before the dimension check, so it also holds biomes that setup skips.
     */
    val biomeList = mutableListOf<Biome>()

    override fun setup(context: BiomeModificationContext, biome: Biome, biomeKey: ResourceKey<Biome>, dimension: DimensionInfo?) {
        biomeList += biome

        val biomeId = biomeKey.location()

        val defaultDimension = DimensionInfo.OVERWORLD
        // A null dimension falls back to OVERWORLD only when forceUseOverworldDimension is set.
        // Otherwise setup returns here, so the biome gets no removals and no placers.
        val usedDimension = when {
            config.forceUseOverworldDimension && dimension == null -> {
                LOG.warn("For biome \"${biomeId}\", is not possible to define dimension, so used \"${defaultDimension}\" is implicitly used.")
                defaultDimension
            }
            dimension == null -> {
                LOG.warn("For biome \"${biomeId}\", is not possible to define dimension, so skipped")
                return
            }
            else -> dimension
        }

        /**
         *  Модифицируем биомы
         */

        val reconfiguration = calculateBiomeReconfiguration(biome, biomeId, usedDimension)

        LOG.debug("Biome: {}; Features: {}; Veins: {}; Removals: {}", biomeId, biome.getGenerationSettings().features().size, reconfiguration.veinPlacers.size, reconfiguration.removals.size)

        reconfiguration.removals.forEach {
            // A failed removal is only logged, and the remaining removals still run.
            if (!context.generationSettings.removeFeature(it)) {
                LOG.warn("For biome \"${biomeId}\", can't remove key $it")
            }
        }

        if (reconfiguration.veinPlacers.isNotEmpty()) {
            // Merges with any set already stored, so repeated calls for one biome id add to its
            // placers.
            veinPlacerMap.compute(biomeId) { _, last ->
                val set = last ?: setOf()
                set + reconfiguration.veinPlacers
            }
        }
    }


    data class BiomeReconfiguration(val veinPlacers: Set<VeinPlacer>, val removals: List<ResourceKey<PlacedFeature>>)

    /**
     * Groups the biome's placed features by output block. Each removal block then maps to every
     * feature producing it, and blocks no feature produces are dropped by mapNotNull. For example,
     * a rule naming one block that two features output removes both feature keys.
     */
    fun calculateBiomeReconfiguration(biome: Biome, biomeId: Identifier, usedDimension: DimensionInfo): BiomeReconfiguration {
        val placedEntries = PlacedInfoExtractor.parseBiome(biome)
        val placedByBlockMap = mutableMapOf<Block, Set<ResourceKey<PlacedFeature>>>()

        placedEntries.forEach { placedEntry ->
            placedByBlockMap.compute(placedEntry.value.outputBlock) { _, placed ->
                (placed ?: setOf()) + placedEntry.key
            }
        }

        val placers = worldGen.placers.filterKeys { rule ->
            rule.apply(usedDimension.dimensionId, biomeId.toString())
        }
        /**
         * toSet drops placers listed under several matching rules.
         */
        val resultPlacers = placers.values.flatten().toSet()

        val removals = worldGen.removals.filterKeys { rule ->
            rule.apply(usedDimension.dimensionId, biomeId.toString())
        }.flatMap { (_, blockRemovals) ->
            blockRemovals.flatMap {
                it.blocksToRemove
            }
        }.toSet().mapNotNull { deleteBlock ->
            placedByBlockMap[deleteBlock]
        }.flatten()

        return BiomeReconfiguration(resultPlacers, removals)
    }
}
