/*
 * Computes the voxels of an upright, possibly tapered cylinder that starts at pivot and rises
 * depth layers. Three optional simplex noises reshape it: bend shifts the axis per height, height
 * shifts each column up or down, and radial widens or narrows the wall per direction. getVoxel
 * undoes the bend, applies the height shift, checks the layer, then tests the radius. An accepted
 * voxel carries its radial fraction, height fraction and angle. bounds enlarges the box by margins
 * derived from the clamped noise amplitudes.
 */
package ru.fenrador.math.shape.custom

import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

import net.minecraft.world.level.levelgen.SingleThreadedRandomSource
import net.minecraft.world.level.levelgen.synth.SimplexNoise

import ru.fenrador.geometry.NormalizedPosition
import ru.fenrador.geometry.VoxelCoordinate
import ru.fenrador.math.angle.float32.RadianFloat
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.geometry.shape.custom.NoiseConfig
import ru.fenrador.math.shape.VoxelShape
import ru.fenrador.math.vector.float64.Vector2d
import ru.fenrador.math.vector.float64.Vector3d
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.ceilToInt
import ru.fenrador.ore_veins.generate.RandomBuilder

data class CylinderShape(
    val seed: Long,
    val pivot: Vector3i,
    val bottomRadius: Float,
    val topRadius: Float,
    val depth: Int,

    val radialNoise: NoiseConfig? = null,
    val heightNoise: NoiseConfig? = null,
    val bendNoise: NoiseConfig? = null,
) : VoxelShape {

    /**
     * Each sampler is created on first use, and only when its config is set; distinct seed tags 1
     * to 4 give independent noise. getVoxel reads a sampler only inside a check on its config, so
     * the non-null assertions hold.
     */
    private val radialNoiseSampler = lazy { radialNoise?.let { SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 1L, pivot))) } }
    private val heightNoiseSampler = lazy { heightNoise?.let { SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 2L, pivot))) } }
    private val bendNoiseXSampler = lazy { bendNoise?.let { SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 3L, pivot))) } }
    private val bendNoiseZSampler = lazy { bendNoise?.let { SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 4L, pivot))) } }

    /**
     * Amplitudes are clamped to these ranges before any use, both in bounds and in getVoxel.
     */
    private val radialNoiseRange = 0f..1f
    private val heightNoiseRange = 0f..10f
    private val bendNoiseRange = 0f..10f

    override val bounds: Box3i
        get() {
            val baseRadius = max(bottomRadius, topRadius)

            // Margins are multiples of baseRadius driven by the clamped amplitudes, so the box
            // also reaches voxels pushed outward by radial or bend noise.
            val wallAdditionalRadius = radialNoise?.let { baseRadius * it.amplitude.coerceIn(radialNoiseRange).ceilToInt() } ?: 0f
            val bendAdditionalRadius = bendNoise?.let { baseRadius * it.amplitude.coerceIn(bendNoiseRange).ceilToInt() } ?: 0f
            val maxRadius = (baseRadius + bendAdditionalRadius + wallAdditionalRadius).ceilToInt()

            // The height margin is the clamped amplitude times depth, added both below pivot and
            // above the top layer.
            val additionalHeight = heightNoise?.let { (it.amplitude.coerceIn(heightNoiseRange) * depth).ceilToInt() } ?: 0

            // Without noise the y span is pivot.y to pivot.y + depth - 1; for example, depth 5
            // gives five layers.
            return Box3i(
                pivot - Vector3i(maxRadius, additionalHeight, maxRadius),
                pivot + Vector3i(maxRadius, additionalHeight + depth - 1, maxRadius),
            )
        }


    override fun getVoxel(worldPos: Vector3i): VoxelCoordinate? {

        var centerOffsetX = 0
        var centerOffsetZ = 0
        bendNoise?.let {
            // The fraction is 0 at pivot.y and 1 at the top layer, and it is not clamped. max(1,
            // …) keeps depth 1 from dividing by zero.
            val heightForBend = ((worldPos.y - pivot.y).toDouble()) / max(1, depth - 1).toDouble()
            val baseRadiusForBend = bottomRadius * (1.0 - heightForBend) + topRadius * heightForBend
            val noiseSource = heightForBend * depth * it.scale

            // X and Z read separate samplers along opposite axes, so the two offsets vary
            // independently with height.
            val noiseXValue = bendNoiseXSampler.value!!.getValue(noiseSource, 0.0)
            val noiseZValue = bendNoiseZSampler.value!!.getValue(0.0, noiseSource)

            // The offset scales with the radius interpolated at this height: noise 0.5, radius 4
            // and amplitude 1 give a 2-block shift.
            centerOffsetX = (noiseXValue * baseRadiusForBend * it.amplitude.coerceIn(bendNoiseRange)).roundToInt()
            centerOffsetZ = (noiseZValue * baseRadiusForBend * it.amplitude.coerceIn(bendNoiseRange)).roundToInt()
        }

        // Apply center offset before calculations
        val correctedWorldPos = Vector3i(
            worldPos.x - centerOffsetX,
            worldPos.y,
            worldPos.z - centerOffsetZ
        )

        // Calculate local coordinates relative to corrected center
        val localOffset = correctedWorldPos - pivot

        // This is the horizontal offset from the bent axis, used for the height noise, radius and
        // angle.
        val offsetXZ = localOffset.xz.toVector2d()
        var additionalYOffset = 0
        heightNoise?.let {
            val noiseSource = offsetXZ * it.scale
            val noiseValue = heightNoiseSampler.value!!.getValue(noiseSource.x, noiseSource.y)
            // Height noise depends only on the column, so a whole column moves together. With
            // noise 0.5, amplitude 1 and depth 4 the shift is 2, so world y pivot.y - 2 becomes
            // local layer 0.
            additionalYOffset = (noiseValue * it.amplitude.coerceIn(heightNoiseRange) * depth).roundToInt()
        }

        val localHeight = localOffset.y + additionalYOffset
        if (localHeight !in 0..<depth) return null

        // For depth 1 the midpoint 0.5 is used, which averages the two radii.
        val heightFactor = if (depth <= 1) 0.5 else localHeight.toDouble() / (depth - 1).toDouble()
        // The radius is linear between the ends: bottom 4, top 2 and factor 0.5 give 3.
        val baseRadius = bottomRadius * (1.0 - heightFactor) + topRadius * heightFactor

        val currentRadius = sqrt(offsetXZ.x * offsetXZ.x + offsetXZ.y * offsetXZ.y)

        var additionalRadius = 0.0

        // The axis itself is skipped because normalizing a zero offset would divide by zero.
        if (radialNoise != null && offsetXZ != Vector2d.ZERO) {
            val normalizedXZ = offsetXZ / currentRadius
            // The noise input follows direction and height, so the wall varies around the
            // circumference and along the cylinder.
            val noiseSource = Vector3d(normalizedXZ.x * baseRadius, heightFactor * depth, normalizedXZ.y * baseRadius) * radialNoise.scale

            val noiseValue = radialNoiseSampler.value!!.getValue(noiseSource.x, noiseSource.y, noiseSource.z)
            val radiusMultiplier = noiseValue * radialNoise.amplitude.coerceIn(radialNoiseRange)
            additionalRadius = baseRadius * radiusMultiplier
        }

        // Positions exactly on the noisy radius are kept.
        if (currentRadius > baseRadius + additionalRadius) return null

        // This is the fraction of the effective radius; below an effective radius of 1 it is
        // reported as 0.
        val distanceToCenter = if (baseRadius + additionalRadius >= 1.0) {
            (currentRadius / (baseRadius + additionalRadius)).toFloat().coerceIn(0.0f..1.0f)
        } else {
            0.0f
        }

        val normal = NormalizedPosition(
            distanceToCenter,
            height = heightFactor.toFloat(),
            angle = RadianFloat(atan2(offsetXZ.y.toFloat(), offsetXZ.x.toFloat())).toDegree(),
        )

        // The voxel keeps the caller's worldPos rather than the bend-corrected position.
        return VoxelCoordinate(worldPos, normal)
    }
}
