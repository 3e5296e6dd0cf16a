package ru.fenrador.ore_veins.generate

import java.util.Objects
import net.minecraft.class_2960
import net.minecraft.class_5321
import net.minecraft.class_5363
import net.minecraft.class_7924

/**
 * The declaration order matters: DimensionExtractor returns the first entry whose options accept a
 * biome.
 */
enum class DimensionInfo(val dimensionId: String, val dimensionOptions: class_5321<class_5363>) {
    /**
     * requireNonNull fails enum initialisation at once if a dimension key is missing.
     */
    OVERWORLD("minecraft:overworld", Objects.requireNonNull(class_5363.field_25412, "OVERWORLD must not be null")),
    NETHER("minecraft:nether", Objects.requireNonNull(class_5363.field_25413, "NETHER must not be null")),
    END("minecraft:theend", Objects.requireNonNull(class_5363.field_25414, "END must not be null")),

    //	Support world types from popular mods
    TWILIGHT_FOREST(
        "twilightforest:IDONTKNOW",
        Objects.requireNonNull(class_5321.method_29179(class_7924.field_41224, class_2960.method_12829("twilightforest:IDONTKNOW")), "of(...) must not be null")
    ),
    VOID(
        "minecraft:void",
        Objects.requireNonNull(class_5321.method_29179(class_7924.field_41224, class_2960.method_12829("")), "of(...) must not be null")
    )
}
