/*
 * Converts values to and from JSON or TOML text, choosing the codec by DataFormat; JSON goes
 * through the shared pretty-printing instance, TOML through the default Toml instance.
 */
package ru.fenrador.misc.io

import com.akuleshov7.ktoml.Toml
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object Formats {
    val json = Json {
        prettyPrint = true
        encodeDefaults = false
    }

    /**
     * Reified so the serializer for Data is resolved at each call site.
     */
    inline fun <reified Data> encodeToString(value: Data, type: DataFormat): String {
        return when (type) {
            DataFormat.JSON -> this.json.encodeToString<Data>(value)
            DataFormat.TOML -> Toml.encodeToString(value)
        }
    }


    inline fun <reified Data> decodeFromString(value: String, type: DataFormat): Data {
        return when (type) {
            DataFormat.JSON -> this.json.decodeFromString<Data>(value)
            DataFormat.TOML -> Toml.decodeFromString<Data>(value)
        }
    }
}
