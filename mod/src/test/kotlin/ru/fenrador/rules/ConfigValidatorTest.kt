/*
 * Tests world-gen config checking with small builders. spec makes a spec with one palette entry,
 * and placer makes a placer that names a spec by template. files wraps each config as f0.json,
 * f1.json and so on. The configs go to WorldGenConfigValidator or WorldGenDefinitionBuilder. A bad
 * chance, identifier, variable or template must fail validation, and build must then give null.
 * The report test captures System.err to check that each message names its file, placer and spec.
 */
package ru.fenrador.rules

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.int32.ConstRandomInt
import ru.fenrador.ore_veins.config.ConfigFile
import ru.fenrador.ore_veins.config.WorldGenConfigValidator
import ru.fenrador.ore_veins.config.WorldGenDefinitionBuilder
import ru.fenrador.ore_veins.config.worldgen.ChanceMappingSpecConfig
import ru.fenrador.ore_veins.config.worldgen.VeinPlacerConfig
import ru.fenrador.ore_veins.config.worldgen.VeinPlacerSpecConfig
import ru.fenrador.ore_veins.config.worldgen.WorldGenConfig
import ru.fenrador.ore_veins.shape.SphereShapeBuilder

/** A spec "s" whose one palette entry turns stone into "%primary" with chance "%c" (10). */
internal fun spec(
    name: String = "s",
    dimension: String = "minecraft:overworld",
    chance: String = "%c",
    mapping: Map<String, String> = mapOf("minecraft:stone" to "%primary"),
    placement: Map<String, String> = mapOf("%c" to "10"),
) = VeinPlacerSpecConfig(
    name = name, dimension = dimension, count = 2.0, altitude = ConstRandomInt(5),
    shape = SphereShapeBuilder(ConstRandomFloat(3f)),
    blockPalette = listOf(ChanceMappingSpecConfig(chance, mapping)), placement = placement,
)

/**
 * id stays null unless given; vars sets "%primary", the target that the default spec's mapping
 * uses.
 */
internal fun placer(
    template: String = "s",
    id: String? = null,
    vars: Map<String, String> = mapOf("%primary" to "minecraft:iron_ore"),
) = VeinPlacerConfig(id = id, templateName = template, structureVariables = vars)

/**
 * Names each config by its index, so the first is "f0.json", the name the report test looks for.
 */
internal fun files(vararg configs: WorldGenConfig) = configs.mapIndexed { i, c -> ConfigFile("f$i.json", c) }

/**
 * One file holding one spec and one placer that points at it; with the defaults this passes
 * validation.
 */
internal fun one(spec: VeinPlacerSpecConfig = spec(), placer: VeinPlacerConfig = placer()) =
    files(WorldGenConfig(specs = listOf(spec), veinPlacers = listOf(placer)))

class ConfigValidatorTest {
    // Runs validate(), whose Boolean result the tests assert directly.
    private fun valid(files: List<ConfigFile<WorldGenConfig>>) = WorldGenConfigValidator(files).validate()

    @Test
    fun validConfigBuildsADefinition() {
        val definition = WorldGenDefinitionBuilder.build(one())
        assertNotNull(definition)
        assertEquals(1, definition!!.veinPlacers.size)
    }

    @Test
    fun specOfAnotherFileIsFound() {
        // The placer is in f0.json and its spec in f1.json, so the spec lookup spans all files.
        assertTrue(valid(files(WorldGenConfig(veinPlacers = listOf(placer())), WorldGenConfig(specs = listOf(spec())))))
    }

    @Test
    fun unknownSpecFailsAndBuildGivesNull() {
        assertFalse(valid(one(placer = placer(template = "missing"))))
        assertNull(WorldGenDefinitionBuilder.build(one(placer = placer(template = "missing"))))
    }

    @Test
    fun placerWithoutPrimaryTakesTheSpecsElseFails() {
        val spec = spec(placement = mapOf("%c" to "10", "%primary" to "minecraft:stone"))
        // The placer sets only %other, so %primary comes from the spec's own placement map, here
        // minecraft:stone.
        assertTrue(valid(one(spec, placer(vars = mapOf("%other" to "minecraft:stone")))))
        val literal = spec(mapping = mapOf("minecraft:stone" to "minecraft:iron_ore"))
        // The mapping names iron ore directly, and neither the spec nor the placer defines
        // %primary; the test expects this to fail.
        assertFalse(valid(one(literal, placer(vars = mapOf("%other" to "minecraft:stone")))))
    }

    @Test
    fun nonNumericChanceFails() {
        // The chance "many" is neither a number nor a variable.
        assertFalse(valid(one(spec(chance = "many"))))
        // A variable that resolves to text, set by the placer.
        assertFalse(valid(one(placer = placer(vars = mapOf("%primary" to "minecraft:iron_ore", "%c" to "many")))))
    }

    @Test
    fun invalidIdentifierFails() {
        // "overworld" has no namespace and ":stone" has an empty one; both must fail.
        assertFalse(valid(one(spec(dimension = "overworld"))))
        assertFalse(valid(one(spec(mapping = mapOf(":stone" to "%primary")))))
        // A variable's value must be an identifier too; "namespace:" has no name.
        assertFalse(valid(one(placer = placer(vars = mapOf("%primary" to "minecraft:")))))
    }

    @Test
    fun undefinedOrMalformedVariableFails() {
        // %nope is defined neither in the spec's placement nor by the placer.
        assertFalse(valid(one(spec(chance = "%nope"))))
        // %1c is defined in placement, yet it must still fail, so this name form is rejected.
        assertFalse(valid(one(spec(chance = "%1c", placement = mapOf("%1c" to "10")))))
    }
}

class ConfigValidatorReportTest {
    @Test
    fun eachErrorNamesOnlyItsOwnPlacerAndSpec() {
        // System.err is swapped for a buffer and restored in finally, so later output goes to the
        // real stream even if validate throws.
        val stderr = System.err
        val captured = java.io.ByteArrayOutputStream()
        System.setErr(java.io.PrintStream(captured, true))
        try {
            WorldGenConfigValidator(files(WorldGenConfig(
                specs = listOf(spec(), spec(name = "t", chance = "many")),
                veinPlacers = listOf(placer(id = "one"), placer(template = "missing", id = "two")),
            ))).validate()
        } finally {
            System.setErr(stderr)
        }
        val report = captured.toString()
        // Spec t's palette entry 0 has the chance "many"; the line must name t only, not s or
        // either placer.
        assertTrue(report.contains("File: f0.json; Spec: t; Composition: 0:Pattern: \"many\""), report)
        // Placer two's template "missing" matches no spec; the text is compared exactly as the
        // validator prints it.
        assertTrue(report.contains("File: f0.json; Placer: two; Parent-spec: missing:Can't found spec 'missing'"), report)
    }
}
