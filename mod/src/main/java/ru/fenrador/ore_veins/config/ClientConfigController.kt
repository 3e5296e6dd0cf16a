package ru.fenrador.ore_veins.config

import com.akuleshov7.ktoml.Toml
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import ru.fenrador.misc.Signal

@Environment(EnvType.CLIENT)
object ClientConfigController {
    /**
     * Loaded on first access to this object, with the defaults if the file can't be loaded; only
     * reload() replaces it.
     */
    var config = runCatching { loadConfig() }.getOrElse { defaultClientConfig }
        private set

    val configChanged = Signal<ClientConfig>()

    private fun loadConfig(): ClientConfig {
        val file = AssetsPath.clientConfigFile
        val format = DataFormat.TOML

        // The default config is only generated (and written to disk) if there is no file
        return ConfigSaveLoad.getConfig(file, format) { defaultClientConfig }
    }

    /**
     * Config is replaced before dispatch, so listeners reading ClientConfigController.config see
     * the new value.
     */
    fun reload() {
        config = loadConfig()
        configChanged.dispatch(config)
    }
}
