/*
 * Pairs each of the three vanilla dimensions with its id string and LevelStem key; the declaration
 * order sets DimensionExtractor's lookup priority.
 */
package ru.fenrador.ore_veins.generate

import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.dimension.LevelStem

enum class DimensionInfo(val dimensionId: String, val dimensionOptions: ResourceKey<LevelStem>) {
    OVERWORLD("minecraft:overworld", LevelStem.OVERWORLD),
    NETHER("minecraft:nether", LevelStem.NETHER),
    END("minecraft:the_end", LevelStem.END)
}
