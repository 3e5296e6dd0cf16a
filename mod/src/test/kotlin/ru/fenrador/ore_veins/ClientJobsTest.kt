/*
 * Drives client StandIn instances through start, config edits and the oreveinsClient reload
 * command, then checks the printed render lines for minecraft:stone and minecraft:iron_ore. Every
 * client.toml comes from clientToml, so the hidden and luminous block lists stay fixed and only
 * the debug flag changes the expected output.
 */
package ru.fenrador.ore_veins

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The client's jobs, run through the loader stand-in with the mod's client mixins applied. */
class ClientJobsTest {
    /**
     * Picks the first output line rendering the given block. The trailing space stops one block id
     * from matching a longer id that starts with it, and first throws if no such line exists.
     */
    private fun render(lines: List<String>, block: String) = lines.first { it.startsWith("render $block ") }

    private fun clientToml(debug: Boolean) = """
        debug = $debug
        hideBlockList = [ "minecraft:stone" ]
        luminanceBlockList = [ "minecraft:iron_ore" ]
    """.trimIndent()

    @Test
    fun `client start writes client toml and oreveinsClient reload applies a changed one`() {
        val client = StandIn("client").start()
        client.await("render")
        assertTrue(client.read("config/ore_veins/client.toml").contains("debug = false"))

        client.file("config/ore_veins/client.toml", clientToml(true))
        val out = client.run("oreveinsClient reload")

        // Lines before the reload feedback hold the default render of stone and lines after it the
        // hidden one, so dropping up to this index finds the render printed after the reload.
        val reloaded = out.indexOf("feedback [OreVeins] Client config reloaded")
        assertTrue(reloaded > 0, out.joinToString("\n"))
        assertEquals("render minecraft:stone shape=MODEL light=0 occludes=true lightBlock=15 solid=true", render(out, "minecraft:stone"))
        assertEquals("render minecraft:stone shape=INVISIBLE light=0 occludes=false lightBlock=0 solid=false",
            render(out.drop(reloaded), "minecraft:stone"))
    }

    @Test
    fun `a broken client toml is kept, gives the defaults, and oreveinsClient reload answers the error`() {
        // Cutting at the last ] leaves the hideBlockList array unclosed, so the TOML cannot parse.
        val broken = clientToml(true).substringBeforeLast("]")
        val client = StandIn("client").file("config/ore_veins/client.toml", broken)
        val out = client.run("oreveinsClient reload")

        assertEquals(broken, client.read("config/ore_veins/client.toml"))
        assertEquals("render minecraft:stone shape=MODEL light=0 occludes=true lightBlock=15 solid=true", render(out, "minecraft:stone"))
        assertTrue(out.any { it.startsWith("error Failed to reload: Can't load config: ") }, out.joinToString("\n"))
    }

    @Test
    fun `debug render hides listed blocks and lights luminance blocks, only with debug on`() {
        val on = StandIn("client").file("config/ore_veins/client.toml", clientToml(true)).run()
        assertEquals("render minecraft:stone shape=INVISIBLE light=0 occludes=false lightBlock=0 solid=false", render(on, "minecraft:stone"))
        assertEquals("render minecraft:iron_ore shape=MODEL light=12 occludes=true lightBlock=15 solid=true", render(on, "minecraft:iron_ore"))

        val off = StandIn("client").file("config/ore_veins/client.toml", clientToml(false)).run()
        assertEquals("render minecraft:stone shape=MODEL light=0 occludes=true lightBlock=15 solid=true", render(off, "minecraft:stone"))
        assertEquals("render minecraft:iron_ore shape=MODEL light=0 occludes=true lightBlock=15 solid=true", render(off, "minecraft:iron_ore"))
    }
}
