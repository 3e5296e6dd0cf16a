/*
 * Places ore veins so that a vein crossing chunk borders comes out the same in every chunk it
 * touches. For the chunk being generated, generate visits each nearby chunk that could hold a
 * reaching vein. It seeds that chunk from a generator seed cached per world seed, draws a vein
 * count, and rebuilds each vein's pivot and shape from derived seeds. VoxelPlacer is given the
 * current chunk's volume, and each voxel it reports goes through config.getOutput. Placed veins,
 * placed blocks and run time go to VeinStatisticCollector.
 */
package ru.fenrador.ore_veins.generate

import java.util.Random
import kotlin.time.TimeSource

import net.minecraft.core.BlockPos
import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.chunk.ChunkAccess

import ru.fenrador.compat.setBlockStateCompat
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
import ru.fenrador.ore_veins.worldgen.VeinPlacer

class VeinGenerator(val config: VeinPlacer) {
    /**
     * Shape bounds in blocks relative to the pivot, turned into chunk offsets, give every chunk
     * whose vein could reach into the current chunk. A pivot lies 0..15 blocks into its centre
     * chunk, so a centre d chunks away reaches 16 * d + (0..15) + (min..max) blocks from the
     * current chunk's origin.
     */
    private val chunkBounds = run {
        val bounds = config.shapeBuilder.maxBounds
        val below = (bounds.max + Vector3i(15, 0, 15)).blockToChunkCoord()
        // A centre chunk to the west touches the current chunk only through the shape's positive
        // extent. With max.x = 20, a pivot up to 15 blocks into that chunk reaches 35 blocks east,
        // so the westward offset comes from max + 15. The eastward offset comes likewise from 15 -
        // min.
        Box2i(Vector2i(-below.x, -below.y), (Vector3i(15, 0, 15) - bounds.min).blockToChunkCoord())
    }

    /**
     * Written only under seedLock but read without it, so volatile makes the update in generate
     * visible to other worldgen threads.
     */
    @Volatile
    private var lastWorldSeed = 0L

    @Volatile
    private var veinGeneratorSeed = 0L

    private val seedLock = Any()

    fun generate(event: ChunkGenerateEvent) {
        val worldSeed = getWorldSeed(event.region)
        // Recompute the generator seed only when the world seed changes
        if (lastWorldSeed != worldSeed) {
            synchronized(seedLock) {
                if (lastWorldSeed != worldSeed) {
                    veinGeneratorSeed = RandomBuilder.getVeinGeneratorSeed(worldSeed, config)
                    // Written after veinGeneratorSeed, so a thread that sees the new world seed
                    // without taking the lock also sees the matching generator seed.
                    lastWorldSeed = worldSeed
                }
            }
        }

        var result = GenerateResult(0L, 0L)
        val mark = TimeSource.Monotonic.markNow()

        // Includes offset zero, so veins centred in the current chunk are handled by the same path
        // as those from neighbours.
        for (dx in chunkBounds.min.x..chunkBounds.max.x) {
            for (dz in chunkBounds.min.y..chunkBounds.max.y) {
                val veinCenter = ChunkPos(event.origin.x() + dx, event.origin.z() + dz)
                result += generateInChunk(event.region, event.origin, veinCenter)
            }
        }

        val timeGenerate = mark.elapsedNow()


        // Only the elapsed time is reported; the key is the class name plus ":generate".
        VeinStatisticCollector.registerTime(this::class.simpleName + ":generate", timeGenerate)
    }

    private fun getWorldSeed(region: WorldGenLevel): Long {
        return region.seed
    }

    data class GenerateResult(val veinCount: Long, val blockCount: Long) {
        operator fun plus(other: GenerateResult): GenerateResult {
            return GenerateResult(
                this.veinCount + other.veinCount,
                this.blockCount + other.blockCount,
            )
        }
    }

    private fun generateInChunk(region: WorldGenLevel, currentChunk: ChunkPos, veinCenterChunk: ChunkPos): GenerateResult {
        // Depends only on the generator seed and the centre chunk, never on the current chunk.
        // Every neighbour of the same centre therefore draws the same vein count and vein seeds.
        val chunkSeed = RandomBuilder.getSeed(veinGeneratorSeed, 1L, veinCenterChunk.getXZ())
        // A count of zero skips the loop and returns GenerateResult(0, 0).
        val veinCount = RandomBuilder.getPoissonCount(chunkSeed, config.spawnChance)
        var blockCounter = 0L

        repeat(veinCount) { veinIndex ->
            val veinSeed = RandomBuilder.getSeed(chunkSeed, veinIndex.toLong())
            blockCounter += generateVeinInChunk(veinSeed, region, currentChunk, veinCenterChunk)
        }

        return GenerateResult(veinCount.toLong(), blockCounter)
    }

    private fun generateVeinInChunk(veinSeed: Long, region: WorldGenLevel, currentChunk: ChunkPos, veinCenterChunk: ChunkPos): Long {
        val veinPivotSeed = RandomBuilder.getSeed(veinSeed, 2L)
        val veinShapeSeed = RandomBuilder.getSeed(veinSeed, 3L)
        // Rebuilt identically in each chunk the vein reaches, because it depends only on the vein
        // seed and the centre chunk.
        val veinPivot = getVeinPivot(veinPivotSeed, veinCenterChunk)
        val chunkVolume = currentChunk.getChunkBounds()
        val chunk = region.getChunk(chunkVolume.min.toBlockPos())
        var blockCounter = 0L

        // Only the chunk whose volume contains the pivot records the vein. Other chunks reaching
        // the same vein place blocks but do not record it again.
        if (chunkVolume.isInside(veinPivot)) {
            VeinStatisticCollector.placedVein( veinSeed , veinPivot, config)
        }

        VoxelPlacer.place(config.shapeBuilder, veinShapeSeed, veinPivot, chunkVolume) { worldPos, blockRandom ->
            val nextPos = worldPos.toBlockPos()
            // A null output means the existing block has no mapping in the config, so the voxel is
            // left untouched and not counted.
            val outputBlock = placeBlock(blockRandom, veinSeed, chunk, nextPos) ?: return@place

            VeinStatisticCollector.placedBlock(veinSeed, veinPivot, config, outputBlock, chunk.pos, nextPos)
            blockCounter++
        }

        return blockCounter
    }

    /**
     * Reads the block already in the chunk and asks the config for a replacement using the
     * per-voxel random. Only when one exists does it write that block's default state.
     */
    private fun placeBlock(blockRandom: Random, veinSeed: Long, chunk: ChunkAccess, nextPos: BlockPos): Block? {
        val inputBlock = chunk.getBlockState(nextPos).block
        val outputBlock = config.getOutput(inputBlock, blockRandom) ?: return null
        val state = outputBlock.defaultBlockState()

        chunk.setBlockStateCompat(nextPos, state)
        return outputBlock
    }


    /**
     * X and z fall anywhere inside the centre chunk and y comes from placementHeight. The draws
     * happen in the order x, height, z, so reordering them moves every pivot for the same seed.
     */
    private fun getVeinPivot(seed: Long, veinCenterChunk: ChunkPos): Vector3i {
        val veinPivotRandom = Random(seed)

        return Vector3i(
            veinCenterChunk.x * WorldConst.CHUNK_SIZE + veinPivotRandom.nextInt(WorldConst.CHUNK_SIZE),
            config.placementHeight.next(veinPivotRandom),
            veinCenterChunk.z * WorldConst.CHUNK_SIZE + veinPivotRandom.nextInt(WorldConst.CHUNK_SIZE),
        )
    }
}
