/*
 * Client-only debug settings, serializable with kotlinx.serialization; json5k writes each
 * SerialComment text as a comment next to its field.
 */
package ru.fenrador.ore_veins.config

import io.github.xn32.json5k.SerialComment

import kotlinx.serialization.Serializable

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
@Serializable
data class ClientConfig(
	@SerialComment("Can switch debug (on/off)")
	val debug : Boolean,

	@SerialComment("Hide blocks for debug purpose")
	val hideBlockList: List<String>,

	@SerialComment("Luminance blocks for debug purpose")
	val luminanceBlockList: List<String>
)
