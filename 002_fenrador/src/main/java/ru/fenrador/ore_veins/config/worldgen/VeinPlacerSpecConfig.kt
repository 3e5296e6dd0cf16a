package ru.fenrador.ore_veins.config.worldgen

import kotlinx.serialization.Serializable
import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.shape.ShapeBuilder

/**
 * When deserializing, only biomeWhiteList may be omitted (it becomes an empty list); every other
 * field is required.
 */
@Serializable
data class VeinPlacerSpecConfig(
    val id: String,
    val dimensionId: String,
    val biomeWhiteList: List<String> = emptyList(),
    val spawnRate: Double,
    val placementHeight: RandomInt,

    val shapeBuilder: ShapeBuilder,
    val composition: List<ChanceMappingSpecConfig>,

    val variables: Map<String, String>,
)
