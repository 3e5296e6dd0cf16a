/*
 * Density decays as exp(-decay*distance) up to distance 1, then drops to 0; the default decay 2
 * gives about 0.37 at 0.5 and 0.14 at the edge.
 */
package ru.fenrador.ore_veins.types

import kotlin.math.exp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Exponential")
data class ExponentialFalloff(
    val decay: Float = 2f
) : Falloff {
    init {
        require(decay > 0) { "Decay rate must be positive" }
    }

    override fun densityAt(distance: Float): Float {
        if (distance > 1f) return 0f
        // A negative distance would make the exponential exceed 1, so the clamp caps it at 1.
        return exp(-decay * distance).coerceIn(0f, 1f)
    }
}
