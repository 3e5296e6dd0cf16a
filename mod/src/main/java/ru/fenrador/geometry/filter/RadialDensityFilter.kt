package ru.fenrador.geometry.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.fenrador.ore_veins.types.Falloff
import ru.fenrador.ore_veins.types.LinearFalloff

/**
 * Filter with radial density based on distance to center
 *
 * @param falloff probability func from [0, 1]
 * @param intensity multiplier for overall density
 */
@SerialName("RadialDensityFilter")
@Serializable
class RadialDensityFilter(
    val falloff: Falloff = LinearFalloff,
    val intensity: Float = 1F,
): VoxelFilter {
    override fun filter(context: FilterContext): Boolean {
        // Missing density counts as full, leaving only falloff and intensity.
        val baseDensity =  context.parameters.density ?: 1F
        // The product is clamped to [0, 1], so intensity above 1 saturates instead of exceeding
        // certainty.
        val adjustedDensity = (falloff.densityAt(context.parameters.distanceToCenter) * baseDensity * intensity).coerceIn(0F, 1F)

        return context.random.nextFloat() < adjustedDensity
    }
}
