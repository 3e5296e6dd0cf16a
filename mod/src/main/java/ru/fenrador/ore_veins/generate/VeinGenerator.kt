package ru.fenrador.ore_veins.generate

import java.util.Random

import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.block.Block
import net.minecraft.core.BlockPos
import net.minecraft.world.level.chunk.ChunkAccess
import net.minecraft.world.level.WorldGenLevel

import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.blockToChunkCoord
import ru.fenrador.misc.getChunkBounds
import ru.fenrador.misc.getXZ
import ru.fenrador.misc.toBlockPos
import ru.fenrador.ore_veins.WorldConst
import ru.fenrador.ore_veins.shape.VoxelPlacer
import ru.fenrador.ore_veins.statistic.VeinStatisticCollector
import ru.fenrador.ore_veins.types.VeinPlacer

class VeinGenerator(val config: VeinPlacer) {
    /**
     * Chunk offsets around the current chunk that can hold a vein centre whose largest shape still
     * reaches into the current chunk. A pivot lies 0..15 blocks into its centre chunk, so a centre
     * d chunks away reaches 16 * d + (0..15) + (min..max) blocks from the current chunk's origin.
     */
    private val chunkBounds = config.shapeBuilder.maxBounds.run {
        val below = (max + Vector3i(15, 0, 15)).blockToChunkCoord()
        Box2i(Vector2i(-below.x, -below.y), (Vector3i(15, 0, 15) - min).blockToChunkCoord())
    }

    @Volatile
    private var lastWorldSeed = 0L
    @Volatile
    private var veinGeneratorSeed = 0L

    fun generate(event: ChunkGenerateEvent) {
        val worldSeed = getWorldSeed(event.region)
        // The derived seed is recomputed only when the world seed changes; it is set before the
        // world seed, so a thread that sees the new world seed sees its derived seed too.
        if (lastWorldSeed != worldSeed) {
            synchronized(this) {
                if (lastWorldSeed != worldSeed) {
                    veinGeneratorSeed = RandomBuilder.getVeinGeneratorSeed(worldSeed, config)

                    lastWorldSeed = worldSeed
                }
            }
        }

        // Each neighbouring chunk is a candidate vein centre; only the part of its veins inside
        // the current chunk is placed.
        for (dx in chunkBounds.min.x..chunkBounds.max.x) {
            for (dz in chunkBounds.min.y..chunkBounds.max.y) {
                val veinCenter = ChunkPos(event.origin.x + dx, event.origin.z + dz)

                generateInChunk(event.region, event.origin, veinCenter)
            }
        }
    }

    private fun getWorldSeed(region: WorldGenLevel): Long {
        return region.getSeed()
    }

    /**
     * The seed depends on the centre chunk, not the current one, so every chunk a vein touches
     * rebuilds the same count, pivot and shape, and the pieces line up across chunk borders.
     */
    private fun generateInChunk(region: WorldGenLevel, currentChunk: ChunkPos, veinCenterChunk: ChunkPos) {
        // 1L: seed stream for the vein count of a chunk
        val chunkSeed = RandomBuilder.getSeed(veinGeneratorSeed, 1L, veinCenterChunk.getXZ())

        // A count of zero places nothing for this centre.
        val veinCount = RandomBuilder.getPoissonCount(chunkSeed, config.spawnRate)


        (0 until veinCount).forEach { veinIndex ->
            val veinSeed = RandomBuilder.getSeed(chunkSeed, veinIndex.toLong())
            generateVeinInChunk(veinSeed, region, currentChunk, veinCenterChunk)
        }
    }

    private fun generateVeinInChunk(veinSeed: Long, region: WorldGenLevel, currentChunk: ChunkPos, veinCenterChunk: ChunkPos) {
        // 2L: pivot seed stream, 3L: shape seed stream
        val veinPivotSeed = RandomBuilder.getSeed(veinSeed, 2L)
        val veinShapeSeed = RandomBuilder.getSeed(veinSeed, 3L)

        val veinPivot = getVeinPivot(veinPivotSeed, veinCenterChunk)

        val chunkVolume = currentChunk.getChunkBounds()

        val chunk = region.getChunk(chunkVolume.min.toBlockPos())

        // Counted only in the chunk holding the pivot, so a vein spanning several chunks is
        // recorded once.
        if (chunkVolume.isInside(veinPivot)) {
            VeinStatisticCollector.placedVein(veinSeed, veinPivot, config)
        }

        VoxelPlacer.place(config.shapeBuilder, veinShapeSeed, veinPivot, chunkVolume) { worldPos, blockRandom ->
            val nextPos = worldPos.toBlockPos()

            // A null output leaves the block unchanged and records nothing.
            val outputBlock = placeBlock(blockRandom, veinSeed, chunk, nextPos) ?: return@place
            val chunkPos: ChunkPos = chunk.getPos()
            VeinStatisticCollector.placedBlock(veinSeed, veinPivot, config, outputBlock, chunkPos, nextPos)

        }
    }

    private fun placeBlock(blockRandom: Random, veinSeed: Long, chunk: ChunkAccess, nextPos: BlockPos): Block? {
        val inputBlock = chunk.getBlockState(nextPos).getBlock()
        val outputBlock = config.getOutput(inputBlock, blockRandom) ?: return null
        chunk.setBlockState(nextPos, outputBlock.defaultBlockState(), false)

        return outputBlock
    }

    private fun getVeinPivot(seed: Long, veinCenterChunk: ChunkPos): Vector3i {
        val veinPivotRandom = Random(seed)
        // Draw order is x, y, z from one Random; reordering changes every pivot. With a CHUNK_SIZE
        // of 16, centre chunk x = 3 gives x in 48..63.
        return Vector3i(
            veinCenterChunk.x * WorldConst.CHUNK_SIZE + veinPivotRandom.nextInt(WorldConst.CHUNK_SIZE),
            config.placementHeight.next(veinPivotRandom),
            veinCenterChunk.z * WorldConst.CHUNK_SIZE + veinPivotRandom.nextInt(WorldConst.CHUNK_SIZE)
        )
    }

}
