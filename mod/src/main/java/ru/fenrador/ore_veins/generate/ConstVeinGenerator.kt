/*
 * Stamps stone into a generated chunk at every voxel of the given shapes that falls inside that
 * chunk. Each shape's bounds are intersected with the chunk's bounds first, so only overlapping
 * cells are visited.
 */
package ru.fenrador.ore_veins.generate

import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.WorldGenLevel
import ru.fenrador.geometry.shape.VoxelShape
import ru.fenrador.misc.getChunkBounds
import ru.fenrador.misc.toBlockPos

class ConstVeinGenerator(val shapeList: List<VoxelShape>) {
    fun generateIntersected(event: ChunkGenerateEvent) {
        generateInChunkDebug(event.region, event.origin)
    }

    private fun generateInChunkDebug(region: WorldGenLevel, targetChunk: ChunkPos) {
        val chunkVolume = targetChunk.getChunkBounds()
        val chunkPivot = chunkVolume.min

        // The chunk is looked up by its minimum corner, so every write below goes to this one
        // chunk.
        val chunk = region.getChunk(chunkPivot.toBlockPos())

        shapeList.forEach { shape ->
            val intersection = shape.bounds.intersection(chunkVolume) ?: return@forEach

            intersection.iterator().forEach {
                // Cells inside the overlap where the shape has no voxel are left unchanged.
                val voxel = shape.getVoxel(it) ?: return@forEach
                chunk.setBlockState(voxel.position.toBlockPos(), Blocks.STONE.defaultBlockState(), false)
            }
        }
    }
}
