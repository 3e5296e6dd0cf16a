/*
 * Supplies the built-in set of ore vein placement specs, which the rest of the config code
 * receives as ready-made ConfigFile values. Each VeinPlacerSpecConfig combines four parts: a
 * random-int altitude, a sphere or cylinder shape builder, a block palette and a placement map.
 * The shape builder is sized by a random-float radius and may add noise, density filters, vertical
 * scale or bottom scale. Each palette entry is a ChanceMappingSpecConfig that ties a token such as
 * "%P" to a map from an existing block id to either a block id or another token such as
 * "%primary". The placement map then gives each token a string value.
 */
package ru.fenrador.ore_veins.config.def

import ru.fenrador.geometry.filter.RadialDensityFilter
import ru.fenrador.geometry.shape.custom.NoiseConfig
import ru.fenrador.misc.random.float32.AreaBalancedRandomFloat
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.float32.UniformRandomFloat
import ru.fenrador.misc.random.float32.VolumeBalancedRandomFloat
import ru.fenrador.misc.random.int32.ConstRandomInt
import ru.fenrador.misc.random.int32.UniformRandomInt
import ru.fenrador.ore_veins.config.ConfigFile
import ru.fenrador.ore_veins.config.worldgen.ChanceMappingSpecConfig
import ru.fenrador.ore_veins.config.worldgen.VeinPlacerSpecConfig
import ru.fenrador.ore_veins.config.worldgen.WorldGenConfig
import ru.fenrador.ore_veins.shape.CylinderShapeBuilder
import ru.fenrador.ore_veins.shape.SphereShapeBuilder
import ru.fenrador.ore_veins.types.ExponentialFalloff
import ru.fenrador.ore_veins.types.LinearFalloff

/**
 * Builds the built-in world generation specs as a single config file at path "specs/default"
 * holding eight vein specs: two for "minecraft:nether" and six for "minecraft:overworld". Every
 * call creates new lists, maps and spec objects, so changing what one call returned does not
 * change what a later call returns. Each spec is named, and all eight names differ. Keep new names
 * distinct so entries can still be told apart by name. All eight specs share count = 1.0 and an
 * empty biomes list. They differ in altitude, shape, palette and placement.
 */
