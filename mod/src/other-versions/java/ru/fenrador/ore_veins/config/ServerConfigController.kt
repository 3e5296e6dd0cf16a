/*
 * Loads the server config and the active world-generation profile from disk, writes default files
 * where they are missing, and keeps the compiled result. On first access the object reads the
 * server config, compiles the profile it names and makes sure every built-in profile has its
 * files. reload repeats the config and profile load, writes the compiled profile back, then
 * dispatches changed so listeners can read the new state. A profile is a directory holding
 * settings.json plus removals, specs and placers subdirectories, whose parsed files are combined
 * into one ParsedProfile and compiled. Read and write failures are logged and answered with
 * defaults or by skipping the file.
 */
package ru.fenrador.ore_veins.config

import java.io.File
import kotlin.io.path.exists
import kotlin.io.path.notExists
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.fenrador.misc.Signal
import ru.fenrador.misc.SimpleDocsGenerator
import ru.fenrador.misc.io.DataFormat
import ru.fenrador.misc.io.DataSourceMisc
import ru.fenrador.misc.io.Formats
import ru.fenrador.misc.io.ParsedFile
import ru.fenrador.ore_veins.LOG
import ru.fenrador.ore_veins.config.profiles.ParsedToCompiled
import ru.fenrador.ore_veins.config.profiles.ProfileSettings
import ru.fenrador.ore_veins.config.profiles._default.defaultPlacersConfigs
import ru.fenrador.ore_veins.config.profiles._default.defaultRemovalsConfigs
import ru.fenrador.ore_veins.config.profiles.compiled.CompiledProfile
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedBlockRemovals
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedProfile
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedVeinPlacer
import ru.fenrador.ore_veins.config.profiles.parsed.ParsedVeinSpec

/**
 * Property initializers and the init block run in source order on first access, so serverConfig is
 * set before init reads it, and changed is created only after init finishes.
 */
object ServerConfigController {
    /**
     * Only reload replaces it after startup; its profile field, trimmed, chooses which profile
     * directory is compiled.
     */
    var serverConfig = loadServerConfig()
        private set

    /**
     * Null until the init block runs, and set to null again whenever the chosen profile name
     * cannot be resolved as a path.
     */
    var worldGenDefinition: CompiledProfile? = null
        private set

    init {
        worldGenDefinition = loadWorldGenDefinition(serverConfig.profile.trim())

        SimpleDocsGenerator("docs/en", AssetsPath.docsDir).generateItEmpty()

        // Make sure every built-in profile has its files on disk
        for (profile in BuiltInProfile.entries) {
            val path = AssetsPath.profilesPath.resolve(profile.name)

            // Path.notExists is true only when the path is known to be absent, so existing
            // profiles, and any whose existence cannot be determined, are skipped. Loading a
            // missing one writes its settings file and default subdirectories; the compiled result
            // is thrown away.
            if (!path.notExists()) continue

            loadWorldGenDefinition(profile.name)
        }

        if (AssetsPath.deprecatedWorldgenPath.exists()) {
            LOG.warn("Deprecated folder detected (its no use more. you can safely remove it): ${AssetsPath.deprecatedWorldgenPath}")
            LOG.warn("Please migrate to new profile system: ${AssetsPath.profilesPath}")

        }

    }

    /**
     * Dispatched once at the end of each reload, after both properties are replaced; it is not
     * dispatched during init.
     */
    val changed = Signal<Unit>()

    /**
     * The profile name is trimmed, so " medium " in the config selects the medium directory. The
     * compiled profile is saved only when loading returns non-null, but a null result still
     * replaces the previous definition.
     */
    fun reload() {
        serverConfig = loadServerConfig()

        val profileName = serverConfig.profile.trim()

        worldGenDefinition = loadWorldGenDefinition(profileName)?.also {
            saveWorldGenDefinition(profileName, it)
        }

        changed.dispatch(Unit)
    }

