/*
 * Supplies the built-in ore vein placer definitions as literal data, grouped by the block set each
 * group targets. Each ParsedVeinPlacer pairs a biome tag, such as overworld-disk or nether-pipe,
 * with a string-to-string configuration map and an outer Double chance. One placer also carries a
 * SphereShapeBuilder. Control runs straight through defaultPlacersConfigs: five run blocks each
 * yield a list, and the return wraps each list in a ParsedFile under a group name. The function
 * takes no input and keeps nothing between calls, so every difference in its output comes from the
 * literals written here.
 */
package ru.fenrador.ore_veins.config.profiles._default

import ru.fenrador.misc.random.float32.VolumeBalancedRandomFloat
import ru.fenrador.misc.io.ParsedFile
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedVeinPlacer
import ru.fenrador.ore_veins.shape.SphereShapeBuilder

/**
 * Builds the built-in placer sets, one ParsedFile per group. Every call builds new lists and
 * placers. Ore ids and chance values are kept as strings in each configuration map. Only the outer
 * chance is a Double.
 */
fun defaultPlacersConfigs(): List<ParsedFile<List<ParsedVeinPlacer>>> {
    // Coal appears twice here, once as an overworld-lens placer and once as an
    // overworld-kimberlite placer, each with its own mix. Iron and lapis both use
    // overworld-sphere. Where an entry lists several chance keys, they add up to 100. For the
    // diamond kimberlite entry, 8 + 15 + 2 + 20 + 25 + 30 = 100, and for redstone, 10 + 30 + 60 =
    // 100. Entries with only primaryChance do not follow this.
    val vanilla = run {
        // Outer chances are not scaled against each other within this list. The four disks total
        // 0.2, the three entries at 0.4 total 1.2, gold adds 0.2, lapis 0.3 and the three
        // kimberlite entries 0.09, giving 1.99 in all. Copper, iron and gold give only the two ore
        // ids, so their maps hold no chance key, unlike lapis, which shares iron's sphere tag but
        // sets primaryChance 10. Redstone and diamond share the kimberlite tag and 0.03, but
        // redstone lists only obsidian and tuff beside its primary, while diamond adds coal, lava
        // and gravel.
        listOf(
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "minecraft:andesite",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "minecraft:diorite",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "minecraft:granite",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "minecraft:calcite",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-lens",
                configuration = mapOf(
                    "primaryOre" to "minecraft:coal_ore",
                    "secondaryOre" to "minecraft:deepslate_coal_ore",
                    "primaryChance" to "40",
                ),
                chance = 0.4,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-clouds",
                configuration = mapOf(
                    "primaryOre" to "minecraft:copper_ore",
                    "secondaryOre" to "minecraft:deepslate_copper_ore",
                ),
                chance = 0.4,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-sphere",
                configuration = mapOf(
                    "primaryOre" to "minecraft:iron_ore",
                    "secondaryOre" to "minecraft:deepslate_iron_ore",
                ),
                chance = 0.4,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-falloff",
                configuration = mapOf(
                    "primaryOre" to "minecraft:gold_ore",
                    "secondaryOre" to "minecraft:deepslate_gold_ore",
                ),
                chance = 0.2,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-kimberlite",
                configuration = mapOf(
                    "primaryOre" to "minecraft:redstone_ore",
                    "secondaryOre" to "minecraft:deepslate_redstone_ore",
                    "primaryChance" to "10",
                    "obsidianChance" to "30",
                    "tuffChance" to "60",
                ),
                chance = 0.03,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-sphere",
                configuration = mapOf(
                    "primaryOre" to "minecraft:lapis_ore",
                    "secondaryOre" to "minecraft:deepslate_lapis_ore",
                    "primaryChance" to "10",
                ),
                chance = 0.3,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-kimberlite",
                configuration = mapOf(
                    "primaryOre" to "minecraft:diamond_ore",
                    "secondaryOre" to "minecraft:deepslate_diamond_ore",
                    "primaryChance" to "8",
                    "coalChance" to "15",
                    "lavaChance" to "2",
                    "obsidianChance" to "20",
                    "gravelChance" to "25",
                    "tuffChance" to "30",
                ),
                chance = 0.03,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-kimberlite",
                configuration = mapOf(
                    "primaryOre" to "minecraft:coal_ore",
                    "secondaryOre" to "minecraft:deepslate_coal_ore",
                    "primaryChance" to "25",
                    "obsidianChance" to "20",
                    "gravelChance" to "25",
                    "tuffChance" to "30",
                ),
                chance = 0.03,
            ),
        )
    }

    // Same pattern as the vanilla stone disks: four overworld-disk entries at chance 0.05 with
    // only a primaryOre key.
    val blockus = run {
        // The four outer chances total 0.2, the same as the four vanilla stone disks. Block ids
        // carry the blockus namespace, while the group name comes from the separate string passed
        // to ParsedFile in the return list, so changing one leaves the other as it was. The blank
        // line and dangling parenthesis at the end of this listOf change nothing, and the list
        // holds exactly four placers.
        listOf(
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "blockus:bluestone",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "blockus:limestone",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "blockus:marble",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "blockus:viridite",
                ),
                chance = 0.05,
            ),

            )
    }

    // Scoria uses the same block for primaryOre and secondaryOre with primaryChance 100, so this
    // entry names only one block.
    val create = run {
        // Zinc is laid out like vanilla copper, with the overworld-clouds tag, an ore and
        // deepslate pair and no chance key in its map, but with an outer chance of 0.2 instead of
        // 0.4. The four stone disks follow the vanilla pattern. create:limestone and
        // blockus:limestone are distinct ids in different groups, so each is placed by its own
        // entry. Outer chances here total 0.15 + 4 × 0.05 + 0.2 = 0.55.
        listOf(
            ParsedVeinPlacer(
                biomeTag = "overworld-clouds",
                configuration = mapOf(
                    "primaryOre" to "create:scoria",
                    "secondaryOre" to "create:scoria",
                    "primaryChance" to "100",
                ),
                chance = 0.15,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "create:crimsite",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "create:asurine",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "create:veridium",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "create:limestone",
                ),
                chance = 0.05,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-clouds",
                configuration = mapOf(
                    "primaryOre" to "create:zinc_ore",
                    "secondaryOre" to "create:deepslate_zinc_ore",
                ),
                chance = 0.2,
            ),
        )
    }

    // Where several chance keys are listed, they also add up to 100 here. For tin, 30 + 0 + 0 + 2
    // + 68 + 0 = 100. For tungsten and mozanite, 10 + 20 + 0 + 20 + 25 + 25 = 100. For lignite, 40
    // + 60 = 100. Zero values are written out rather than left out.
    val modernIndustrialization = run {
        // Only the iridium placer below is given this builder, and the others keep the
        // ParsedVeinPlacer default. The radius is drawn between 2 and 24. Because the block runs
        // once per call, this one instance is shared only by entries in this list.
        val shapeBuilder = SphereShapeBuilder(randomRadius = VolumeBalancedRandomFloat(2f, 24f))
        // The eleven outer chances total 3.0, the largest of any group. Lignite, antimony and
        // nickel are at 0.4, bauxite, tin, salt, lead and uranium at 0.3, and tungsten, mozanite
        // and iridium at 0.1. Salt is an overworld-disk entry but, unlike the stone disks, also
        // names a deepslate variant and sets primaryChance 80, so disk maps do not all share one
        // key set. Tungsten and mozanite have identical maps apart from their ore ids. Four
        // entries use overworld-falloff, and only iridium, the last, passes shapeBuilder, by name.
        listOf(
            ParsedVeinPlacer(
                biomeTag = "overworld-lens",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:lignite_coal_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_lignite_coal_ore",
                    "primaryChance" to "40",
                    "emptyChance" to "60",
                ),
                chance = 0.4,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-lens",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:bauxite_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_bauxite_ore",
                    "primaryChance" to "35",
                ),
                chance = 0.3,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-kimberlite",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:tin_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_tin_ore",
                    "primaryChance" to "30",
                    "coalChance" to "0",
                    "lavaChance" to "0",
                    "obsidianChance" to "2",
                    "gravelChance" to "68",
                    "tuffChance" to "0",
                ),
                chance = 0.3,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-falloff",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:antimony_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_antimony_ore",
                    "primaryChance" to "25",
                ),
                chance = 0.4,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-sphere",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:nickel_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_nickel_ore",
                    "primaryChance" to "20",
                ),
                chance = 0.4,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-disk",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:salt_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_salt_ore",
                    "primaryChance" to "80",
                ),
                chance = 0.3,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-falloff",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:lead_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_lead_ore",
                    "primaryChance" to "40",
                ),
                chance = 0.3,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-falloff",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:uranium_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_uranium_ore",
                    "primaryChance" to "25",
                ),
                chance = 0.3,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-kimberlite",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:tungsten_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_tungsten_ore",
                    "primaryChance" to "10",
                    "coalChance" to "20",
                    "lavaChance" to "0",
                    "obsidianChance" to "20",
                    "gravelChance" to "25",
                    "tuffChance" to "25",
                ),
                chance = 0.1,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-kimberlite",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:mozanite_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_mozanite_ore",
                    "primaryChance" to "10",
                    "coalChance" to "20",
                    "lavaChance" to "0",
                    "obsidianChance" to "20",
                    "gravelChance" to "25",
                    "tuffChance" to "25",
                ),
                chance = 0.1,
            ),
            ParsedVeinPlacer(
                biomeTag = "overworld-falloff",
                configuration = mapOf(
                    "primaryOre" to "modern_industrialization:iridium_ore",
                    "secondaryOre" to "modern_industrialization:deepslate_iridium_ore",
                    "primaryChance" to "10",
                ),
                chance = 0.1,
                shapeBuilder = shapeBuilder
            ),
        )
    }

    // Each nether entry keys three ore variants: primaryOre, brimstoneOre and blueOre. Its chance
    // keys add up to 100: quartz 20 + 0 + 80, gold 30 + 70, pendorite 30 + 10 + 60, anthracite 40
    // + 60. Some ore keys are given as empty strings rather than left out of the map.
    val byg = run {
        // The two nether-pipe entries set netherrackChance and the two nether-sphere entries do
        // not, so each tag's maps carry a different key set. Quartz and gold take their primaryOre
        // from the minecraft namespace and their two variants from byg. Pendorite fills only
        // primaryOre and anthracite fills only brimstoneOre, with the other ore slots given as
        // empty strings. Outer chances total 0.1 + 0.4 + 0.3 + 0.3 = 1.1.
        listOf(
            ParsedVeinPlacer(
                biomeTag = "nether-pipe",
                configuration = mapOf(
                    "primaryOre" to "minecraft:nether_quartz_ore",
                    "brimstoneOre" to "byg:brimstone_nether_quartz_ore",
                    "blueOre" to "byg:blue_nether_quartz_ore",
                    "primaryChance" to "20",
                    "emptyChance" to "0",
                    "netherrackChance" to "80",
                ),
                chance = 0.1,
            ),
            ParsedVeinPlacer(
                biomeTag = "nether-sphere",
                configuration = mapOf(
                    "primaryOre" to "minecraft:nether_gold_ore",
                    "brimstoneOre" to "byg:brimstone_nether_gold_ore",
                    "blueOre" to "byg:blue_nether_gold_ore",
                    "primaryChance" to "30",
                    "emptyChance" to "70",
                ),
                chance = 0.4,
            ),
            ParsedVeinPlacer(
                biomeTag = "nether-pipe",
                configuration = mapOf(
                    "primaryOre" to "byg:pendorite_ore",
                    "brimstoneOre" to "",
                    "blueOre" to "",
                    "primaryChance" to "30",
                    "emptyChance" to "10",
                    "netherrackChance" to "60",
                ),
                chance = 0.3,
            ),
            ParsedVeinPlacer(
                biomeTag = "nether-sphere",
                configuration = mapOf(
                    "primaryOre" to "",
                    "brimstoneOre" to "byg:anthracite_ore",
                    "blueOre" to "",
                    "primaryChance" to "40",
                    "emptyChance" to "60",
                ),
                chance = 0.3,
            ),
        )
    }

    // Each group is filed under its own name, and the vanilla list goes under "default". Grouping
    // is by file, not by block namespace: the byg and vanilla files both name minecraft blocks.
    return listOf(
        ParsedFile("default", vanilla),
        ParsedFile("blockus", blockus),
        ParsedFile("create", create),
        ParsedFile("modern_industrialization", modernIndustrialization),
        ParsedFile("byg", byg),
    )
}
