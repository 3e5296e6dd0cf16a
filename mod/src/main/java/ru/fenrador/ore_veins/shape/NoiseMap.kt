/*
 * Precomputes a bounded random offset for every coordinate of a box, with one optional list per
 * axis, and sums them for a position. Each list is a random walk whose steps are perpendicular to
 * its axis. For example, the x list shifts points in y and z as x changes.
 */
package ru.fenrador.ore_veins.shape

import java.util.Random

import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.math.vector.int32.Vector3i

class NoiseMap(
    val random: Random,
    val worldArea: Box3i,
    val maxNoiseOffset: Float,

    xNoise: Float?,
    yNoise: Float?,
    zNoise: Float?,
) {
    val xRange = worldArea.min.x .. worldArea.max.x
    val yRange = worldArea.min.y .. worldArea.max.y
    val zRange = worldArea.min.z .. worldArea.max.z

    /**
     * The random is drawn in x, y, z order during construction, so reordering these lines changes
     * the result for a given seed.
     */
    val xMap = xNoise?.let { getOffsetByMap(random, it, xRange, Axis.X) }
    val yMap = yNoise?.let { getOffsetByMap(random, it, yRange, Axis.Y) }
    val zMap = zNoise?.let { getOffsetByMap(random, it, zRange, Axis.Z) }

    fun getOffset(worldPos: Vector3i) : Vector3i {
        var worldOffset = Vector3i.ZERO

        // The lists are indexed from worldArea.min, so a position outside worldArea falls outside
        // the lists.
        val mapOffset = worldPos - worldArea.min
        xMap?.let { worldOffset += it[mapOffset.x] }
        yMap?.let { worldOffset += it[mapOffset.y] }
        zMap?.let { worldOffset += it[mapOffset.z] }
        return worldOffset
    }

    // Random walk across the axis, its length clamped to maxNoiseOffset
    private fun getOffsetByMap(random: Random, noiseStrength: Float, range: IntRange, axis: Axis): List<Vector3i> {
        var nextOffset = Vector3f.ZERO

        return range.map {
            val lastOffset = nextOffset

            val u = random.nextFloat(-noiseStrength, noiseStrength)
            val v = random.nextFloat(-noiseStrength, noiseStrength)

            val step = when (axis) {
                Axis.X -> Vector3f(0f, u, v)
                Axis.Y -> Vector3f(u, 0f, v)
                Axis.Z -> Vector3f(u, v, 0f)
            }

            nextOffset += step

            if (nextOffset.length() > maxNoiseOffset) {
                // For example, with maxNoiseOffset 2, an offset of (0, 3, 4), whose length is 5,
                // becomes (0, 1.2, 1.6).
                nextOffset = nextOffset.normalize() * maxNoiseOffset
            }

            // Returning the offset from before the step makes the first entry zero.
            lastOffset.roundToVector3i()
        }
    }

    enum class Axis {
        X, Y, Z
    }
}
