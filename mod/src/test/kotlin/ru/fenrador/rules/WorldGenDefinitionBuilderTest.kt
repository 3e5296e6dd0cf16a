/*
 * Checks that WorldGenDefinitionBuilder.build turns WorldGenConfig files into vein placer
 * definitions and block removals. Each test builds configs with the spec, placer and files
 * helpers, runs build, and picks results by spec id or placer id to assert on them. Together the
 * tests fix four behaviours: variables are substituted with the placer's values winning, and
 * placer fields override the spec's. Placers are sorted and indexed across files, and an empty
 * placer is dropped only after indexing. Removals pass through with their filter and blocks.
 */
package ru.fenrador.rules

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.int32.ConstRandomInt
import ru.fenrador.ore_veins.config.EnvironmentFilter
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.config.VeinPlacerDefinition
import ru.fenrador.ore_veins.config.WorldGenDefinitionBuilder
import ru.fenrador.ore_veins.config.worldgen.BlockRemovalsConfig
import ru.fenrador.ore_veins.config.worldgen.ChanceMappingSpecConfig
import ru.fenrador.ore_veins.config.worldgen.WorldGenConfig
import ru.fenrador.ore_veins.shape.CylinderShapeBuilder

class WorldGenDefinitionBuilderTest {
    /**
     * The !! makes a null build result fail the test with a NullPointerException; only the placers
     * are kept, so removals are checked separately below.
     */
    private fun build(vararg configs: WorldGenConfig): List<VeinPlacerDefinition> =
        WorldGenDefinitionBuilder.build(files(*configs))!!.veinPlacers

    @Test
    fun variablesAreSubstitutedAndThePlacersWin() {
        val spec = spec(
            mapping = mapOf("%host" to "%primary", "minecraft:tuff" to "minecraft:coal_ore"),
            placement = mapOf("%c" to "10", "%host" to "minecraft:stone", "%primary" to "minecraft:gold_ore"),
        )
        // The placer's variables override the spec's placement variables, so %primary becomes
        // iron_ore and %c becomes 30, while %host, set only by the spec, stays stone.
        val placer = placer(vars = mapOf("%primary" to "minecraft:iron_ore", "%c" to "30"))
        // A copy named lit whose palette chance is the plain number 2.5 rather than a variable, so
        // it must be parsed as written.
        val literal = spec.copy(name = "lit", blockPalette = listOf(ChanceMappingSpecConfig("2.5", mapOf("minecraft:stone" to "%primary"))))
        val result = build(WorldGenConfig(specs = listOf(spec, literal), veinPlacers = listOf(placer, placer(template = "lit"))))

        // Keys and values are both substituted: %host to %primary becomes stone to iron_ore, the
        // tuff entry has no variables and passes unchanged, and the chance read through %c is 30,
        // not the spec's 10.
        val composition = result.single { it.type.specId == "s" }.composition.single()
        assertEquals(30.0, composition.chance)
        assertEquals(mapOf("minecraft:stone" to "minecraft:iron_ore", "minecraft:tuff" to "minecraft:coal_ore"), composition.mapping)
        assertEquals("minecraft:iron_ore", result.single { it.type.specId == "s" }.type.primaryOreId)
        assertEquals(2.5, result.single { it.type.specId == "lit" }.composition.single().chance)
    }

    @Test
    fun placerFieldsOverrideTheSpec() {
        val shape = CylinderShapeBuilder(ConstRandomFloat(2f), depth = ConstRandomInt(4))
        val own = placer(id = "own").copy(
            dimensionId = "minecraft:nether", biomeWhiteList = listOf("minecraft:plains"), rarity = 0.25,
            placementHeight = ConstRandomInt(-9), shapeBuilder = shape,
            composition = listOf(ChanceMappingSpecConfig("%c", mapOf("minecraft:deepslate" to "%primary"))),
        )
        val spec = spec().copy(biomes = listOf("minecraft:desert"))
        val result = build(WorldGenConfig(specs = listOf(spec), veinPlacers = listOf(own, placer(id = "plain"))))
        // Each spawn rate is the rarity times this global factor, so the expected values read the
        // same factor instead of a fixed number.
        val factor = ServerConfigController.serverConfig.spawnRateFactor

        val o = result.single { it.type.placerId == "own" }
        assertEquals(EnvironmentFilter("minecraft:nether", setOf("minecraft:plains")), o.environmentFilter)
        // The placer's rarity 0.25 replaces the spec's, giving 0.25 times the factor.
        assertEquals(0.25 * factor, o.spawnRate)
        assertEquals(ConstRandomInt(-9), o.placementHeight)
        assertEquals(shape, o.shapeBuilder)
        assertEquals(mapOf("minecraft:deepslate" to "minecraft:iron_ore"), o.composition.single().mapping)

        val p = result.single { it.type.placerId == "plain" }
        // With no fields of its own, the placer takes the overworld dimension and the spec's
        // desert biome list.
        assertEquals(EnvironmentFilter("minecraft:overworld", setOf("minecraft:desert")), p.environmentFilter)
        // The plain placer's rate comes from the spec's rarity, which this assertion shows is 2.0.
        assertEquals(2.0 * factor, p.spawnRate)
        assertEquals(spec.altitude, p.placementHeight)
        assertEquals(spec.shape, p.shapeBuilder)
        assertEquals(mapOf("minecraft:stone" to "minecraft:iron_ore"), p.composition.single().mapping)
    }

    @Test
    fun placersAreSortedAcrossFilesAndIndexedBeforeDrops() {
        // Sorting by id puts the null-id placer first at index 0, then a at 1 and b at 2, even
        // though b is listed before a. The null-id placer is dropped afterwards, so the indexes
        // start at 1.
        val result = build(
            WorldGenConfig(specs = listOf(spec()), veinPlacers = listOf(placer(id = "b"), placer(id = "a"))),
            // Sorts first (null id), but its empty composition drops it; its index stays taken.
            WorldGenConfig(veinPlacers = listOf(placer().copy(composition = emptyList()))),
        )
        assertEquals(listOf("a" to 1, "b" to 2), result.map { it.type.placerId to it.type.index })
        // result[1] is b at index 2, and its name follows that index as the string "2".
        assertEquals("2", result[1].type.name)
    }

    @Test
    fun removalsKeepTheirFilterAndBlocks() {
        val removal = BlockRemovalsConfig("minecraft:overworld", listOf("minecraft:coal_ore"), listOf("minecraft:plains"))
        val definition = WorldGenDefinitionBuilder.build(files(WorldGenConfig(removals = listOf(removal))))!!
        val r = definition.removals.single()
        // The third constructor argument, the biome list, becomes the filter's biome set next to
        // the dimension, and the block list keeps its order.
        assertEquals(EnvironmentFilter("minecraft:overworld", setOf("minecraft:plains")), r.environmentFilter)
        assertEquals(listOf("minecraft:coal_ore"), r.blocksToRemove)
    }
}
