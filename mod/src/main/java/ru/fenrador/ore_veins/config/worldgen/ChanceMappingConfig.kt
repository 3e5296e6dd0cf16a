/*
 * Holds a chance value paired with a string-to-string mapping.
 */
package ru.fenrador.ore_veins.config.worldgen

data class ChanceMappingConfig(
    val chance: Double,
    val mapping: Map<String, String>
    )
