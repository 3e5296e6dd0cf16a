package ru.fenrador.ore_veins.config.worldgen

import kotlinx.serialization.Serializable
import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.shape.ShapeBuilder

/**
 * Only templateName and structureVariables lack defaults, so decoding fails without them; every other field may be
 * omitted.
 */
@Serializable
data class VeinPlacerConfig(
    val id: String? = null,
    val templateName: String,
    val dimensionId: String? = null,
    val biomeWhiteList: List<String>? = null,
    val rarity: Double? = null,
    val placementHeight: RandomInt? = null,

    val shapeBuilder: ShapeBuilder? = null,
    val composition: List<ChanceMappingSpecConfig>? = null,
    val structureVariables: Map<String, String>
)
