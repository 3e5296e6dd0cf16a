/*
 * Holds one vein placement setup as an immutable serializable record: vein type, environment
 * filter, spawn rate, composition mappings, shape builder and a random placement height.
 */
package ru.fenrador.ore_veins.config.profiles.compiled

import kotlinx.serialization.Serializable
import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.shape.ShapeBuilder
import ru.fenrador.ore_veins.worldgen.EnvironmentFilter
import ru.fenrador.ore_veins.worldgen.VeinType

/**
 * kotlinx.serialization generates a serializer for this class, so each property type, including
 * the filter, shape builder and RandomInt, needs a serializer available too.
 */
@Serializable
data class CompiledVeinPlacer(
    val type: VeinType,
    val environmentFilter: EnvironmentFilter,
    val spawnRate: Double,
    val composition: List<CompiledChanceMapping>,
    val shapeBuilder: ShapeBuilder,
    val placementHeight: RandomInt,
)
