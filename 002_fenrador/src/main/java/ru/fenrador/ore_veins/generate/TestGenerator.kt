package ru.fenrador.ore_veins.generate

import net.minecraft.class_2246

import ru.fenrador.misc.getChunkBounds
import ru.fenrador.misc.toBlockPos
import ru.fenrador.ore_veins.config.TestGenConfig
import ru.fenrador.ore_veins.shape.VoxelPlacer

class TestGenerator(val generatorSeed: Long, val config: TestGenConfig) {

    fun generate(event: ChunkGenerateEvent) {
        config.builders.forEach { (shapePivot, oreBuilder) ->
            val chunkVolume = getChunkBounds(event.origin)
            // The second callback argument is ignored, so every builder places one block state.
            VoxelPlacer.place(oreBuilder, generatorSeed, shapePivot, chunkVolume) { blockPosition, _ ->
                val chunk = event.region.method_22350(chunkVolume.min.toBlockPos())
                chunk.method_12010(blockPosition.toBlockPos(), class_2246.field_10340.method_9564(), false)
            }
        }
    }
}
