/*
 * Turns random ranges for radius and vertical scale into one concrete noisy sphere, wrapped with
 * voxel filters. maxBounds sizes a sphere from the largest values of both ranges, and build draws
 * per-instance values from streams derived from a single generation seed.
 */
package ru.fenrador.ore_veins.shape

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.fenrador.geometry.filter.VoxelFilter
import ru.fenrador.geometry.shape.FilteredVoxelShape
import ru.fenrador.geometry.shape.custom.NoiseConfig
import ru.fenrador.geometry.shape.custom.SphereShape
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.float32.RandomFloat
import ru.fenrador.ore_veins.generate.RandomBuilder

@Serializable
@SerialName("Sphere")
data class SphereShapeBuilder(
    val radius: RandomFloat,

    val verticalScale: RandomFloat = ConstRandomFloat(1.0f),

    val surfaceNoise: NoiseConfig? = null,

    val volumeNoise: NoiseConfig? = null,

    val filters: List<VoxelFilter> = emptyList(),
): ShapeBuilder {
    override val maxBounds: Box3i get() {
        // Uses the upper end of each range, with a zero seed at the origin; for example, radius
        // max 4 and scale max 2 give semi-axes 4, 8, 4.
        val shape = SphereShape(0, Vector3i.ZERO, Vector3f(radius.max, radius.max * verticalScale.max, radius.max), surfaceNoise, volumeNoise)
        return shape.bounds
    }

    override fun build(seed: Long, pivot: Vector3i): FilteredVoxelShape {
        // Indices 1, 2 and 3 keep the size stream, filter seed and shape seed apart.
        val radiusRandom = RandomBuilder.getRandom(seed, 1)
        val compositeSeed = RandomBuilder.getSeed(seed, 2)
        val potatoSeed = RandomBuilder.getSeed(seed, 3)

        val radius = this.radius.next(radiusRandom)
        // This value comes from the same random as the radius, so swapping these two draws would
        // change both values.
        val verticalScale = verticalScale.next(radiusRandom)
        // The horizontal semi-axes equal the radius, and the vertical one is the radius times the
        // scale.
        val shape = SphereShape(potatoSeed, pivot, Vector3f(radius, radius * verticalScale, radius), surfaceNoise, volumeNoise)
        return FilteredVoxelShape(compositeSeed, shape, filters)
    }
}
