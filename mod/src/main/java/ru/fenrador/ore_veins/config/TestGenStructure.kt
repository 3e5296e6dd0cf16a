/*
 * Serializable test structure that pairs an integer pivot position with the shape builder used at
 * it.
 */
package ru.fenrador.ore_veins.config

import kotlinx.serialization.Serializable
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.ore_veins.shape.ShapeBuilder

@Serializable
data class TestGenStructure(val pivot: Vector3i, val shapeBuilder: ShapeBuilder)
