/*
 * Serializable pair of a chance, kept as text, with a string-to-string map.
 */
package ru.fenrador.ore_veins.config.profiles.parsed

import kotlinx.serialization.Serializable

@Serializable
data class ParsedChanceMapping(
    val chance: String,
    val mapping: Map<String, String>,
)
