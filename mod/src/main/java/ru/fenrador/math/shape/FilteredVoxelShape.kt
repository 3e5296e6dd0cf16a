/*
 * Wraps another voxel shape and keeps only the voxels that pass every filter. It reuses the base
 * shape's bounds, so scans still cover the same box.
 */
package ru.fenrador.math.shape

import ru.fenrador.geometry.VoxelCoordinate
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.geometry.filter.FilterContext
import ru.fenrador.geometry.filter.VoxelFilter
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.ore_veins.generate.RandomBuilder

/**
 *  Shape can be bounded by voxel filters
 */
class FilteredVoxelShape(
    val baseSeed: Long,
    val baseShape: VoxelShape,
    val filters: List<VoxelFilter>,
) : VoxelShape {

    constructor(baseSeed: Long, baseShape: VoxelShape, vararg filters: VoxelFilter) : this(baseSeed, baseShape, filters.toList())

    override val bounds: Box3i
        get() = baseShape.bounds

    override fun getVoxel(worldPos: Vector3i): VoxelCoordinate? {
        val coordinate = baseShape.getVoxel(worldPos) ?: return null
        if (filters.isEmpty()) return coordinate
        // A random source is built only when filters exist. Its inputs are the seed, the tag 1L
        // and the world position.
        val random = RandomBuilder.getRandom(baseSeed, 1L, worldPos)

        val filterContext = FilterContext(coordinate.position, coordinate.normalized, random)
        for (filter in filters) {
            // The first filter that rejects ends the check with null, so later filters are not
            // consulted.
            if (!filter.filter(filterContext)) return null
        }
        return coordinate
    }
}
