/*
 * A falloff with full density inside the normalized cluster and none outside it.
 */
package ru.fenrador.math

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Constant density throughout the cluster.
 */
@Serializable
@SerialName("Constant")
object ConstantFalloff : Falloff {
    override fun densityAt(distance: Float): Float {
        // The range is inclusive, so distances 0 and 1 give 1. Distances of 1.01 or -0.1 give 0.
        return if (distance in 0f..1f) 1f else 0f
    }
}
