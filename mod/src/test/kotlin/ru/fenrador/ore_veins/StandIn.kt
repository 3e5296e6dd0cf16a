package ru.fenrador.ore_veins

import java.io.File
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Starts the host stand-in (`server` or `client`) with the mod, as README.md's start commands do, in
 * a fresh working folder of its own (the mod's config paths are relative).
 */
class StandIn(val side: String, vararg properties: Pair<String, Any>) {
    val dir: File = Files.createTempDirectory(File(".").toPath(), "$side-").toFile()
    val lines = CopyOnWriteArrayList<String>()
    private val javaProperties = properties.map { (key, value) -> "-D$key=$value" }
    private var process: Process? = null

    /** Writes a file under the working folder before the start. */
    fun file(path: String, text: String): StandIn {
        File(dir, path).apply { parentFile.mkdirs() }.writeText(text)
        return this
    }

    fun start(): StandIn {
        val classPath = System.getProperty("mod.classes") + File.pathSeparator +
            File(System.getProperty("mod.classpath.file")).readText().trim()
        val java = File(System.getProperty("java.home"), "bin/java").path
        val started = ProcessBuilder(listOf(java, "-cp", classPath, "-Dstandin.chunks=3") + javaProperties +
            listOf("net.fabricmc.loader.impl.launch.Knot", side))
            .directory(dir).redirectErrorStream(true).start()
        thread(isDaemon = true) { started.inputStream.bufferedReader().forEachLine { lines += it } }
        process = started
        return this
    }

    fun send(command: String) {
        process!!.outputStream.apply { write("$command\n".toByteArray()); flush() }
    }

    /** Waits until a line starts with [prefix]; returns it. */
    fun await(prefix: String): String {
        val end = System.currentTimeMillis() + 120_000
        while (System.currentTimeMillis() < end) {
            lines.firstOrNull { it.startsWith(prefix) }?.let { return it }
            check(process!!.isAlive || lines.any { it.startsWith(prefix) }) { "ended without \"$prefix\":\n" + lines.joinToString("\n") }
            Thread.sleep(50)
        }
        error("no \"$prefix\" in time:\n" + lines.joinToString("\n"))
    }

    /** Sends the commands, then `stop`, and waits for the end; returns every output line. */
    fun run(vararg commands: String): List<String> {
        if (process == null) start()
        commands.forEach(::send)
        send("stop")
        check(process!!.waitFor(120, TimeUnit.SECONDS)) { "still running:\n" + lines.joinToString("\n") }
        Thread.sleep(100)
        return lines.toList()
    }

    fun read(path: String): String = File(dir, path).readText()

    fun exists(path: String): Boolean = File(dir, path).exists()

    /** The `block <dimension> <block> <count>` lines of the server, as "<dimension> <block>" to count. */
    fun blocks(): Map<String, Long> = lines.filter { it.startsWith("block ") }
        .associate { it.split(" ").let { (_, dimension, block, count) -> "$dimension $block" to count.toLong() } }

    /** The placed features a biome keeps after biome modification. */
    fun features(biome: String): List<String> =
        await("biome $biome ").substringAfter("features=").split(",").filter { it.isNotEmpty() }

    companion object {
        fun serverToml(vararg lines: String) = lines.joinToString("\n", postfix = "\n")
    }
}
