/*
 * Keeps only voxels whose distance to the center falls within the outer shell of the given
 * thickness.
 */
package ru.fenrador.geometry.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SurfaceFilter")
class SurfaceFilter(private val thickness: Float = .1f) : VoxelFilter {
    override fun filter(context: FilterContext): Boolean {
        // With the default thickness 0.1, a voxel with distanceToCenter 0.9 or more is kept.
        return context.parameters.distanceToCenter >= 1 - thickness
    }

    companion object
}
