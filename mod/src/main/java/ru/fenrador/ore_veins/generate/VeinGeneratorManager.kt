/*
 * Runs ore generation for each generated chunk according to the server's configured generation
 * mode. Each instance subscribes to the chunk event when it is built. Ore-vein mode runs the
 * generators registered for the chunk's biome through createGenerator. Test mode builds a fresh
 * test generator for each event.
 */
package ru.fenrador.ore_veins.generate

import net.minecraft.core.BlockPos
import net.minecraft.resources.Identifier
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.resources.ResourceKey

import ru.fenrador.event.Events
import ru.fenrador.ore_veins.WorldConst
import ru.fenrador.ore_veins.config.GenerationMode
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.types.VeinPlacer

class VeinGeneratorManager {
    private val generatorsByBiome = mutableMapOf<Identifier, MutableList<VeinGenerator>>()


    init {
        Events.onChunkGenerateEvent.then {
            generateEvent(it)
        }
    }

    private fun getBiomeByPosition(x: Int, z: Int, region: WorldGenLevel): Identifier {
        // The biome is sampled 8 blocks into the chunk at height 64, and that one biome stands for
        // the whole chunk.
        val pivotPosition = BlockPos(x * WorldConst.CHUNK_SIZE + 8, 64, z * WorldConst.CHUNK_SIZE + 8)
        val pivotBiome: ResourceKey<*> = region.getBiome(pivotPosition).unwrapKey().orElse(null)
        return pivotBiome.location()
    }

    private fun generateEvent(event: ChunkGenerateEvent) {
        val generationMode = ServerConfigController.serverConfig.generationMode
        when (generationMode) {
            GenerationMode.NO_ORE, GenerationMode.VANILLA -> Unit
            GenerationMode.TEST_GEN -> {
                val testGenConfig = ServerConfigController.testGenConfig ?: return
                // The seed is a hash of the printed pivot list, so every chunk event with the same
                // test config gets the same seed.
                val seed = testGenConfig.builders.map { it.pivot }.toString().hashCode().toLong()
                val testGenerator = TestGenerator(seed, testGenConfig)
                testGenerator.generate(event)
            }
            GenerationMode.ORE_VEINS -> {
                val biomeId = getBiomeByPosition(event.origin.x, event.origin.z, event.region)
                generatorsByBiome[biomeId]?.forEach {
                    it.generate(event)
                }
            }
        }
    }

    fun createGenerator(biomeId: Identifier, config: VeinPlacer) {
        val generators = generatorsByBiome.getOrPut(biomeId) { mutableListOf() }
        generators.add(VeinGenerator(config))
        // Sorting ascending by spawnRate makes generators with lower rates run first in
        // generateEvent.
        generators.sortBy { it.config.spawnRate }
    }
}
