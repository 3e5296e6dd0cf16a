/*
 * Holds a chance string and a string-to-string mapping, decodable with kotlinx.serialization.
 */
package ru.fenrador.ore_veins.config.worldgen

import kotlinx.serialization.Serializable

@Serializable
data class ChanceMappingSpecConfig(
    val chance: String,
    val mapping: Map<String, String>
)
