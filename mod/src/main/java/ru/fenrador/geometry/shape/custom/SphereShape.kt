/*
 * Tests world voxels for membership in a noise-deformed ellipsoid around center. bounds returns a
 * box enlarged by the clamped surface amplitude. getVoxel bends each ray's radius by surface
 * noise, removes voxels where volume noise is non-positive, and returns normalized distance plus
 * density. Both samplers are built lazily from seed.
 */
package ru.fenrador.geometry.shape.custom

import net.minecraft.world.level.levelgen.synth.SimplexNoise
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource

import ru.fenrador.geometry.NormalizedPosition
import ru.fenrador.geometry.VoxelCoordinate
import ru.fenrador.geometry.shape.VoxelShape
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.ore_veins.generate.RandomBuilder

data class SphereShape(
    val seed: Long,
    val center: Vector3i,
    val baseRange: Vector3f,
    val surfaceNoise: NoiseConfig? = null,
    val volumeNoise: NoiseConfig? = null,
) : VoxelShape {

    /**
     * Surface amplitude is clamped to this range wherever it is used.
     */
    private val surfaceNoiseRange = 0f..1f
    /**
     * Salts 1 and 2 derive separate seeds for the two samplers.
     */
    private val surfaceNoiseSampler = lazy {
        SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 1)))
    }
    private val volumeNoiseSampler = lazy {
        SimplexNoise(SingleThreadedRandomSource(RandomBuilder.getSeed(seed, 2)))
    }


    /**
     * With baseRange (4,4,4) and amplitude 0.5, the radius becomes 6. An amplitude of 2 is clamped
     * to 1, giving 8.
     */
    override val bounds: Box3i
        get() = if (surfaceNoise == null) Box3i.byRadius(center, baseRange.ceilToVector3i()) else {
            val theRange = baseRange * (1f + surfaceNoise.amplitude.coerceIn(surfaceNoiseRange))
            Box3i.byRadius(center, theRange.ceilToVector3i())
        }

    override fun getVoxel(worldPos: Vector3i): VoxelCoordinate? {
        val localOffset = worldPos - center       //  local
        val relativeOffset = localOffset.toVector3f() / baseRange  // [-1..1] Ellipsoid space
        val direction = relativeOffset.normalize()  // Unit vector direction
        var radiusFactor = 1f
        if (surfaceNoise != null) {
            // The noise is sampled at unit direction times baseRange, so it depends only on the
            // ray direction. Amplitude and offset are neutralised here because the clamped
            // amplitude is applied on the next line.
            val noiseValue = surfaceNoiseSampler.value.sample3d(surfaceNoise.copy(amplitude = 1f, offset = 0f), direction * baseRange)
            radiusFactor = 1f + noiseValue * surfaceNoise.amplitude.coerceIn(surfaceNoiseRange)
        }

        var density = 1f

        if (volumeNoise != null) {
            val noiseValue = volumeNoiseSampler.value.sample3d(volumeNoise, localOffset.toVector3f())
            // Non-positive volume noise carves holes; a positive value becomes density.
            if (noiseValue <= 0.0) {
                return null
            }
            density = noiseValue
        }

        val deformedRadius = baseRange * radiusFactor
        // With offset (3,0,0), baseRange 4 and radiusFactor 1.25, this gives 3/5 = 0.6, so the
        // voxel is kept.
        val deformedRelativeOffset = localOffset.toVector3f() / deformedRadius
        val distanceToCenter = deformedRelativeOffset.length()

        if (distanceToCenter > 1f) return null

        return VoxelCoordinate(worldPos, NormalizedPosition(distanceToCenter, density))
    }
}
