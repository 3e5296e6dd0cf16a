/*
 * Starts server StandIn instances with chosen config files and seeds, then checks what they leave
 * behind: files under config/ore_veins and .ore-veins, printed output lines, biome feature lists
 * and placed-block counts keyed by dimension and block id. serverToml from the companion builds
 * server.toml from the lines given.
 */
package ru.fenrador.ore_veins

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.ore_veins.StandIn.Companion.serverToml

/** The server's jobs, run through the loader stand-in with the mod's mixins applied. */
class ServerJobsTest {
    /**
     * Key into blocks(): the dimension id and the block id joined by one space, the form every
     * lookup in this file uses.
     */
    private val iron = "minecraft:overworld minecraft:iron_ore"

    @Test
    fun `first start writes the configs and docs and registers oreveins`() {
        val server = StandIn("server")
        // Both commands fail: oreveins alone lacks a subcommand and nothing is not registered, and
        // each failure is printed as an error line.
        val out = server.run("oreveins", "nothing")

        assertTrue(server.read("config/ore_veins/server.toml").contains("generationMode = \"ORE_VEINS\""))
        listOf("removals/default", "specs/default", "placers/default").forEach {
            assertTrue(server.exists("config/ore_veins/worldgen/$it.json"), it)
        }
        assertTrue(server.read("config/ore_veins/testgen/tests.json").contains("\"builders\""))
        assertTrue(server.exists("config/ore_veins/docs/worldgen.md"))
        assertTrue(out.contains("error Incomplete command: oreveins"), out.joinToString("\n"))
        assertTrue(out.contains("error Unknown command: nothing"))
    }

    @Test
    fun `an invalid world-gen file is reported with its file and placer and builds no veins`() {
        val server = StandIn("server").file(
            "config/ore_veins/worldgen/bad.json",
            """{"veinPlacers": [{"templateName": "nope", "structureVariables": {}}]}"""
        )
        val out = server.run()

        // The spec named nope does not exist, so the only placer, numbered 1, reports the missing
        // spec and also reports %primary as not defined.
        assertTrue(out.any { it.endsWith("File: bad.json; Placer: 1; Parent-spec: nope:Can't found spec 'nope'") }, out.joinToString("\n"))
        assertTrue(out.contains("File: bad.json; Placer: 1; Parent-spec: nope:\"%primary\" not defined"))
        assertTrue(out.any { it.endsWith("Ore-vein config empty or invalid!") })
        // Nothing is built: no report, and the vanilla ores stay.
        assertFalse(server.exists(".ore-veins/world-gen.report"))
        assertTrue(server.features("minecraft:plains").contains("minecraft:ore_iron"))
    }

    @Test
    fun `biome modification removes the named vanilla ores and writes both reports`() {
        val server = StandIn("server")
        server.run()

        // With the default worldgen files, plains keeps only the dirt, gravel and tuff ore
        // features, and nether_wastes keeps none.
        assertEquals(listOf("minecraft:ore_dirt", "minecraft:ore_gravel", "minecraft:ore_tuff"), server.features("minecraft:plains"))
        assertEquals(emptyList<String>(), server.features("minecraft:nether_wastes"))
        val worldGen = server.read(".ore-veins/world-gen.report")
        assertTrue(worldGen.contains("Biome: minecraft:plains"))
        // Matches one table row: the spec name, iron_ore padded with spaces, then the value 0.400.
        assertTrue(Regex("""\| overworld-spher \| minecraft:iron_ore +\| 0\.400 """).containsMatchIn(worldGen), worldGen)
        val dimensions = server.read(".ore-veins/dimension-and-biome.report")
        assertTrue(Regex("""Dimension: NETHER[\s\S]*minecraft:basalt_deltas""").containsMatchIn(dimensions), dimensions)
    }

    @Test
    fun `ore veins place ores in generated chunks, the same for the same seed`() {
        // Seed 7 run twice must give equal block counts and seed 8 different ones, since every
        // vein random stream is derived from the world seed.
        val first = StandIn("server", "standin.seed" to 7).apply { run() }.blocks()
        val again = StandIn("server", "standin.seed" to 7).apply { run() }.blocks()
        val other = StandIn("server", "standin.seed" to 8).apply { run() }.blocks()

        assertTrue(first.getValue(iron) > 0)
        assertTrue(first.getValue("minecraft:the_nether minecraft:nether_gold_ore") > 0)
        assertEquals(first, again)
        assertNotEquals(first, other)
    }

