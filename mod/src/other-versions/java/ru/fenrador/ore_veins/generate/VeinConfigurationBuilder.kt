/*
 * Per biome, decides which placed ore features to strip and which vein placers apply, using the
 * rules held by `worldGen`. `setup` records the biome and resolves its dimension. If the dimension
 * is unknown, it either falls back to the overworld or skips the biome, depending on the server
 * config. `calculateBiomeReconfiguration` then filters placers and removals by dimension id and
 * biome id. `setup` removes the matched features from the modification context and merges the
 * placers into `veinPlacerMap` under the biome id.
 */
package ru.fenrador.ore_veins.generate

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext
import net.fabricmc.fabric.api.biome.v1.ModificationPhase
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.levelgen.placement.PlacedFeature
import ru.fenrador.compat.location
import ru.fenrador.ore_veins.LOG
import ru.fenrador.ore_veins.analyze.PlacedInfoExtractor
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.worldgen.VeinPlacer
import ru.fenrador.ore_veins.worldgen.WorldGen

class VeinConfigurationBuilder(
    val worldGen: WorldGen
) : BiomeModificationBuilder(Identifier.tryBuild("ore-veins", "builder")!!, ModificationPhase.POST_PROCESSING) {
    /**
     * Only biomes with at least one matching placer get an entry, and repeated `setup` calls for
     * the same id union their sets.
     */
    val veinPlacerMap = mutableMapOf<Identifier, Set<VeinPlacer>>()
    val config = ServerConfigController.serverConfig
    /**
     * Every biome reaching `setup` is appended here, including ones later skipped for an unknown
     * dimension, since this runs before the dimension check.
     */
    val biomeList = mutableListOf<Biome>()

    override fun setup(
        context: BiomeModificationContext,
        biome: Biome,
        biomeKey: ResourceKey<Biome>,
        dimension: DimensionInfo?
    ) {
        biomeList += biome

        val biomeId = biomeKey.location()

        val usedDimension = if (dimension != null) {
            dimension
        } else {
            val defaultDimension = DimensionInfo.OVERWORLD
            // Without the force flag the biome is left untouched: no removals and no placers.
            if (config.forceUseOverworldDimension) {
                LOG.warn("For biome \"${biomeId}\", is not possible to define dimension, so used \"$defaultDimension\" is implicitly used.")
                defaultDimension
            } else {
                LOG.warn("For biome \"${biomeId}\", is not possible to define dimension, so skipped")
                return
            }
        }


        val reconfiguration = calculateBiomeReconfiguration(biome, biomeId, usedDimension)

        LOG.debug("Biome: {}; Features: {}; Veins: {}; Removals: {}", biomeId, biome.generationSettings.features().size, reconfiguration.veinPlacers.size, reconfiguration.removals.size)

        reconfiguration.removals.forEach {
            // A failed removal is only logged, and the loop continues with the remaining keys.
            if (!context.generationSettings.removeFeature(it)) {
                LOG.warn("For biome \"${biomeId}\", can't remove key $it")
            }
        }

        if (reconfiguration.veinPlacers.isNotEmpty()) {
            veinPlacerMap.compute(biomeId) { _, last ->
                (last ?: emptySet()) + reconfiguration.veinPlacers
            }
        }

    }

    fun calculateBiomeReconfiguration(
        biome: Biome,
        biomeId: Identifier,
        usedDimension: DimensionInfo,
    ): BiomeReconfiguration {

        val placedEntries = PlacedInfoExtractor.parseBiome(biome)
        val placedByBlockMap = mutableMapOf<Block, Set<ResourceKey<PlacedFeature>>>()

        placedEntries.forEach {
            val outputBlock = it.value.outputBlock
            // Groups placed feature keys by the block they output, so if two features both produce
            // the same ore, removing that block yields both keys.
            placedByBlockMap.compute(outputBlock) { _, placed ->
                (placed ?: emptySet()) + it.key
            }
        }

        val dimensionId = usedDimension.dimensionId

        // Each rule key is tested with the dimension id and the biome id as a string; sets from
        // all matching keys are merged and deduplicated.
        val placerMapFiltered = worldGen.placers.filterKeys { it.apply(dimensionId, biomeId.toString()) }.values.flatten().toSet()
        val removalsMapFiltered = worldGen.removals.filterKeys { it.apply(dimensionId, biomeId.toString()) }.values.flatten()

        val removalsBlock = removalsMapFiltered.flatMap { it.blocksToRemove }.toSet()
        // Removal blocks with no placed feature in this biome contribute nothing.
        val removalsKeys = removalsBlock.mapNotNull { placedByBlockMap[it] }.flatten()

        return BiomeReconfiguration(
            placerMapFiltered, removalsKeys
        )
    }

    data class BiomeReconfiguration(
        val veinPlacers: Set<VeinPlacer>,
        val removals: List<ResourceKey<PlacedFeature>>,
    )

}
