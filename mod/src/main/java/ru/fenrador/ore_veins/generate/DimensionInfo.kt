/*
 * Pairs each dimension the mod recognises with an id string and a level-stem key.
 * DimensionExtractor tests these entries in declaration order and returns the first match, so
 * their order decides which entry a biome gets.
 */
package ru.fenrador.ore_veins.generate

import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.dimension.LevelStem
import net.minecraft.core.registries.Registries

enum class DimensionInfo(val dimensionId: String, val dimensionOptions: ResourceKey<LevelStem>) {
    /**
     * The vanilla entries reuse the game's own stem keys instead of building them from the id
     * strings.
     */
    OVERWORLD("minecraft:overworld", LevelStem.OVERWORLD),
    NETHER("minecraft:nether", LevelStem.NETHER),
    END("minecraft:the_end", LevelStem.END),

    //	Support world types from popular mods
    TWILIGHT_FOREST(
        "twilightforest:IDONTKNOW",
        ResourceKey.create(Registries.LEVEL_STEM, Identifier.tryParse("twilightforest:IDONTKNOW"))
    ),
    VOID(
        "minecraft:void",
        ResourceKey.create(Registries.LEVEL_STEM, Identifier.tryParse(""))
    )
}
