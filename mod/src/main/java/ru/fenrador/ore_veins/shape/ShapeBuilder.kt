/*
 * Serializable shape description that reports its largest possible box and builds a voxel shape
 * from a seed and pivot.
 */
package ru.fenrador.ore_veins.shape

import kotlinx.serialization.Serializable

import ru.fenrador.geometry.shape.VoxelShape
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i

@Serializable
sealed interface ShapeBuilder {
    val maxBounds: Box3i
    fun build(seed: Long, pivot: Vector3i): VoxelShape
}
