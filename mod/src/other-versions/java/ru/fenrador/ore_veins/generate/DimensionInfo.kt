package ru.fenrador.ore_veins.generate

import java.util.Objects

import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.dimension.LevelStem

/**
 * Declaration order sets lookup priority in DimensionExtractor. dimensionId is a plain string kept
 * beside the level stem key.
 */
enum class DimensionInfo(val dimensionId: String, val dimensionOptions: ResourceKey<LevelStem>) {
    OVERWORLD("minecraft:overworld", Objects.requireNonNull(LevelStem.OVERWORLD, "OVERWORLD must not be null")),
    NETHER("minecraft:nether", Objects.requireNonNull(LevelStem.NETHER, "NETHER must not be null")),
    END("minecraft:the_end", Objects.requireNonNull(LevelStem.END, "END must not be null"))
}