fun defaultSpecs(): List<ConfigFile<WorldGenConfig>> {
    // Within each spec, every palette token has a key of the same name in that spec's placement
    // map, so adding a palette entry means adding its placement key too. The numeric placement
    // values sum to 100 in every spec except "nether-pipe", whose three values of "33" sum to 99.
    // For example, "overworld-sphere" has 25 + 15 + 50 + 10 = 100. The "%E" palette entries carry
    // empty maps, and "overworld-kimberlite" has no "%E" entry at all. Nested targets such as
    // "%primary" get placement keys with empty string values in some specs only.
    return listOf(
        ConfigFile(
            "specs/default", WorldGenConfig(
                specs = listOf(
                    VeinPlacerSpecConfig(
                        name = "nether-sphere",
                        dimension = "minecraft:nether",
                        biomes = listOf(),
                        altitude = UniformRandomInt(20, 110),
                        count = 1.0,
                        shape = SphereShapeBuilder(
                            VolumeBalancedRandomFloat(1f, 30f)
                        ),
                        blockPalette = listOf(
                            ChanceMappingSpecConfig("%P", mapOf(
                                "minecraft:netherrack" to "%primary",
                                "byg:brimstone" to "%brimstone",
                                "byg:blue_netherrack" to "%blue",
                            )),
                            ChanceMappingSpecConfig("%E", mapOf(
                            ))
                        ),
                        placement = mapOf(
                            "%P" to "50",
                            "%E" to "50",

                            "%primary" to "",
                            "%brimstone" to "",
                            "%blue" to "",
                        ),
                    ),
                    VeinPlacerSpecConfig(
                        name = "nether-pipe",
                        dimension = "minecraft:nether",
                        biomes = listOf(),
                        altitude = UniformRandomInt(10, 40),
                        count = 1.0,
                        shape = CylinderShapeBuilder(
                            baseRadius = AreaBalancedRandomFloat(1f, 4f),
                            depth = ConstRandomInt(96),
                            bendNoise = NoiseConfig(5f, 0.01f),
                        ),
                        blockPalette = listOf(
                            ChanceMappingSpecConfig(
                                "%P", mapOf(
                                    "minecraft:air" to "%primary",
                                    "minecraft:netherrack" to "%primary",
                                    "byg:brimstone" to "%brimstone",
                                    "byg:blue_netherrack" to "%blue",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%N", mapOf(
                                    "minecraft:air" to "minecraft:netherrack",
                                    "byg:brimstone" to "%brimstone",
                                    "byg:blue_netherrack" to "%blue",
                                )
                            ),
                            ChanceMappingSpecConfig("%E", mapOf(
                            ))
                        ),
                        placement = mapOf(
                            "%P" to "33",
                            "%E" to "33",
                            "%N" to "33",

                            "%primary" to "",
                            "%brimstone" to "",
                            "%blue" to "",
                        ),
                    ),

                    VeinPlacerSpecConfig(
                        name = "overworld-sphere",
                        dimension = "minecraft:overworld",
                        biomes = listOf(),
                        altitude = UniformRandomInt(-48, 144),
                        count = 1.0,
                        shape = SphereShapeBuilder(
                            VolumeBalancedRandomFloat(4f, 40f),
                            surfaceNoise = NoiseConfig(0.2f, 0.1f),
                        ),
                        blockPalette = listOf(
                            ChanceMappingSpecConfig(
                                "%P", mapOf(
                                    "minecraft:stone" to "%primary",
                                    "minecraft:tuff" to "%primary",
                                    "minecraft:gravel" to "%primary",
                                    "minecraft:deepslate" to "%secondary",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%T", mapOf(
                                    "minecraft:stone" to "minecraft:tuff",
                                    "minecraft:tuff" to "minecraft:tuff",
                                    "minecraft:gravel" to "minecraft:tuff",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%G", mapOf(
                                    "minecraft:stone" to "minecraft:gravel",
                                    "minecraft:tuff" to "minecraft:gravel",
                                    "minecraft:gravel" to "minecraft:gravel",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig("%E", mapOf(
                            ))
                        ),
                        placement = mapOf(
                            "%P" to "25",
                            "%T" to "15",
                            "%G" to "50",

                            "%E" to "10",
                        ),
                    ),
                    VeinPlacerSpecConfig(
                        name = "overworld-falloff",
                        dimension = "minecraft:overworld",
                        biomes = listOf(),
                        altitude = UniformRandomInt(-48, 144),
                        count = 1.0,
                        shape = SphereShapeBuilder(
                            VolumeBalancedRandomFloat(5f, 50f),
                            filters = listOf(RadialDensityFilter(ExponentialFalloff())),
                        ),
                        blockPalette = listOf(
                            ChanceMappingSpecConfig(
                                "%P", mapOf(
                                    "minecraft:stone" to "%primary",
                                    "minecraft:tuff" to "%primary",
                                    "minecraft:gravel" to "%primary",
                                    "minecraft:deepslate" to "%secondary",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%T", mapOf(
                                    "minecraft:stone" to "minecraft:tuff",
                                    "minecraft:tuff" to "minecraft:tuff",
                                    "minecraft:gravel" to "minecraft:tuff",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%G", mapOf(
                                    "minecraft:stone" to "minecraft:gravel",
                                    "minecraft:tuff" to "minecraft:gravel",
                                    "minecraft:gravel" to "minecraft:gravel",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig("%E", mapOf(
                            ))
                        ),
                        placement = mapOf(
                            "%P" to "50",
                            "%T" to "10",
                            "%G" to "30",

                            "%E" to "10",
                        ),
                    ),
                    VeinPlacerSpecConfig(
                        name = "overworld-clouds",
                        dimension = "minecraft:overworld",
                        biomes = listOf(),
                        altitude = UniformRandomInt(-48, 144),
                        count = 1.0,
                        shape = SphereShapeBuilder(
                            VolumeBalancedRandomFloat(6f, 60f),
                            volumeNoise = NoiseConfig(1f, offset = 0.4f),
                            filters = listOf(RadialDensityFilter(LinearFalloff, 3f, )),
                        ),
                        blockPalette = listOf(
                            ChanceMappingSpecConfig(
                                "%P", mapOf(
                                    "minecraft:stone" to "%primary",
                                    "minecraft:tuff" to "%primary",
                                    "minecraft:gravel" to "%primary",
                                    "minecraft:deepslate" to "%secondary",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%T", mapOf(
                                    "minecraft:stone" to "minecraft:tuff",
                                    "minecraft:tuff" to "minecraft:tuff",
                                    "minecraft:gravel" to "minecraft:tuff",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%G", mapOf(
                                    "minecraft:stone" to "minecraft:gravel",
                                    "minecraft:tuff" to "minecraft:gravel",
                                    "minecraft:gravel" to "minecraft:gravel",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig("%E", mapOf(
                            ))
                        ),
                        placement = mapOf(
                            "%P" to "50",
                            "%T" to "10",
                            "%G" to "30",

                            "%E" to "10",
                        ),
                    ),

                    VeinPlacerSpecConfig(
                        name = "overworld-lens",
                        dimension = "minecraft:overworld",
                        biomes = listOf(),
                        altitude = UniformRandomInt(-48, 144),
                        count = 1.0,
                        shape = SphereShapeBuilder(
                            VolumeBalancedRandomFloat(6f, 60f),
                            verticalScale = UniformRandomFloat(0.2f, 0.6f),
                        ),
                        blockPalette = listOf(
                            ChanceMappingSpecConfig(
                                "%P", mapOf(
                                    "minecraft:stone" to "%primary",
                                    "minecraft:tuff" to "%primary",
                                    "minecraft:gravel" to "%primary",
                                    "minecraft:deepslate" to "%secondary",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%T", mapOf(
                                    "minecraft:stone" to "minecraft:tuff",
                                    "minecraft:tuff" to "minecraft:tuff",
                                    "minecraft:gravel" to "minecraft:tuff",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%G", mapOf(
                                    "minecraft:stone" to "minecraft:granite",
                                    "minecraft:tuff" to "minecraft:granite",
                                    "minecraft:gravel" to "minecraft:granite",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig("%E", mapOf(
                            ))
                        ),
                        placement = mapOf(
                            "%P" to "25",
                            "%T" to "15",
                            "%G" to "50",

                            "%E" to "10",
                        ),
                    ),
                    VeinPlacerSpecConfig(
                        name = "overworld-disk",
                        dimension = "minecraft:overworld",
                        biomes = listOf(),
                        altitude = UniformRandomInt(-48, 144),
                        count = 1.0,
                        shape = CylinderShapeBuilder(
                            baseRadius = AreaBalancedRandomFloat(4f, 64f),
                            depth = UniformRandomInt(1, 5),
                            heightNoise = NoiseConfig(0.5f, 0.01f),
                            radialNoise = NoiseConfig(6f, 0.01f),
                        ),
                        blockPalette = listOf(
                            ChanceMappingSpecConfig(
                                "%P", mapOf(
                                    "minecraft:stone" to "%primary",
                                    "minecraft:tuff" to "%primary",
                                    "minecraft:gravel" to "%primary",
                                    "minecraft:deepslate" to "%secondary",
                                )
                            ),
                            ChanceMappingSpecConfig("%E", mapOf(
                            ))
                        ),
                        placement = mapOf(
                            "%P" to "100",
                            "%E" to "0",

                            "%primary" to "",
                            "%secondary" to "",
                        ),
                    ),

                    VeinPlacerSpecConfig(
                        name = "overworld-kimberlite",
                        dimension = "minecraft:overworld",
                        biomes = listOf(),
                        altitude = ConstRandomInt(-60),
                        count = 1.0,
                        shape = CylinderShapeBuilder(
                            baseRadius = AreaBalancedRandomFloat(2f, 8f),
                            depth = ConstRandomInt(192),
                            bottomScale = ConstRandomFloat(1f / 6f),
                            bendNoise = NoiseConfig(5f, 0.01f),
                        ),
                        blockPalette = listOf(
                            ChanceMappingSpecConfig(
                                "%P",
                                mapOf(
                                    "minecraft:stone" to "%primary",
                                    "minecraft:tuff" to "%primary",
                                    "minecraft:gravel" to "%primary",
                                    "minecraft:deepslate" to "%secondary",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%C",
                                mapOf(
                                    "minecraft:stone" to "minecraft:coal_ore",
                                    "minecraft:deepslate" to "minecraft:deepslate_coal_ore",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%O",
                                mapOf(
                                    "minecraft:stone" to "minecraft:obsidian",
                                    "minecraft:deepslate" to "minecraft:obsidian",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%G",
                                mapOf(
                                    "minecraft:stone" to "minecraft:gravel",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%T",
                                mapOf(
                                    "minecraft:stone" to "minecraft:tuff",
                                    "minecraft:deepslate" to "minecraft:basalt",
                                )
                            ),
                            ChanceMappingSpecConfig(
                                "%L",
                                mapOf(
                                    "minecraft:stone" to "minecraft:lava",
                                    "minecraft:deepslate" to "minecraft:lava",
                                )
                            )
                        ),
                        placement = mapOf(
                            "%P" to "100",
                            "%C" to "0",
                            "%L" to "0",
                            "%O" to "0",
                            "%G" to "0",
                            "%T" to "0",

                            "%primary" to "",
                            "%secondary" to "",
                        ),
                    ),
                ),
            )
        )
    )
}
