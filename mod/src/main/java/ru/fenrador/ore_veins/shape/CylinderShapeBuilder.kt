/*
 * Holds a serializable cylinder description whose sizes are random ranges, and turns it into a
 * filtered voxel shape at a pivot. maxBounds sizes a cylinder from each range's maximum, while
 * build draws concrete sizes from one seeded stream and passes separately derived seeds to the
 * filters and the cylinder.
 */
package ru.fenrador.ore_veins.shape

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.fenrador.geometry.filter.VoxelFilter
import ru.fenrador.geometry.shape.FilteredVoxelShape
import ru.fenrador.geometry.shape.custom.CylinderShape
import ru.fenrador.geometry.shape.custom.NoiseConfig
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.float32.RandomFloat
import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.generate.RandomBuilder

@Serializable
@SerialName("Cylinder")
data class CylinderShapeBuilder(
    val baseRadius: RandomFloat,
    val topScale: RandomFloat = ConstRandomFloat(1f),
    val bottomScale: RandomFloat = ConstRandomFloat(1f),
    val depth: RandomInt,
    val radialNoise: NoiseConfig? = null,
    val heightNoise: NoiseConfig? = null,
    val bendNoise: NoiseConfig? = null,
    val filters: List<VoxelFilter> = listOf(),
) : ShapeBuilder {
    /**
     * Each end radius is the product of two maxima: for example, a baseRadius max of 4 and a
     * bottomScale max of 1.5 give a bottom radius of 6.
     */
    override val maxBounds: Box3i get() {
        return CylinderShape(
            0L,
            Vector3i.ZERO,
            baseRadius.max * bottomScale.max,
            baseRadius.max * topScale.max,
            depth.max,
            radialNoise,
            heightNoise,
            bendNoise
        ).bounds
    }

    override fun build(seed: Long, pivot: Vector3i): FilteredVoxelShape {
        // Draws happen in the order depth, radius, bottom, then top from one stream, so reordering
        // them changes every shape for a given seed.
        val sizeRandom = RandomBuilder.getRandom(seed, 1L)
        val depth = depth.next(sizeRandom)
        val baseRadius = baseRadius.next(sizeRandom)
        val bottomScale = bottomScale.next(sizeRandom)
        val topScale = topScale.next(sizeRandom)

        // Salts 2 and 3 give the filters and the cylinder their own seeds, apart from the size
        // stream salted with 1.
        val compositeSeed = RandomBuilder.getSeed(seed, 2L)
        val shapeSeed = RandomBuilder.getSeed(seed, 3L)
        return FilteredVoxelShape(
            compositeSeed,
            CylinderShape(shapeSeed, pivot, baseRadius * bottomScale, baseRadius * topScale, depth, radialNoise, heightNoise, bendNoise),
            filters
        )
    }
}
