/*
 * Groups the settings for placing one vein type, including its environment filter, spawn rate,
 * composition entries, shape builder and height; unlike the test configs, it has no serialization
 * annotation.
 */
package ru.fenrador.ore_veins.config

import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.config.worldgen.ChanceMappingConfig
import ru.fenrador.ore_veins.shape.ShapeBuilder

data class VeinPlacerDefinition(
    val type: VeinType,
    val environmentFilter: EnvironmentFilter,
    val spawnRate: Double,
    val composition: List<ChanceMappingConfig>,
    val shapeBuilder: ShapeBuilder,
    val placementHeight: RandomInt,
)
