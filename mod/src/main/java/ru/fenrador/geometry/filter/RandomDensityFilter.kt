/*
 * Serializable voxel filter that randomly keeps voxels, less often the farther they lie from the
 * center.
 */
package ru.fenrador.geometry.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("RandomDensityFilter")
@Serializable
class RandomDensityFilter() : VoxelFilter {
    override fun filter(context: FilterContext): Boolean {
        // A distance of 0.25 keeps about 75% of voxels; a distance of 1 or more keeps none.
        return context.random.nextFloat() > context.parameters.distanceToCenter
    }
}
