/*
 * Serializable voxel filter that accepts a position only when its latitude lies within an
 * inclusive range.
 */
package ru.fenrador.geometry.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LatitudeFilter")
class LatitudeFilter(
    private val minLat: Float = -0.3f,
    private val maxLat: Float = 0.3f,
) : VoxelFilter {
    override fun filter(context: FilterContext): Boolean {
        // A null latitude rejects the voxel; with defaults, 0.3 passes and 0.31 fails.
        val latitude = context.parameters.latitude ?: return false
        return minLat <= latitude && latitude <= maxLat
    }
}
