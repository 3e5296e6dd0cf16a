package ru.fenrador.math

import kotlin.math.exp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Exponential decay: density = e^(-decay * distance)
 * @param decay Rate of exponential decay (higher = sharper falloff)
 */
@Serializable
@SerialName("Exponential")
data class ExponentialFalloff(
    val decay: Float = 2f
) : Falloff {
    init {
        // Zero or negative decay is rejected at construction.
        require(decay > 0) { "Decay rate must be positive" }
    }

    override fun densityAt(distance: Float): Float {
        // Past the edge density drops to 0. With decay 2 the edge value is e^-2 ≈ 0.135.
        if (distance > 1f) return 0f
        return exp(-decay * distance).coerceIn(0f, 1f)
    }
}
