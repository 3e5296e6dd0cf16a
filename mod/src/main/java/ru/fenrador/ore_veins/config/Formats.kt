/*
 * Converts config data to and from text in JSON or TOML through kotlinx.serialization, with the
 * format chosen by DataFormat.
 */
package ru.fenrador.ore_veins.config

import com.akuleshov7.ktoml.Toml
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object Formats {
    val json = Json {
        prettyPrint = true
        // Properties still at their default values are left out of the JSON output.
        encodeDefaults = false
    }

    /**
     * Data is reified so its serializer is resolved at each call site. The TOML path uses
     * Toml.Default rather than these JSON settings.
     */
    inline fun <reified Data> encodeToString(value: Data, type: DataFormat): String {
        return when (type) {
            DataFormat.JSON -> json.encodeToString(value)
            DataFormat.TOML -> Toml.Default.encodeToString(value)

        }
    }
    inline fun <reified Data> decodeFromString(value: String, type: DataFormat): Data {
        return when (type) {
            DataFormat.JSON -> json.decodeFromString(value)
            DataFormat.TOML -> Toml.Default.decodeFromString(value)

        }
    }

}
