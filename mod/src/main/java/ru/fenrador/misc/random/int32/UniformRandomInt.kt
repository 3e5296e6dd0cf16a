/*
 * Draws Ints with equal chance from min through max, both inclusive.
 */
package ru.fenrador.misc.random.int32

import java.util.Random

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Uniform")
data class UniformRandomInt(override val min: Int, override val max: Int) : RandomInt {
    override fun next(random: Random): Int {
        // nextInt excludes its upper bound, hence max + 1.
        return random.nextInt(min, max + 1)
    }
}
