package ru.fenrador.ore_veins.generate

import java.util.Objects
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.dimension.LevelStem
import net.minecraft.core.registries.Registries

/**
 * The declaration order matters: DimensionExtractor returns the first entry whose options accept a
 * biome.
 */
enum class DimensionInfo(val dimensionId: String, val dimensionOptions: ResourceKey<LevelStem>) {
    /**
     * requireNonNull fails enum initialisation at once if a dimension key is missing.
     */
    OVERWORLD("minecraft:overworld", Objects.requireNonNull(LevelStem.OVERWORLD, "OVERWORLD must not be null")),
    NETHER("minecraft:nether", Objects.requireNonNull(LevelStem.NETHER, "NETHER must not be null")),
    END("minecraft:the_end", Objects.requireNonNull(LevelStem.END, "END must not be null")),

    //	Support world types from popular mods
    TWILIGHT_FOREST(
        "twilightforest:IDONTKNOW",
        Objects.requireNonNull(ResourceKey.create(Registries.LEVEL_STEM, Identifier.tryParse("twilightforest:IDONTKNOW")), "of(...) must not be null")
    ),
    VOID(
        "minecraft:void",
        Objects.requireNonNull(ResourceKey.create(Registries.LEVEL_STEM, Identifier.tryParse("")), "of(...) must not be null")
    )
}
