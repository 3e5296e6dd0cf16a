/*
 * Serializable voxel filter that accepts voxels whose longitude lies inside the inclusive
 * minLong..maxLong range, by default -0.3 to 0.3.
 */
package ru.fenrador.geometry.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("LongitudeFilter")
@Serializable
class LongitudeFilter(private val minLong: Float = -0.3F, private val maxLong: Float = 0.3F) : VoxelFilter {
    override fun filter(context: FilterContext): Boolean {
        // A missing longitude rejects the voxel.
        return context.parameters.longitude
            ?.let { long ->  minLong <= long && long <= maxLong }
            ?: false
    }
}
