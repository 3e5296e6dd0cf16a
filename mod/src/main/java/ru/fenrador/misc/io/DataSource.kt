/*
 * Reads and writes serializable values as JSON or TOML files. save and load catch any I/O or
 * parsing error, log it, and return false or null. get falls back to a generated default and
 * writes it. getAll seeds a newly created directory with defaults, then loads every matching file
 * in its tree.
 */
package ru.fenrador.misc.io

import com.akuleshov7.ktoml.Toml
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.fenrador.ore_veins.LOG
import java.io.File

object DataSource {
    inline fun <reified Data : Any> save(
        file: File,
        data: Data,
        format: DataFormat,
    ): Boolean {
        return runCatching {
            file.parentFile.mkdirs()
            val rawText = when (format) {
                DataFormat.JSON -> Formats.json.encodeToString(data)
                DataFormat.TOML -> Toml.encodeToString(data)
            }
            file.writeText(rawText)
        }.onFailure {
            LOG.warn("Can't save config: ${file.absolutePath}", it)
        }.isSuccess
    }

    inline fun <reified Data : Any> load(file: File, format: DataFormat): Data? {
        return runCatching {
            val rawText: String = file.readText()
            when (format) {
                DataFormat.JSON -> Formats.json.decodeFromString<Data>(rawText)
                DataFormat.TOML -> Toml.decodeFromString<Data>(rawText)
            }
        }.onFailure {
            LOG.warn("Can't load config: ${file.absolutePath}", it)
        }.getOrNull()
    }

    inline fun <reified Data : Any> get(file: File, format: DataFormat, builder: () -> Data): Data {
        return load<Data>(file, format) ?: run {
            val generated = builder()
            // save's result is ignored, so the default is returned even if writing it failed.
            save(file, generated, format)
            return generated
        }
    }

    inline fun <reified Data : Any> getAll(directory: File, format: DataFormat, builder: () -> List<ParsedFile<Data>>): List<ParsedFile<Data>> {
        val extension = DataSourceMisc.getExtension(format)

        // mkdirs is true only when the directory did not exist and was created, so defaults are
        // written once and existing directories are left alone.
        if (directory.mkdirs()) {
            val defaultConfigMap = builder()
            defaultConfigMap.forEach { (fileName, config) ->
                val file = File("${directory.absolutePath}${File.separator}$fileName.${extension}")
                save(file, config, format)
            }
        }

        return DataSourceMisc.getAllFiles(directory).filter {
            it.isFile && it.extension == extension
        }.mapNotNull { file ->
            load<Data>(file, format)?.let {
                ParsedFile(file.name, it)
            }
        }
    }
}
