/*
 * Serializable record that pairs an EnvironmentFilter with a list of strings naming the blocks to
 * remove.
 */
package ru.fenrador.ore_veins.config.profiles.compiled

import kotlinx.serialization.Serializable
import ru.fenrador.ore_veins.worldgen.EnvironmentFilter

@Serializable
data class CompiledBlockRemovals(
    val environmentFilter: EnvironmentFilter,
    val blocksToRemove: List<String>,
)
