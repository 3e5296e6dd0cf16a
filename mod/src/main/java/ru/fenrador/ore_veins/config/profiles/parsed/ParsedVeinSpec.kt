/*
 * Holds one parsed vein definition as an immutable serializable record: its dimension, biome list,
 * spawn chance, placement height, shape builder, composition entries and string variables.
 */
package ru.fenrador.ore_veins.config.profiles.parsed

import kotlinx.serialization.Serializable
import ru.fenrador.misc.random.int32.RandomInt
import ru.fenrador.ore_veins.shape.ShapeBuilder

/**
 * Only biomeWhiteList has a default, so kotlinx.serialization rejects input that lacks any other
 * property, while an absent whitelist becomes an empty list.
 */
@Serializable
data class ParsedVeinSpec(
    val id: String,
    val dimensionId: String,
    val biomeWhiteList: List<String> = emptyList(),
    val spawnChance: Double,
    val placementHeight: RandomInt,
    val shapeBuilder: ShapeBuilder,
    val composition: List<ParsedChanceMapping>,
    val variables: Map<String, String>,
)
