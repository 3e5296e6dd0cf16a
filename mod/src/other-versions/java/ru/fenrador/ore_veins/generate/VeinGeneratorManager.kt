/*
 * Sends chunk-generation events to vein generators registered per biome. The constructor
 * subscribes to the chunk generate event. For ORE_VEINS mode, the biome at the chunk's centre
 * column picks the generator list, which runs in order; other modes do nothing. createGenerator
 * appends to a biome's list and keeps it sorted by spawnChance.
 */
package ru.fenrador.ore_veins.generate

import net.minecraft.core.BlockPos
import net.minecraft.resources.Identifier
import net.minecraft.world.level.WorldGenLevel

import ru.fenrador.compat.location
import ru.fenrador.event.Events
import ru.fenrador.ore_veins.WorldConst
import ru.fenrador.ore_veins.config.GenerationMode
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.worldgen.VeinPlacer

class VeinGeneratorManager {
    private val generatorsByBiome: MutableMap<Identifier, MutableList<VeinGenerator>> = mutableMapOf()

    init {
        Events.onChunkGenerateEvent.then(::generateEvent)
    }

    private fun getBiomeByPosition(x: Int, z: Int, region: WorldGenLevel): Identifier {
        // Samples one block near the chunk's middle at height 64, so the whole chunk uses that
        // single biome.
        val pivotPosition = BlockPos(
            x * WorldConst.CHUNK_SIZE + 8,
            64,
            z * WorldConst.CHUNK_SIZE + 8,
        )

        val pivotBiome = region.getBiome(pivotPosition).unwrapKey().orElse(null)
        // Throws if the biome holder carries no registry key.
        return pivotBiome!!.location()
    }

    private fun generateEvent(event: ChunkGenerateEvent) {
        val generationMode = ServerConfigController.serverConfig.generationMode

        when (generationMode) {
            GenerationMode.NO_ORE -> {}
            GenerationMode.VANILLA -> {}
            GenerationMode.ORE_VEINS -> {
                // Generators are chosen by the current chunk's biome, so veins centred in
                // neighbouring chunks are placed only by generators of this biome.
                val biomeId = getBiomeByPosition(event.origin.x(), event.origin.z(), event.region)
                val generatorList = generatorsByBiome[biomeId] ?: return
                for (generator in generatorList) {
                    generator.generate(event)
                }
            }
        }
    }

    fun createGenerator(biomeId: Identifier, config: VeinPlacer) {
        val generators = generatorsByBiome.getOrPut(biomeId) { mutableListOf() }
        generators.add(VeinGenerator(config))
        // Ascending and stable, so equal spawnChance keeps insertion order. Lower chances run
        // first, and later generators see blocks they already replaced.
        generators.sortBy { it.config.spawnChance }
    }
}
