/*
 * Holds the server's current settings: a TOML server config, a world-gen definition built from
 * every JSON file in one directory, and an optional test-gen config merged from the JSON files in
 * another. All three load when the object is first used. reload() then replaces them in order and
 * fires changed so that listeners can read the new values. A missing directory is created and
 * filled with default files before it is read.
 */
package ru.fenrador.ore_veins.config

import ru.fenrador.misc.Signal
import ru.fenrador.misc.SimpleDocsGenerator
import ru.fenrador.ore_veins.config.def.defaultPlacers
import ru.fenrador.ore_veins.config.def.defaultRemovals
import ru.fenrador.ore_veins.config.def.defaultSpecs
import ru.fenrador.ore_veins.config.def.defaultTests
import ru.fenrador.ore_veins.config.worldgen.WorldGenConfig
import java.io.File

object ServerConfigController {
    /**
     * A file that can't be loaded gives the defaults here; reload() throws for it instead.
     */
    var serverConfig = runCatching { loadServerConfig() }.getOrElse { ServerConfig() }
        private set

    /**
     * There is no runCatching here, so an exception from this load escapes the object's
     * initialization.
     */
    var worldGenDefinition = loadWorldGenDefinition()
        private set

    var testGenConfig = loadTestGen()
        private set

    val changed = Signal<Unit>()

    init {
        SimpleDocsGenerator("docs/en", AssetsPath.docsDir).generateItEmpty()
    }


    /**
     * If a later load throws, the fields set before it already hold new values and changed is not
     * dispatched.
     */
    fun reload() {
        serverConfig = loadServerConfig()
        worldGenDefinition = loadWorldGenDefinition()
        testGenConfig = loadTestGen()
        changed.dispatch(Unit)
    }

    private fun loadServerConfig(): ServerConfig {
        val file = AssetsPath.serverConfigFile
        val format = DataFormat.TOML

        // Fall back to a default config and write it out when there is no file
        return ConfigSaveLoad.getConfig(file, format) { ServerConfig() }
    }

    private fun loadTestGen(): TestGenConfig? {
        val directory = AssetsPath.testgenConfigDir
        val format = DataFormat.JSON
        // The extension follows the format, so with JSON only files ending in .json are written
        // and read.
        val extension = when (format) {
            DataFormat.JSON -> "json"
            DataFormat.TOML -> "toml"
        }

        // mkdirs returns true only when it created the directory, so defaults are written on first
        // creation only; an existing empty directory stays empty.
        if (directory.mkdirs()) {
            val defaultConfigMap = defaultTests()
            defaultConfigMap.forEach { (fileName, config) ->
                ConfigSaveLoad.saveFile<TestGenConfig>(File(directory.absolutePath + File.separator + fileName + ".$extension"), config, format)
            }
        }

        // Files that loadFile returns null for are dropped, not reported.
        val testGenConfigFiles = ConfigSaveLoad
            .getAllFiles(directory)
            .filter {
                it.isFile && it.extension == extension
            }
            .mapNotNull { file ->
                ConfigSaveLoad.loadFile<TestGenConfig>(file, format)?.let {
                    ConfigFile(file.name, it)
                }
            }

        val builders = testGenConfigFiles.flatMap { it.config.builders }
        // Seeds from all files are summed, e.g. 3 and 5 give 8. With no builders the result is
        // null, whatever the seeds.
        val seed = testGenConfigFiles.sumOf { it.config.seed }
        return if (builders.isEmpty()) null else TestGenConfig(seed, builders)
    }


    private fun loadWorldGenDefinition(): WorldGenDefinition? {
        val directory = AssetsPath.worldgenConfigDir
        val format = DataFormat.JSON
        val extension = when (format) {
            DataFormat.JSON -> "json"
            DataFormat.TOML -> "toml"
        }

        if (directory.mkdirs()) {
            val defaultConfigMap = defaultRemovals() + defaultSpecs() + defaultPlacers()
            defaultConfigMap.forEach { (fileName, config) ->
                ConfigSaveLoad.saveFile<WorldGenConfig>(File(directory.absolutePath + File.separator + fileName + ".$extension"), config, format)
            }
        }
        val files = ConfigSaveLoad
            .getAllFiles(directory)
            .filter {
                it.isFile && it.extension == extension
            }
            .mapNotNull { file ->
                ConfigSaveLoad.loadFile<WorldGenConfig>(file, format)?.let {
                    ConfigFile(file.name, it)
                }
            }

        return WorldGenDefinitionBuilder.build(files)
    }
}
