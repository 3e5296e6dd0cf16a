package ru.fenrador.ore_veins.config.worldgen

import kotlinx.serialization.Serializable
import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.shape.ShapeBuilder

/**
 * When deserializing, only biomes may be omitted (it becomes an empty list); every other
 * field is required.
 */
@Serializable
data class VeinPlacerSpecConfig(
    val name: String,
    val dimension: String,
    val biomes: List<String> = emptyList(),
    val count: Double,
    val altitude: RandomInt,

    val shape: ShapeBuilder,
    val blockPalette: List<ChanceMappingSpecConfig>,

    val placement: Map<String, String>,
)
