/*
 * Builds a fixed set of eight vein specifications in code, each already in the parsed form that
 * profile files produce, so they can be handled like specs read from disk. Two target
 * "minecraft:nether" and six target "minecraft:overworld". Each ParsedVeinSpec pairs a random
 * count, a sphere or cylinder shape builder, and a list of ParsedChanceMapping entries that map
 * source block ids to replacement ids or to named placeholders such as "primaryOre". A chances map
 * of strings is keyed by those mapping names. Every spec has an empty palette and a weight of 1.0.
 */
package ru.fenrador.ore_veins.config.profiles._default

import ru.fenrador.math.ExponentialFalloff
import ru.fenrador.ore_veins.types.LinearFalloff
import ru.fenrador.geometry.filter.RadialDensityFilter
import ru.fenrador.geometry.shape.custom.NoiseConfig
import ru.fenrador.misc.random.float32.AreaBalancedRandomFloat
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.float32.UniformRandomFloat
import ru.fenrador.misc.random.float32.VolumeBalancedRandomFloat
import ru.fenrador.misc.random.int32.ConstRandomInt
import ru.fenrador.misc.random.int32.UniformRandomInt
import ru.fenrador.misc.io.ParsedFile
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedChanceMapping
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedVeinSpec
import ru.fenrador.ore_veins.shape.CylinderShapeBuilder
import ru.fenrador.ore_veins.shape.SphereShapeBuilder

/**
 * The function has an expression body, so every call builds a new list. Each ParsedFile carries
 * the same name as its spec, and in every spec each mapping name also appears as a key in chances.
 * Mappings named "emptyChance" have no block entries. Some chances maps also hold keys such as
 * "primaryOre" that are not mapping names. The "overworld-kimberlite" spec has no "emptyChance"
 * mapping, and all of its chances except "primaryChance" are "0". If you add or rename a mapping,
 * keep its chances key in step with it.
 */
