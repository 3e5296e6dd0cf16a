@file:JvmName("NoiseConfigKt")

package ru.fenrador.geometry.shape.custom

import net.minecraft.class_3541

import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f

/**
 * Result is offset + raw * amplitude, with coordinates multiplied by scale first; scale 0.05 maps
 * position (20, 0, 0) to (1, 0, 0).
 */
fun class_3541.sample3d(config: NoiseConfig, position: Vector3f) : Float {
    val rawSource = position.toVector3d() * config.scale.toDouble()
    val rawValue = method_22416(rawSource.x, rawSource.y, rawSource.z)
    return (config.offset + rawValue * config.amplitude).toFloat()
}
fun class_3541.sample2d(config: NoiseConfig, source: Vector2f) : Float {
    val rawSource = source.toVector2d() * config.scale.toDouble()
    val rawValue = method_15433(rawSource.x, rawSource.y)
    return (config.offset + rawValue * config.amplitude).toFloat()
}
