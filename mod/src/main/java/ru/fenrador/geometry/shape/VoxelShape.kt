/*
 * Describes a shape as bounding box positions plus a lookup that returns null where a position is
 * not part of the shape.
 */
package ru.fenrador.geometry.shape

import ru.fenrador.geometry.VoxelCoordinate
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i

interface VoxelShape {
    val bounds: Box3i

    fun getVoxel(worldPos: Vector3i): VoxelCoordinate?

    fun voxels(): Sequence<VoxelCoordinate> {
        // Tests every position in bounds, so cost grows with box volume rather than voxel count.
        return bounds.iterator().asSequence().mapNotNull { worldPos ->
            getVoxel(worldPos)
        }
    }
}