fun hardSpecsConfigs():List<ParsedFile<ParsedVeinSpec>> = listOf(
    ParsedFile(
        name = "nether-sphere",
        value = ParsedVeinSpec(
            name = "nether-sphere",
            dimension = "minecraft:nether",
            palette = listOf(),
            count = UniformRandomInt(min = 20, max = 110),
            weight = 1.0,
            shapeBuilder = SphereShapeBuilder(VolumeBalancedRandomFloat(1f, 45f)),
            mappings = listOf(
                ParsedChanceMapping(
                    name = "primaryChance", blocks = mapOf(
                        "minecraft:netherrack" to "primaryOre",
                        "byg:brimstone" to "brimstoneOre",
                        "byg:blue_netherrack" to "blueOre"
                    )
                ),

                ParsedChanceMapping(
                    name = "emptyChance", blocks = mapOf()
                ),
            ), chances = mapOf(
                "primaryChance" to "50",
                "emptyChance" to "50",
                "primaryOre" to "",
                "brimstoneOre" to "",
                "blueOre" to ""
            )
        )
    ),

    ParsedFile(
        name = "nether-pipe",
        value = ParsedVeinSpec(
            name = "nether-pipe",
            dimension = "minecraft:nether",
            palette = listOf(),
            count = UniformRandomInt(min = 10, max = 40),
            weight = 1.0,
            shapeBuilder = CylinderShapeBuilder(
                radius = AreaBalancedRandomFloat(1f, 6f),
                size = ConstRandomInt(96),
                angleNoise = NoiseConfig(5f, 0.01f)
            ),
            mappings = listOf(
                ParsedChanceMapping(
                    name = "primaryChance", blocks = mapOf(
                        "minecraft:air" to "primaryOre",
                        "minecraft:netherrack" to "primaryOre",
                        "byg:brimstone" to "brimstoneOre",
                        "byg:blue_netherrack" to "blueOre"
                    )
                ),
                ParsedChanceMapping(
                    name = "netherrackChance", blocks = mapOf(
                        "minecraft:air" to "minecraft:netherrack",
                        "byg:brimstone" to "brimstoneOre",
                        "byg:blue_netherrack" to "blueOre",
                    )
                ),
                ParsedChanceMapping(
                    name = "emptyChance", blocks = mapOf(
                    )
                ),
            ), chances = mapOf(
                "primaryChance" to "33",
                "emptyChance" to "33",
                "netherrackChance" to "33",
                "primaryOre" to "",
                "brimstoneOre" to "",
                "blueOre" to "",
            )
        )
    ),

    ParsedFile(
        name = "overworld-sphere",
        value = ParsedVeinSpec(
            name = "overworld-sphere",
            dimension = "minecraft:overworld",
            palette = listOf(),
            count = UniformRandomInt(min = -48, max = 144),
            weight = 1.0,
            shapeBuilder = SphereShapeBuilder(VolumeBalancedRandomFloat(4f, 60f), posNoise = NoiseConfig(0.2f, 0.1f)),
            mappings = listOf(
                ParsedChanceMapping(
                    name = "primaryChance", blocks = mapOf(
                        "minecraft:stone" to "primaryOre",
                        "minecraft:tuff" to "primaryOre",
                        "minecraft:gravel" to "primaryOre",
                        "minecraft:deepslate" to "secondaryOre"
                    )
                ),

                ParsedChanceMapping(
                    name = "tuffChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:tuff",
                        "minecraft:tuff" to "minecraft:tuff",
                        "minecraft:gravel" to "minecraft:tuff",
                        "minecraft:deepslate" to "minecraft:basalt",
                    )
                ),

                ParsedChanceMapping(
                    name = "gravelChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:gravel",
                        "minecraft:tuff" to "minecraft:gravel",
                        "minecraft:gravel" to "minecraft:gravel",
                        "minecraft:deepslate" to "minecraft:basalt",
                    )
                ),

                ParsedChanceMapping(
                    name = "emptyChance", blocks = mapOf(
                    )
                ),
            ), chances = mapOf(
                "primaryChance" to "25",
                "tuffChance" to "15",
                "gravelChance" to "50",
                "emptyChance" to "10",
            )
        )
    ),

    ParsedFile(
        name = "overworld-falloff",
        value = ParsedVeinSpec(
            name = "overworld-falloff",
            dimension = "minecraft:overworld",
            palette = listOf(),
            count = UniformRandomInt(min = -48, max = 144),
            weight = 1.0,
            shapeBuilder = SphereShapeBuilder(
                VolumeBalancedRandomFloat(5f, 75f),
                densityFilters = listOf(RadialDensityFilter(ExponentialFalloff())),
            ),
            mappings = listOf(
                ParsedChanceMapping(
                    name = "primaryChance", blocks = mapOf(
                        "minecraft:stone" to "primaryOre",
                        "minecraft:tuff" to "primaryOre",
                        "minecraft:gravel" to "primaryOre",
                        "minecraft:deepslate" to "secondaryOre"
                    )
                ),

                ParsedChanceMapping(
                    name = "tuffChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:tuff",
                        "minecraft:tuff" to "minecraft:tuff",
                        "minecraft:gravel" to "minecraft:tuff",
                        "minecraft:deepslate" to "minecraft:basalt",
                    )
                ),

                ParsedChanceMapping(
                    name = "gravelChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:gravel",
                        "minecraft:tuff" to "minecraft:gravel",
                        "minecraft:gravel" to "minecraft:gravel",
                        "minecraft:deepslate" to "minecraft:basalt",
                    )
                ),

                ParsedChanceMapping(
                    name = "emptyChance", blocks = mapOf(
                    )
                ),
            ), chances = mapOf(
                "primaryChance" to "50",
                "tuffChance" to "10",
                "gravelChance" to "30",
                "emptyChance" to "10",
            )
        )
    ),

    ParsedFile(
        name = "overworld-clouds",
        value = ParsedVeinSpec(
            name = "overworld-clouds",
            dimension = "minecraft:overworld",
            palette = listOf(),
            count = UniformRandomInt(min = -48, max = 144),
            weight = 1.0,
            shapeBuilder = SphereShapeBuilder(
                VolumeBalancedRandomFloat(6f, 90f),
                densityFilters = listOf(RadialDensityFilter(LinearFalloff, 3f)),
                distortionNoise = NoiseConfig(1f, offset = 0.4f),
            ),
            mappings = listOf(
                ParsedChanceMapping(
                    name = "primaryChance", blocks = mapOf(
                        "minecraft:stone" to "primaryOre",
                        "minecraft:tuff" to "primaryOre",
                        "minecraft:gravel" to "primaryOre",
                        "minecraft:deepslate" to "secondaryOre"
                    )
                ),
                ParsedChanceMapping(
                    name = "tuffChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:tuff",
                        "minecraft:tuff" to "minecraft:tuff",
                        "minecraft:gravel" to "minecraft:tuff",
                        "minecraft:deepslate" to "minecraft:basalt",
                    )
                ),
                ParsedChanceMapping(
                    name = "gravelChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:gravel",
                        "minecraft:tuff" to "minecraft:gravel",
                        "minecraft:gravel" to "minecraft:gravel",
                        "minecraft:deepslate" to "minecraft:basalt",
                    )
                ),
                ParsedChanceMapping(
                    name = "emptyChance", blocks = mapOf()
                ),
            ), chances = mapOf(
                "primaryChance" to "50",
                "tuffChance" to "10",
                "gravelChance" to "30",
                "emptyChance" to "10",
            )
        )
    ),

    ParsedFile(
        name = "overworld-lens",
        value = ParsedVeinSpec(
            name = "overworld-lens",
            dimension = "minecraft:overworld",
            palette = listOf(),
            count = UniformRandomInt(min = -48, max = 144),
            weight = 1.0,
            shapeBuilder = SphereShapeBuilder(
                VolumeBalancedRandomFloat(6f, 90f), UniformRandomFloat(0.2f, 0.6f)
            ),
            mappings = listOf(
                ParsedChanceMapping(
                    name = "primaryChance", blocks = mapOf(
                        "minecraft:stone" to "primaryOre",
                        "minecraft:tuff" to "primaryOre",
                        "minecraft:gravel" to "primaryOre",
                        "minecraft:deepslate" to "secondaryOre"
                    )
                ),

                ParsedChanceMapping(
                    name = "tuffChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:tuff",
                        "minecraft:tuff" to "minecraft:tuff",
                        "minecraft:gravel" to "minecraft:tuff",
                        "minecraft:deepslate" to "minecraft:basalt",
                    )
                ),

                ParsedChanceMapping(
                    name = "gravelChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:granite",
                        "minecraft:tuff" to "minecraft:granite",
                        "minecraft:gravel" to "minecraft:granite",
                        "minecraft:deepslate" to "minecraft:basalt",
                    )
                ),

                ParsedChanceMapping(
                    name = "emptyChance", blocks = mapOf(
                    )
                ),
            ), chances = mapOf(
                "primaryChance" to "25",
                "tuffChance" to "15",
                "gravelChance" to "50",
                "emptyChance" to "10",
            )
        )
    ),

    ParsedFile(
        name = "overworld-disk",
        value = ParsedVeinSpec(
            name = "overworld-disk",
            dimension = "minecraft:overworld",
            palette = listOf(),
            count = UniformRandomInt(min = -48, max = 144),
            weight = 1.0,
            shapeBuilder = CylinderShapeBuilder(
                radius = AreaBalancedRandomFloat(4f, 96f),
                size = UniformRandomInt(1, 5),
                backNoise = NoiseConfig(0.5f, 0.01f),
                frontNoise = NoiseConfig(6f, 0.01f)
            ),
            mappings = listOf(
                ParsedChanceMapping(
                    name = "primaryChance", blocks = mapOf(
                        "minecraft:stone" to "primaryOre",
                        "minecraft:tuff" to "primaryOre",
                        "minecraft:gravel" to "primaryOre",
                        "minecraft:deepslate" to "secondaryOre"
                    )
                ),

                ParsedChanceMapping(
                    name = "emptyChance", blocks = mapOf(
                    )
                ),
            ), chances = mapOf(
                "primaryChance" to "100",
                "emptyChance" to "0",
                "primaryOre" to "",
                "secondaryOre" to "",
            )
        )
    ),

    ParsedFile(
        name = "overworld-kimberlite",
        value = ParsedVeinSpec(
            name = "overworld-kimberlite",
            dimension = "minecraft:overworld",
            palette = listOf(),
            count = ConstRandomInt(-60),
            weight = 1.0,
            shapeBuilder = CylinderShapeBuilder(
                radius = AreaBalancedRandomFloat(3f, 10f),
                rotation = ConstRandomFloat(1f / 6f),
                size = ConstRandomInt(192),
                angleNoise = NoiseConfig(5f, 0.01f),
            ),
            mappings = listOf(
                ParsedChanceMapping(
                    name = "primaryChance", blocks = mapOf(
                        "minecraft:stone" to "primaryOre",
                        "minecraft:tuff" to "primaryOre",
                        "minecraft:gravel" to "primaryOre",
                        "minecraft:deepslate" to "secondaryOre"
                    )
                ),

                ParsedChanceMapping(
                    name = "coalChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:coal_ore",
                        "minecraft:deepslate" to "minecraft:deepslate_coal_ore"
                    )
                ),
                ParsedChanceMapping(
                    name = "obsidianChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:obsidian",
                        "minecraft:deepslate" to "minecraft:obsidian"
                    )
                ),
                ParsedChanceMapping(
                    name = "gravelChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:gravel",
                        "minecraft:deepslate" to "minecraft:basalt"
                    )
                ),
                ParsedChanceMapping(
                    name = "tuffChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:tuff",
                        "minecraft:deepslate" to "minecraft:basalt"
                    )
                ),
                ParsedChanceMapping(
                    name = "lavaChance", blocks = mapOf(
                        "minecraft:stone" to "minecraft:lava",
                        "minecraft:deepslate" to "minecraft:lava"
                    )
                ),
            ), chances = mapOf(
                "primaryChance" to "100",
                "coalChance" to "0",
                "lavaChance" to "0",
                "obsidianChance" to "0",
                "gravelChance" to "0",
                "tuffChance" to "0",
                "primaryOre" to "",
                "secondaryOre" to "",
            )
        )
    ),
)
