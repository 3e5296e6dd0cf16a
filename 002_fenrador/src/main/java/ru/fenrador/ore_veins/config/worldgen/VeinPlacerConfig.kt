package ru.fenrador.ore_veins.config.worldgen

import kotlinx.serialization.Serializable
import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.shape.ShapeBuilder

/**
 * Only spec and variables lack defaults, so decoding fails without them; every other field may be
 * omitted.
 */
@Serializable
data class VeinPlacerConfig(
    val id: String? = null,
    val spec: String,
    val dimensionId: String? = null,
    val biomeWhiteList: List<String>? = null,
    val spawnRate: Double? = null,
    val placementHeight: RandomInt? = null,

    val shapeBuilder: ShapeBuilder? = null,
    val composition: List<ChanceMappingSpecConfig>? = null,
    val variables: Map<String, String>
)