    /**
     * The format is fixed to TOML here, so the JSON branches below are never taken; a missing file
     * yields defaults that are then written, while an unreadable or unparsable file yields
     * defaults without touching it.
     */
    private fun loadServerConfig(): ServerConfig {
        val file = AssetsPath.serverConfigFile
        val format = DataFormat.TOML

        val config = runCatching {
            val content = file.readText()
            when (format) {
                DataFormat.JSON -> Formats.json.decodeFromString<ServerConfig>(content)
                DataFormat.TOML -> com.akuleshov7.ktoml.Toml.decodeFromString<ServerConfig>(content)
            }
        }.onFailure {
            LOG.warn("Can't load config: ${file.absolutePath}", it)
        }.getOrNull()


        // Any read or parse failure, not only a missing file, reaches the code below. The defaults
        // are written only when there is no file, so a config that fails to parse is kept.
        if (config != null) {
            return config
        }

        // No readable config: write the defaults to disk if there is no file
        val defaultConfig = ServerConfig()

        // A failed write is only logged; the defaults are returned either way, so the server runs
        // with them even when the disk is read-only.
        if (!file.exists()) runCatching {
            file.parentFile.mkdirs()
            val content = when (format) {
                DataFormat.JSON -> Formats.json.encodeToString<ServerConfig>(defaultConfig)
                DataFormat.TOML -> com.akuleshov7.ktoml.Toml.encodeToString(defaultConfig)
            }
            file.writeText(content)
        }.onFailure {
            LOG.warn("Can't save config: ${file.absolutePath}", it)
        }

        return defaultConfig
    }


    /**
     * The inner runCatching logs a failed write and turns it into false; the outer Result fails
     * only if building the path throws. reload ignores the returned value.
     */
    private fun saveWorldGenDefinition(profile: String, data: CompiledProfile): Result<Boolean> {
        return runCatching {
            val file = AssetsPath.profilesPath.resolve(profile).resolve(".json").toFile()

            val format = DataFormat.JSON

            runCatching {
                file.parentFile.mkdirs()
                val content = when (format) {
                    DataFormat.JSON -> Formats.json.encodeToString<CompiledProfile>(data)
                    DataFormat.TOML -> com.akuleshov7.ktoml.Toml.encodeToString(data)
                }
                file.writeText(content)
            }.onFailure {
                LOG.warn("Can't save config: ${file.absolutePath}", it)
            }.isSuccess
        }
    }

