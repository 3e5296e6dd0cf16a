/*
 * Bell-shaped falloff exp(-d²/(2·sigma²)) within distance 1 and zero beyond; the default sigma 0.3
 * gives about 0.25 at distance 0.5 and about 0.004 at the edge.
 */
package ru.fenrador.ore_veins.types

import kotlin.math.exp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Gaussian")
data class GaussianFalloff(
    val sigma: Float = 0.3f
) : Falloff {
    init {
        require(sigma > 0) { "Sigma must be positive" }
    }

    override fun densityAt(distance: Float): Float {
        if (distance > 1f) return 0f
        val x = distance
        return exp(-(x * x) / (2 * sigma * sigma)).coerceIn(0f, 1f)
    }
}
