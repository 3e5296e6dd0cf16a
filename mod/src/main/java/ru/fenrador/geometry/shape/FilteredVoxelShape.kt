/*
 * Wraps another voxel shape and drops each voxel that any of its filters rejects, while reporting
 * the base shape's bounds unchanged. getVoxel first asks the base shape, then builds a filter
 * context for the position and runs the filters in list order.
 */
package ru.fenrador.geometry.shape

import java.util.Random
import ru.fenrador.geometry.VoxelCoordinate
import ru.fenrador.geometry.filter.FilterContext
import ru.fenrador.geometry.filter.VoxelFilter
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.ore_veins.generate.RandomBuilder

/**
 * Filtered shape apply filters to each point in shape
 */
class FilteredVoxelShape(
    val baseSeed: Long,
    val baseShape: VoxelShape,
    val filters:List<VoxelFilter>,
) : VoxelShape {
    constructor(baseSeed: Long, baseShape: VoxelShape, vararg filters: VoxelFilter) : this(baseSeed, baseShape, filters.toList())

    override val bounds: Box3i
        get() = baseShape.bounds

    override fun getVoxel(worldPos: Vector3i): VoxelCoordinate? {
        val voxel = baseShape.getVoxel(worldPos) ?: return null

        // The random source comes from baseSeed and the world position.
        val rnd = RandomBuilder.getRandom(baseSeed, 1, worldPos)

        val context = FilterContext(voxel.position, voxel.normalized, rnd)
        // All filters see the same context and random source; the first false result returns null
        // and skips the remaining filters.
        filters.forEach {
            if (!it.filter(context)) return null
        }
        return voxel
    }
}
