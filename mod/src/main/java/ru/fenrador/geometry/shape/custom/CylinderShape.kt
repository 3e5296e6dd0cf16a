/*
 * Models a tapered vertical column of voxels that rises depth blocks from pivot, with its radius
 * blended from bottomRadius at the base to topRadius at the top. It can also be distorted by up to
 * three optional simplex noises: one bends the axis sideways by height, one shifts each column up
 * or down, and one pushes the wall in or out by direction. bounds gives a box enclosing the shape
 * after these shifts. getVoxel applies the shifts in that order and returns null outside the
 * shape. Inside, it returns the voxel's radial fraction, height fraction and angle around the
 * axis.
 */
package ru.fenrador.geometry.shape.custom

import net.minecraft.world.level.levelgen.synth.SimplexNoise
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.roundToInt
import ru.fenrador.geometry.NormalizedPosition
import ru.fenrador.geometry.VoxelCoordinate
import ru.fenrador.geometry.shape.VoxelShape
import ru.fenrador.math.angle.float32.RadianFloat
import ru.fenrador.math.axis_aligned.int32.Box3i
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
     * Each sampler is built lazily from seed, pivot and its own salt (1 to 4), so equal settings
     * reproduce equal noise. A sampler is null when its config is absent.
     */
    private val radialNoiseSampler by lazy { radialNoise?.let { SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 1, pivot))) } }
    private val heightNoiseSampler by lazy { heightNoise?.let { SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 2, pivot))) } }
    private val bendNoiseXSampler by lazy { bendNoise?.let { SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 3, pivot))) } }
    private val bendNoiseZSampler by lazy { bendNoise?.let { SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 4, pivot))) } }

    /**
     * Every amplitude is clamped into its range before use, both in bounds and in getVoxel.
     */
    private val radialNoiseRange = 0f..1f
    private val heightNoiseRange = 0f..10f
    private val bendNoiseRange = 0f..10f

    override val bounds: Box3i get() {
        val baseRadius = maxOf(bottomRadius, topRadius)

        //  additional radius from walls noise
        val wallAdditionalRadius = radialNoise?.let { baseRadius * it.amplitude.coerceIn(radialNoiseRange).ceilToInt() } ?: 0f

        //  additional radius from bend noise
        val bendAdditionalRadius = bendNoise?.let { baseRadius * it.amplitude.coerceIn(bendNoiseRange).ceilToInt() } ?: 0f

        val maxRadius = (baseRadius + bendAdditionalRadius + wallAdditionalRadius).ceilToInt()

        // With depth 10 and height amplitude 0.5, this is 5, so the box spans pivot.y - 5 to
        // pivot.y + 14.
        val additionalHeight = heightNoise?.let { (it.amplitude.coerceIn(heightNoiseRange) * depth).ceilToInt() } ?: 0
        return Box3i(
            pivot - Vector3i(maxRadius, additionalHeight, maxRadius),
            pivot + Vector3i(maxRadius, additionalHeight + depth - 1, maxRadius)
        )
    }

    override fun getVoxel(worldPos: Vector3i): VoxelCoordinate? {
        var centerOffsetX = 0
        var centerOffsetZ = 0

        val xSampler = bendNoiseXSampler
        val zSampler = bendNoiseZSampler

        if (bendNoise != null && xSampler != null && zSampler != null) {
            // This goes from 0 at pivot.y to 1 at the top row, using the unshifted y. The max
            // stops a division by zero when depth is 1 or less.
            val heightForBend = (worldPos.y - pivot.y).toDouble() / max(1, depth - 1)
            val baseRadiusForBend = bottomRadius * (1.0 - heightForBend) + topRadius * heightForBend

            val noiseSource = heightForBend * depth * bendNoise.scale

            val noiseXValue = xSampler.getValue(noiseSource, 0.0)
            // One noise coordinate feeds both samplers on different axes, so the X and Z drift
            // differ while following the same height.
            val noiseZValue = zSampler.getValue(0.0, noiseSource)

            centerOffsetX = (noiseXValue * baseRadiusForBend * bendNoise.amplitude.coerceIn(bendNoiseRange)).roundToInt()
            centerOffsetZ = (noiseZValue * baseRadiusForBend * bendNoise.amplitude.coerceIn(bendNoiseRange)).roundToInt()
        }

        // Subtracting the offset moves the whole cross-section by +offset, which bends the axis.
        val correctedWorldPos = Vector3i(
            worldPos.x - centerOffsetX,
            worldPos.y,
            worldPos.z - centerOffsetZ
        )
        val localOffset = correctedWorldPos - pivot

        val offsetXZ = localOffset.xz
        val currentRadius = offsetXZ.toVector2d().length()

        var additionalYOffset = 0

        val verticalNoiseSampler = heightNoiseSampler
        if (heightNoise != null && verticalNoiseSampler != null) {
            // Sampled on the column's XZ offset from the bent axis, so every voxel of one column
            // shifts by the same amount.
            val noiseSource = offsetXZ.toVector2d() * heightNoise.scale
            val noiseValue = verticalNoiseSampler.getValue(noiseSource.x, noiseSource.y)
            additionalYOffset = (noiseValue * heightNoise.amplitude.coerceIn(heightNoiseRange) * depth).roundToInt()
        }

        val localHeight = localOffset.y + additionalYOffset

        // This is computed before the range check, so it may fall outside 0..1 here.
        val heightFactor =
            if (depth <= 1) 0.5 else localHeight.toDouble() / (depth - 1) // 0 = bottom, 1 = top

        // With bottom 4, top 2 and depth 5, local height 2 gives a factor of 0.5 and a radius of
        // 3.
        val baseRadius = bottomRadius * (1.0 - heightFactor) + topRadius * heightFactor

        if (localHeight !in 0 until depth) {
            return null
        }

        var additionalRadius = 0.0

        val wallNoiseSampler = radialNoiseSampler

        if (radialNoise != null && wallNoiseSampler != null && offsetXZ != Vector2d.ZERO) {
            val normalizedXZ = offsetXZ.toVector2d() / currentRadius

            // Noise is read at the wall point in this voxel's direction, not at the voxel itself.
            // Every voxel on one ray from the axis therefore shares one threshold, and that
            // threshold can be negative, which pulls the wall in.
            val noiseSource = Vector3d(
                normalizedXZ.x * baseRadius,
                heightFactor * depth,
                normalizedXZ.y * baseRadius
            ) * radialNoise.scale

            val noiseValue = wallNoiseSampler.getValue(noiseSource.x, noiseSource.y, noiseSource.z)

            additionalRadius = baseRadius * (noiseValue * radialNoise.amplitude.coerceIn(radialNoiseRange))
        }

        if (currentRadius > baseRadius + additionalRadius) {
            return null
        }

        // This is 0 on the axis and 1 at the wall. When the effective radius is below 1, it
        // reports 0.
        val distanceToCenter =
            if (baseRadius + additionalRadius >= 1.0) ((currentRadius / (baseRadius + additionalRadius)).toFloat().coerceIn(0f..1f)) else 0f

        // The angle is atan2 of z over x around the bent axis, in degrees. The remaining slots are
        // left null.
        return VoxelCoordinate(
            worldPos,
            NormalizedPosition(
                distanceToCenter,
                null,
                null,
                null,
                heightFactor.toFloat(),
                RadianFloat(atan2(offsetXZ.y.toFloat(), offsetXZ.x.toFloat())).toDegree()
            )
        )

    }
}
