package ru.fenrador.ore_veins.generate

import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_5281
import net.minecraft.class_5321

import ru.fenrador.event.Events
import ru.fenrador.ore_veins.WorldConst
import ru.fenrador.ore_veins.config.GenerationMode
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.types.VeinPlacer

class VeinGeneratorManager {
    private val generatorsByBiome = mutableMapOf<class_2960, MutableList<VeinGenerator>>()


    init {
        Events.onChunkGenerateEvent.then {
            generateEvent(it)
        }
    }

    private fun getBiomeByPosition(x: Int, z: Int, region: class_5281): class_2960 {
        // Samples the biome once per chunk, at its centre column and y 64. If CHUNK_SIZE is 16,
        // chunk x=2 maps to block x 40.
        val pivotPosition = class_2338(x * WorldConst.CHUNK_SIZE + 8, 64, z * WorldConst.CHUNK_SIZE + 8)
        val pivotBiome: class_5321<*> = region.method_23753(pivotPosition).method_40230().orElse(null)
        return pivotBiome.method_29177()
    }

    private fun generateEvent(event: ChunkGenerateEvent) {
        val generationMode = ServerConfigController.serverConfig.generationMode
        when (generationMode) {
            GenerationMode.NO_ORE, GenerationMode.VANILLA -> Unit
            GenerationMode.TEST_GEN -> {
                val testGenConfig = ServerConfigController.testGenConfig ?: return
                // The seed depends only on the builder pivots, so every chunk gets the same seed.
                // TestGenerator is rebuilt on each chunk event.
                val seed = testGenConfig.builders.map { it.pivot }.toString().hashCode().toLong()
                val testGenerator = TestGenerator(seed, testGenConfig)
                testGenerator.generate(event)
            }
            GenerationMode.ORE_VEINS -> {
                val biomeId = getBiomeByPosition(event.origin.field_9181, event.origin.field_9180, event.region)
                // Biomes with no registered generators produce no veins.
                generatorsByBiome[biomeId]?.forEach {
                    it.generate(event)
                }
            }
        }
    }

    fun createGenerator(biomeId: class_2960, config: VeinPlacer) {
        val generators = generatorsByBiome.getOrPut(biomeId) { mutableListOf() }
        generators.add(VeinGenerator(config))
        // Re-sorted after every add, so generators run in ascending spawnRate order.
        generators.sortBy { it.config.spawnRate }
    }
}
