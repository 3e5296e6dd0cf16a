package ru.fenrador.ore_veins.shape

import kotlinx.serialization.Serializable
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.shape.VoxelShape
import ru.fenrador.math.vector.int32.Vector3i

/**
 * Create shape with different modifications
 */
@Serializable
sealed interface ShapeBuilder {
    /**
     * Sealed, so all implementations live in this module and serialize polymorphically by subtype.
     */
    fun build(seed: Long, pivot: Vector3i): VoxelShape

    /**
     * How much space the generated area will occupy
     */
    fun getMaxBounds(): Box3i
}
