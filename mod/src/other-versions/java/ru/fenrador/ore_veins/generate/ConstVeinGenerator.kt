/*
 * Clips each shape's bounds to the origin chunk of a generate event and writes stone at every
 * voxel found there. No block is read from the world first, so the result does not depend on what
 * the chunk already holds.
 */
package ru.fenrador.ore_veins.generate

import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Blocks

import ru.fenrador.compat.setBlockStateCompat
import ru.fenrador.math.shape.VoxelShape
import ru.fenrador.misc.getChunkBounds
import ru.fenrador.misc.toBlockPos

/**
 * Fills every voxel of each shape that falls inside the target chunk with stone.
 */
class ConstVeinGenerator(val shapeList: List<VoxelShape>) {

    fun generateIntersected(event: ChunkGenerateEvent) {
        generateInChunkDebug(event.region, event.origin)
    }

    private fun generateInChunkDebug(region: WorldGenLevel, targetChunk: ChunkPos) {
        val chunkVolume = targetChunk.getChunkBounds()
        val chunkPivot = chunkVolume.min.toBlockPos()
        val chunk = region.getChunk(chunkPivot)

        // A shape whose bounds miss the chunk is skipped, and a null voxel lookup leaves that
        // position untouched.
        shapeList.forEach { shape ->
            val shapeArea = shape.bounds.intersection(chunkVolume) ?: return@forEach

            shapeArea.iterator().forEach { position ->
                val voxel = shape.getVoxel(position) ?: return@forEach
                // The voxel's own position is written, not the iterated one.
                val pos = voxel.position.toBlockPos()

                val state = Blocks.STONE.defaultBlockState()

                chunk.setBlockStateCompat(pos, state)
            }
        }
    }

}
