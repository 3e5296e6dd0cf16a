package ru.fenrador.math

import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so subtypes are encoded by their SerialName.
 */
@Serializable
sealed interface Falloff {
    /**
     * Returns density multiplier (0.0 to 1.0) at given normalized distance
     * @param distance Value between 0.0 (center) and 1.0 (edge)
     */
    fun densityAt(distance: Float): Float
}
