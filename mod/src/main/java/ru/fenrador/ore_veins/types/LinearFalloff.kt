/*
 * Density falls in a straight line with distance, clamped to 0..1, so distance 0.25 gives 0.75.
 */
package ru.fenrador.ore_veins.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Linear")
object LinearFalloff : Falloff {
    override fun densityAt(distance: Float): Float {
        return (1f - distance).coerceIn(0f..1f)
    }
}
