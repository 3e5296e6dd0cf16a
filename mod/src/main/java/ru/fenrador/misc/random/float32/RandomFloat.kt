/*
 * Serializable sealed contract for drawing floats between min and max from a supplied Random.
 */
package ru.fenrador.misc.random.float32

import java.util.Random

import kotlinx.serialization.Serializable

@Serializable
sealed interface RandomFloat {
    val min: Float
    val max: Float

    fun next(random: Random): Float
}
