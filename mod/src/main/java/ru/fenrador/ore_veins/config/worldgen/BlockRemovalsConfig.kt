/*
 * Serializable per-dimension list of block removals, with an optional biome whitelist that
 * defaults to empty.
 */
package ru.fenrador.ore_veins.config.worldgen

import kotlinx.serialization.Serializable

@Serializable
data class BlockRemovalsConfig(
    val dimension: String,
    val removals: List<String>,
    val biomeWhiteList: List<String> = emptyList(),
    )
