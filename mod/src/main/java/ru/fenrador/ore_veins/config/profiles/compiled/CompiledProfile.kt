/*
 * Holds a profile's settings together with its compiled vein placers and block removals as one
 * serializable value.
 */
package ru.fenrador.ore_veins.config.profiles.compiled

import kotlinx.serialization.Serializable
import ru.fenrador.ore_veins.config.profiles.ProfileSettings

/**
 * kotlinx.serialization needs every property type here to be serializable as well.
 */
@Serializable
data class CompiledProfile(
    val settings: ProfileSettings,
    val veinPlacers: List<CompiledVeinPlacer>,
    val removals: List<CompiledBlockRemovals>,
)
