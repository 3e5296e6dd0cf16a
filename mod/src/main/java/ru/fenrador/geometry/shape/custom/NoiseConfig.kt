/*
 * Serializable noise parameters with defaults; SphereShape passes them to sample3d.
 */
package ru.fenrador.geometry.shape.custom

import kotlinx.serialization.Serializable

@Serializable
data class NoiseConfig(
    val amplitude: Float = 0.5f,
    val scale: Float = 0.05f,
    val offset: Float = 0f,
)
