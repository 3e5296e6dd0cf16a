/*
 * Stores and reads config objects as JSON or TOML text through Formats, with the low-level save
 * and load logging failures instead of throwing. getConfig and getConfigList build on those two:
 * when nothing exists yet, they write defaults from a builder, then return what was parsed from
 * disk.
 */
package ru.fenrador.ore_veins.config

import ru.fenrador.ore_veins.LOG
import java.io.File

object ConfigSaveLoad {
    /**
     * Returns false on any failure rather than throwing, so callers writing defaults carry on.
     */
    inline fun <reified Config> saveFile(file: File, config: Config, format: DataFormat): Boolean {
        return try {
            file.parentFile.mkdirs()
            val rawText = Formats.encodeToString(config, format)
            file.writeText(rawText)
            true
        } catch (e: Throwable) {
            LOG.warn("Can't save config: ${file.absolutePath}", e)
            false
        }
    }

    /**
     * Any read or parse failure, including a missing file, yields null; getConfig tells these
     * apart with file.exists().
     */
    inline fun <reified Config> loadFile(file: File, format: DataFormat): Config? {
        return try {
            val rawText = file.readText()
            Formats.decodeFromString<Config>(rawText, format)
        } catch (e: Throwable) {
            LOG.warn("Can't load config: ${file.absolutePath}", e)
            null
        }
    }

    inline fun <reified Config> getConfig(file: File, format: DataFormat, builder: () -> Config): Config {
        // A missing file falls back to the builder, whose result is written out; a file that can't
        // be loaded is kept, and is an error.
        return loadFile<Config>(file, format) ?: if (file.exists()) {
            error("Can't load config: ${file.absolutePath}")
        } else builder().also {
            saveFile(file, it, format)
        }
    }

    inline fun <reified Config : Any> getConfigList(
        directory: File,
        format: DataFormat,
        builder: () -> List<ConfigFile<Config>>,
    ): List<ConfigFile<Config>> {
        val extension = when (format) {
            DataFormat.JSON -> "json"
            DataFormat.TOML -> "toml"
        }
        // mkdirs is true only when it just created the directory, so defaults are written once and
        // never into an existing folder.
        if (directory.mkdirs()) {
            builder().forEach { (fileName, config) ->
                val file = File(directory.absolutePath + File.separator + fileName + "." + extension)
                saveFile(file, config, format)
            }
        }

        // Files that fail to load are dropped, and each name keeps its extension, e.g. "iron.json"
        // where the builder gave "iron".
        return getAllFiles(directory)
            .filter { it.isFile && it.extension == extension }
            .mapNotNull { file ->
                loadFile<Config>(file, format)?.let { config ->
                    ConfigFile(file.name, config)
                }
            }
    }

    /** Recursively collects all files under the directory. */
    fun getAllFiles(directory: File): List<File> {
        // The directory must exist and be listable, since a null listing fails here.
        val children = directory.listFiles()!!
        return children.flatMap {
            if (it.isFile) {
                listOf(it)
            } else {
                getAllFiles(it)
            }
        }
    }
}
