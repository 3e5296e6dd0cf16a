/*
 * Sealed, serializable contract for drawing Ints between min and max from a caller-supplied
 * Random.
 */
package ru.fenrador.misc.random.int32

import java.util.Random

import kotlinx.serialization.Serializable

@Serializable
sealed interface RandomInt {
    val min: Int
    val max: Int

    fun next(random: Random): Int
}
