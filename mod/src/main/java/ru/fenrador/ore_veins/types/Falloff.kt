package ru.fenrador.ore_veins.types

import kotlinx.serialization.Serializable

/**
 * Defines how density decreases with distance from center.
 */
@Serializable
sealed interface Falloff {
    /**
     * Returns density at given normalized distance (0..1) from center.
     *
     * @param distance normalized distance from center (0 = center, 1 = edge)
     * @return density multiplier (0..1)
     */
    fun densityAt(distance: Float): Float
}
