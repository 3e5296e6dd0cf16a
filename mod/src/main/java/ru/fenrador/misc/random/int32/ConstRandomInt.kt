/*
 * A RandomInt that ignores its random source and always returns value.
 */
package ru.fenrador.misc.random.int32

import java.util.Random
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("Const")
data class ConstRandomInt(val value: Int) : RandomInt {
	/**
	 * min and max both equal value and are left out of serialization.
	 */
	@Transient
	override val min = value
	@Transient
	override val max = value

	override fun next(random: Random): Int {
		return value
	}
}