    @Test
    fun `test-gen places the test structures, no-ore places nothing, vanilla keeps vanilla features`() {
        // One run with only generationMode set in server.toml.
        fun mode(mode: String) = StandIn("server")
            .file("config/ore_veins/server.toml", serverToml("generationMode = \"$mode\""))
            .apply { run() }

        // Test structures are stone spheres, so in the nether they are the only stone.
        val testGen = mode("TEST_GEN")
        assertTrue(testGen.blocks().getValue("minecraft:the_nether minecraft:stone") > 0)
        // null means blocks() has no iron_ore entry at all, not a zero count.
        assertEquals(null, testGen.blocks()[iron])

        val noOre = mode("NO_ORE").blocks()
        assertEquals(null, noOre[iron])
        assertEquals(null, noOre["minecraft:the_nether minecraft:nether_gold_ore"])

        val vanilla = mode("VANILLA")
        assertTrue(vanilla.features("minecraft:plains").contains("minecraft:ore_iron"))
        // VANILLA keeps the nether_wastes features in this order, while the default ORE_VEINS run
        // empties that list.
        assertEquals(listOf("minecraft:ore_quartz_nether", "minecraft:ore_gold_nether"), vanilla.features("minecraft:nether_wastes"))
        assertFalse(vanilla.exists(".ore-veins/world-gen.report"))
    }

    @Test
    fun `the vein statistic report is written after veins are placed`() {
        val server = StandIn("server")
            .file("config/ore_veins/server.toml", serverToml("[debug.veinStatisticReport]", "saveIntervalMs = 100"))
            .start()
        server.await("ready")
        // The report comes from a timer using the 100 ms interval set above, so this polls every
        // 50 ms for up to 30 seconds before run() is called and the file is read.
        val end = System.currentTimeMillis() + 30_000
        while (!server.exists(".ore-veins/last-step.report") && System.currentTimeMillis() < end) Thread.sleep(50)
        server.run()

        val report = server.read(".ore-veins/last-step.report")
        assertTrue(report.contains("veins statistic"), report)
        // [1-9] asserts that the number after iron_ore starts with a nonzero digit.
        assertTrue(Regex("""\| overworld-spher \| minecraft:iron_ore +\| [1-9]""").containsMatchIn(report), report)
    }

    @Test
    fun `oreveins reload reloads server toml and answers, a failing reload answers the error`() {
        // A string where a number is expected makes server.toml unreadable.
        val broken = "spawnRateFactor = \"not a number\"\n"
        val server = StandIn("server").start()
        server.await("ready")
        server.send("oreveins reload")
        server.await("feedback")
        // The first reload succeeded with feedback; the file is overwritten only after that.
        server.file("config/ore_veins/server.toml", broken)
        server.send("oreveins reload")
        server.await("failure")
        // The broken file is kept for the user to mend.
        assertEquals(broken, server.read("config/ore_veins/server.toml"))

        // For the third reload server.toml is removed and testgen becomes a plain file, so this
        // reload fails with the message null while the missing server.toml is rewritten.
        server.dir.resolve("config/ore_veins/server.toml").delete()
        server.dir.resolve("config/ore_veins/testgen").deleteRecursively()
        server.file("config/ore_veins/testgen", "not a folder")
        val out = server.run("oreveins reload")

        // Only feedback and failure lines are compared, one per reload in order: the success, the
        // parse error naming the canonical path, then null.
        assertEquals(listOf("feedback [OreVeins] Server config reloaded", "failure Failed to reload: Can't load config: " +
            server.dir.canonicalFile.resolve("config/ore_veins/server.toml").path, "failure Failed to reload: null"),
            out.filter { it.startsWith("feedback") || it.startsWith("failure") })
        // A missing file is written anew with the defaults.
        assertTrue(server.read("config/ore_veins/server.toml").contains("spawnRateFactor = 1.0"))
    }

    @Test
    fun `enableVanillaLargeOreVeins is what the noise settings answer`() {
        // NO_ORE makes the mod place no ore, so any copper_ore counted comes from the large veins
        // this flag controls.
        fun copper(enabled: Boolean) = StandIn("server")
            .file("config/ore_veins/server.toml", serverToml("enableVanillaLargeOreVeins = $enabled", "generationMode = \"NO_ORE\""))
            .apply { run() }.blocks()["minecraft:overworld minecraft:copper_ore"]

        assertTrue(copper(true)!! > 0)
        assertEquals(null, copper(false))
    }

    @Test
    fun `forceUseOverworldDimension places a biome of no dimension in the overworld, else skips it`() {
        // One run with forceUseOverworldDimension set; minecraft:the_void is the biome checked in
        // the world-gen report.
        fun run(force: Boolean) = StandIn("server")
            .file("config/ore_veins/server.toml", serverToml("forceUseOverworldDimension = $force"))
            .apply { run() }

        val forced = run(true)
        assertTrue(forced.read(".ore-veins/world-gen.report").contains("Biome: minecraft:the_void"))
        val skipped = run(false)
        assertFalse(skipped.read(".ore-veins/world-gen.report").contains("Biome: minecraft:the_void"))
        assertTrue(skipped.lines.any { it.endsWith("For biome \"minecraft:the_void\", is not possible to define dimension, so skipped") })
    }
}
