/*
 * Serializable record that pairs a Double chance with a string-to-string mapping.
 */
package ru.fenrador.ore_veins.config.profiles.compiled

import kotlinx.serialization.Serializable

@Serializable
data class CompiledChanceMapping(val chance: Double, val mapping: Map<String, String>)
