/*
 * Fills a newly generated chunk with stone in the shapes of every configured builder: VoxelPlacer
 * gets each builder's pivot, the generator seed and the chunk's bounds, and each position it
 * reports becomes stone.
 */
package ru.fenrador.ore_veins.generate

import net.minecraft.world.level.block.Blocks

import ru.fenrador.misc.getChunkBounds
import ru.fenrador.misc.toBlockPos
import ru.fenrador.ore_veins.config.TestGenConfig
import ru.fenrador.ore_veins.shape.VoxelPlacer

class TestGenerator(val generatorSeed: Long, val config: TestGenConfig) {

    fun generate(event: ChunkGenerateEvent) {
        config.builders.forEach { (shapePivot, oreBuilder) ->
            val chunkVolume = event.origin.getChunkBounds()
            // The second callback argument is ignored, so every builder places one block state.
            VoxelPlacer.place(oreBuilder, generatorSeed, shapePivot, chunkVolume) { blockPosition, _ ->
                val chunk = event.region.getChunk(chunkVolume.min.toBlockPos())
                chunk.setBlockState(blockPosition.toBlockPos(), Blocks.STONE.defaultBlockState(), false)
            }
        }
    }
}
