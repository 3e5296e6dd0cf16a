/*
 * Serializable record of block ids to remove in one dimension, plus a biome list defaulting to
 * empty.
 */
package ru.fenrador.ore_veins.config.profiles.parsed

import kotlinx.serialization.Serializable

@Serializable
data class ParsedBlockRemovals(
    val dimensionId: String,
    val blocksToRemove: List<String>,
    val biomeWhiteList: List<String> = listOf(),
)
