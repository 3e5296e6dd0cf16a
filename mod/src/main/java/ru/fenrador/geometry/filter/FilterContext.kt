/*
 * Bundles the voxel position, its normalized parameters and a random source for a filter.
 */
package ru.fenrador.geometry.filter

import java.util.Random
import ru.fenrador.geometry.NormalizedPosition
import ru.fenrador.math.vector.int32.Vector3i

data class FilterContext(
    val position: Vector3i,
    val parameters: NormalizedPosition,
    val random:Random,
)
