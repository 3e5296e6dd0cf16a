/*
 * Pairs an integer voxel position with its normalized parameters in one immutable value.
 */
package ru.fenrador.geometry

import ru.fenrador.math.vector.int32.Vector3i

data class VoxelCoordinate(
    val position: Vector3i,
    val normalized: NormalizedPosition,
)
