package ru.fenrador.ore_veins.shape

import java.util.Random

import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.ore_veins.generate.RandomBuilder

object VoxelPlacer {
    /**
     * Places voxels from the shape onto the world.
     *
     * @param builder Shape builder
     * @param seed Generation seed
     * @param pivot Shape position
     * @param chunkArea Current chunk area (to avoid setting excess blocks)
     * @param placer Callback for setting voxel (position, random)
     */
    fun place(
        builder: ShapeBuilder,
        seed: Long,
        pivot: Vector3i,
        chunkArea: Box3i,
        placer: (Vector3i, Random) -> Unit
    ) {
        // The shape depends only on seed and pivot, so every chunk rebuilds the same shape and
        // fills only its own part.
        val shape = builder.build(seed, pivot)
        val shapeArea = shape.bounds
        // No overlap means the shape misses this chunk and nothing is placed.
        val currentArea = shapeArea.intersection(chunkArea) ?: return

        currentArea.forEach { worldPos ->
            if (shape.getVoxel(worldPos) != null) {
                // Derived from the seed and the world position, so a block gets the same random
                // stream whichever chunk places it.
                val blockRandom = RandomBuilder.getRandom(seed, 5, worldPos)
                placer(worldPos, blockRandom)
            }
        }
    }
}
