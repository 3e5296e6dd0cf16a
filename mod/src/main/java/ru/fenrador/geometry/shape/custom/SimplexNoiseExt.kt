/*
 * Wraps vanilla simplex noise sampling with a NoiseConfig in 3D or 2D, computing in doubles and
 * narrowing to Float only at the end.
 */
package ru.fenrador.geometry.shape.custom

import net.minecraft.world.level.levelgen.synth.SimplexNoise

import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f

/**
 * Result is offset + raw * amplitude, with coordinates multiplied by scale first; scale 0.05 maps
 * position (20, 0, 0) to (1, 0, 0).
 */
fun SimplexNoise.sample3d(config: NoiseConfig, position: Vector3f) : Float {
    val rawSource = position.toVector3d() * config.scale.toDouble()
    val rawValue = getValue(rawSource.x, rawSource.y, rawSource.z)
    return (config.offset + rawValue * config.amplitude).toFloat()
}
/**
 * Same formula as sample3d over two axes; source.y is the second noise coordinate.
 */
fun SimplexNoise.sample2d(config: NoiseConfig, source: Vector2f) : Float {
    val rawSource = source.toVector2d() * config.scale.toDouble()
    val rawValue = getValue(rawSource.x, rawSource.y)
    return (config.offset + rawValue * config.amplitude).toFloat()
}
