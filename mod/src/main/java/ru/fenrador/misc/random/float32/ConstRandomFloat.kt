/*
 * A `RandomFloat` that ignores the `Random` it is given and always returns `value`.
 */
package ru.fenrador.misc.random.float32

import java.util.Random

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("Const")
data class ConstRandomFloat(val value : Float) : RandomFloat {
    /**
     * `min` and `max` both equal `value`, so the range has zero width.
     */
    @Transient
    override val min = value
    @Transient
    override val max = value
    override fun next(random: Random): Float {
        return value
    }
}
