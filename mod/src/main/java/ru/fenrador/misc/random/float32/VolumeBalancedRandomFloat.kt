package ru.fenrador.misc.random.float32

import java.util.Random
import kotlin.math.pow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Volume balanced range, transformation function
 *      y = x^(-1/2)-1
 * resampled until it fits into the range.
 */
@Serializable
@SerialName("VolumeBalanced")
data class VolumeBalancedRandomFloat(override val min: Float, override val max: Float) : RandomFloat {

	override fun next(random: Random): Float {
		val delta = max - min
		do {
			val value = random.nextFloat()
			// nextFloat is below 1, so transform is always positive; value 0 gives infinity and is
			// rejected, value 0.25 gives 1.
			val transform = value.pow(-1f / 2f) - 1f
			if (transform <= delta) {
				return min + transform
			}
		} while (true)
	}
}
