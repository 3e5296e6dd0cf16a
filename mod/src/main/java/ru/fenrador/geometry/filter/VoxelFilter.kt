package ru.fenrador.geometry.filter

import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so filters can be stored polymorphically under their serial names.
 */
@Serializable
sealed interface VoxelFilter {

    /**
     *  True - voxel will be preserved
     */
    fun filter(context: FilterContext): Boolean

    companion object
}