    /**
     * Works in order: resolve the profile directory, pick the built-in defaults, read settings,
     * then read removals, specs and placers, creating any missing directory with defaults first,
     * and finally compile. A name the file system rejects makes resolve throw, which is logged and
     * returns null.
     */
    private fun loadWorldGenDefinition(profile: String): CompiledProfile? {
        val profilePath = runCatching {
            AssetsPath.profilesPath.resolve(profile)
        }.onFailure {
            LOG.warn("Invalid profile name: $profile")
        }.getOrNull() ?: return null


        // Exact, case-sensitive name match; any other profile, for example "custom", takes its
        // default settings and specs from medium.
        val builtIn = BuiltInProfile.entries.firstOrNull {
            it.name == profile
        } ?: BuiltInProfile.medium


        val file = profilePath.resolve("settings.json").toFile()

        val format = DataFormat.JSON
        val profileConfig = runCatching {

            val content = file.readText()
            when (format) {
                DataFormat.JSON -> Formats.json.decodeFromString<ProfileSettings>(content)
                DataFormat.TOML -> com.akuleshov7.ktoml.Toml.decodeFromString<ProfileSettings>(content)
            }
        }.onFailure {
            LOG.warn("Can't load config: ${file.absolutePath}", it)
        }.getOrNull() ?: run {
            // The defaults are written only when there is no file, so settings that fail to parse
            // are kept.
            val defaultConfig = builtIn.settings

            if (!file.exists()) runCatching {
                file.parentFile.mkdirs()
                val content = when (format) {
                    DataFormat.JSON -> Formats.json.encodeToString<ProfileSettings>(defaultConfig)
                    DataFormat.TOML -> com.akuleshov7.ktoml.Toml.encodeToString(defaultConfig)
                }
                file.writeText(content)
            }.onFailure {
                LOG.warn("Can't save config: ${file.absolutePath}", it)
            }
            defaultConfig
        }


        val removalsDir = profilePath.resolve("removals").toFile()
        val removalsFormat = DataFormat.JSON
        val removalsExt = DataSourceMisc.getExtension(removalsFormat)

        // A newly created directory gets filled with the default files
        if (removalsDir.mkdirs()) {
            defaultRemovalsConfigs().forEach { (fileName, config) ->
                val removalFile = File(removalsDir.absolutePath + File.separator + fileName + "." + removalsExt)

                runCatching {
                    removalFile.parentFile.mkdirs()
                    val content = when (removalsFormat) {
                        DataFormat.JSON -> Formats.json.encodeToString<List<ParsedBlockRemovals>>(config)
                        DataFormat.TOML -> com.akuleshov7.ktoml.Toml.encodeToString(config)
                    }
                    removalFile.writeText(content)
                }.onFailure {
                    LOG.warn("Can't save config: ${removalFile.absolutePath}", it)
                }
            }
        }

        // Only regular files with the matching extension are parsed, each as a list; a file that
        // fails to read or parse is logged and dropped, so one bad file does not discard the
        // others.
        val removals = DataSourceMisc.getAllFiles(removalsDir).filter {
            it.isFile && it.extension == removalsExt
        }.mapNotNull {
            // In the onFailure below, `it` is the file being read.
            val list = runCatching {
                val content = it.readText()
                when (removalsFormat) {
                    DataFormat.JSON -> Formats.json.decodeFromString<List<ParsedBlockRemovals>>(content)
                    DataFormat.TOML -> com.akuleshov7.ktoml.Toml.decodeFromString<List<ParsedBlockRemovals>>(content)
                }
            }.onFailure { error ->
                LOG.warn("Can't load config: ${it.absolutePath}", error)
            }.getOrNull() ?: return@mapNotNull null

            // The file name travels with the parsed content into ParsedProfile.
            ParsedFile(it.name, list)
        }

        val veinsDir = profilePath.resolve("specs").toFile()

        val veinsFormat = DataFormat.JSON
        val veinsExt = DataSourceMisc.getExtension(veinsFormat)

        // Spec defaults come from the chosen built-in profile, so a non-built-in profile starts
        // from medium's specs; each spec file holds a single ParsedVeinSpec rather than a list.
        if (veinsDir.mkdirs()) {
            builtIn.specs.forEach { (fileName, config) ->
                val specFile = File(veinsDir.absolutePath + File.separator + fileName + "." + veinsExt)

                runCatching {
                    specFile.parentFile.mkdirs()
                    val content = when (veinsFormat) {
                        DataFormat.JSON -> Formats.json.encodeToString<ParsedVeinSpec>(config)
                        DataFormat.TOML -> com.akuleshov7.ktoml.Toml.encodeToString(config)
                    }
                    specFile.writeText(content)
                }.onFailure {
                    LOG.warn("Can't save config: ${specFile.absolutePath}", it)
                }
            }
        }

        val veins = DataSourceMisc.getAllFiles(veinsDir).filter {
            it.isFile && it.extension == veinsExt
        }.mapNotNull {
            val spec = runCatching {
                val content = it.readText()
                when (veinsFormat) {
                    DataFormat.JSON -> Formats.json.decodeFromString<ParsedVeinSpec>(content)
                    DataFormat.TOML -> com.akuleshov7.ktoml.Toml.decodeFromString<ParsedVeinSpec>(content)
                }
            }.onFailure { error ->
                LOG.warn("Can't load config: ${it.absolutePath}", error)
            }.getOrNull() ?: return@mapNotNull null

            ParsedFile(it.name, spec)
        }

        val placersDir = profilePath.resolve("placers").toFile()
        val placersFormat = DataFormat.JSON
        val placersExt = DataSourceMisc.getExtension(placersFormat)

        // Like removals, placer defaults are shared by all profiles and are written only when the
        // directory is newly created.
        if (placersDir.mkdirs()) {
            defaultPlacersConfigs().forEach { (fileName, config) ->
                val placerFile = File(placersDir.absolutePath + File.separator + fileName + "." + placersExt)
                runCatching {
                    placerFile.parentFile.mkdirs()
                    val content = when (placersFormat) {
                        DataFormat.JSON -> Formats.json.encodeToString<List<ParsedVeinPlacer>>(config)
                        DataFormat.TOML -> com.akuleshov7.ktoml.Toml.encodeToString(config)
                    }
                    placerFile.writeText(content)
                }.onFailure {
                    LOG.warn("Can't save config: ${placerFile.absolutePath}", it)
                }
            }
        }


        // Same filtering and per-file failure handling as removals; each placer file holds a list.
        val placers = DataSourceMisc.getAllFiles(placersDir).filter {
            it.isFile && it.extension == placersExt
        }.mapNotNull {
            val list = runCatching {
                val content = it.readText()
                when (placersFormat) {
                    DataFormat.JSON -> Formats.json.decodeFromString<List<ParsedVeinPlacer>>(content)
                    DataFormat.TOML -> com.akuleshov7.ktoml.Toml.decodeFromString<List<ParsedVeinPlacer>>(content)
                }
            }.onFailure { error ->
                LOG.warn("Can't load config: ${it.absolutePath}", error)
            }.getOrNull() ?: return@mapNotNull null

            ParsedFile(it.name, list)
        }


        // The name is passed as given: init passes enum names and reload passes the trimmed config
        // value. Empty directories contribute empty lists instead of failing the build.
        return ParsedToCompiled.build(ParsedProfile(profile, profileConfig, veins, placers, removals))
    }
}
