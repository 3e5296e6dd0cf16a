/*
 * A shape answers lookups for single positions inside its bounds; voxels() scans every bounds
 * position and keeps the non-null results.
 */
package ru.fenrador.math.shape


import ru.fenrador.geometry.VoxelCoordinate
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i

interface VoxelShape {
    val bounds: Box3i
    fun getVoxel(worldPos: Vector3i): VoxelCoordinate?
    fun voxels(): Sequence<VoxelCoordinate> = bounds.iterator().asSequence().mapNotNull(::getVoxel)
}
