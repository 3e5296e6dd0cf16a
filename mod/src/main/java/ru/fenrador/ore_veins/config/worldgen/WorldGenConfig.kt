/*
 * Bundles world generation settings as three serializable lists: block removals, vein placer specs
 * and vein placers.
 */
package ru.fenrador.ore_veins.config.worldgen

import kotlinx.serialization.Serializable

/**
 * Each default lets decoding treat a missing list as empty.
 */
@Serializable
data class WorldGenConfig(
    val removals: List<BlockRemovalsConfig> = emptyList(),
    val specs: List<VeinPlacerSpecConfig> = emptyList(),
    val veinPlacers: List<VeinPlacerConfig> = emptyList(),
)
