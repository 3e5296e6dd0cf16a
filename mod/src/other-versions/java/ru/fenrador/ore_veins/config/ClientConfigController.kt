package ru.fenrador.ore_veins.config

import com.akuleshov7.ktoml.Toml
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.fenrador.misc.Signal
import ru.fenrador.misc.io.DataFormat
import ru.fenrador.misc.io.Formats
import ru.fenrador.ore_veins.LOG

object ClientConfigController {

    /**
     * Loaded on first access of the object and never null, because a file that can't be loaded
     * gives the defaults here.
     */
    var config: ClientConfig = runCatching { loadConfig() }.getOrElse { defaultClientConfig() }
        private set

    val configChanged = Signal<ClientConfig>()

    private fun loadConfig(): ClientConfig {
        val file = AssetsPath.clientConfigFile
        val type = DataFormat.TOML

        // A missing file, read error or parse error is logged and treated as no config.
        val fileConfig = runCatching {
            val text = file.readText()
            when (type) {
                DataFormat.JSON -> Formats.json.decodeFromString<ClientConfig>(text)
                DataFormat.TOML -> Toml.decodeFromString<ClientConfig>(text)
            }
        }.onFailure { error ->
            LOG.warn("Can't load config: ${file.absolutePath}", error)
        }.getOrNull()

        // An unreadable or malformed file is kept and is an error, so reload reports it.
        if (fileConfig != null) return fileConfig
        if (file.exists()) error("Can't load config: ${file.absolutePath}")

        // No usable config on disk: write the defaults so the user can edit them
        val defaultConfig = defaultClientConfig()
        // Saving is best-effort: a failed write is only logged, and the defaults are still
        // returned.
        runCatching {
            // Creates the config folder so the first write succeeds on a fresh install.
            file.parentFile.mkdirs()
            val text = when (type) {
                DataFormat.JSON -> Formats.json.encodeToString<ClientConfig>(defaultConfig)
                DataFormat.TOML -> Toml.encodeToString<ClientConfig>(defaultConfig)
            }
            file.writeText(text)
        }.onFailure { error ->
            LOG.warn("Can't save config: ${file.absolutePath}", error)
        }

        return defaultConfig
    }

    /**
     * Listeners are notified on every reload, even if nothing changed or the defaults were used; a
     * file that can't be loaded throws and keeps the current config.
     */
    fun reload() {
        config = loadConfig()
        configChanged.dispatch(config)
    }
}
