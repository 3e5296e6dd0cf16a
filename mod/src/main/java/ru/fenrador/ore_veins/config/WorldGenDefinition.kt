/*
 * Holds the vein placer and block removal definitions for world generation.
 */
package ru.fenrador.ore_veins.config

data class WorldGenDefinition(
    val veinPlacers: List<VeinPlacerDefinition>,
    val removals: List<BlockRemovalsDefinition>
)
