/*
 * Adds the server command oreveins reload, which reloads the server config through
 * ServerConfigController and sends green feedback or a red error to the command source. onInit
 * must be called before commands are registered.
 */
package ru.fenrador.ore_veins.command

import com.mojang.brigadier.context.CommandContext

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2561

import ru.fenrador.ore_veins.config.ServerConfigController

object OreVeinsCommands {
	fun onInit() {
		CommandRegistrationCallback.EVENT.register { dispatcher, registryAccess, environment ->
			dispatcher.register(class_2170.method_9247("oreveins").then(class_2170.method_9247("reload").executes(OreVeinsCommands::reloadCommand)))
		}
	}

	/**
	 * Returns 1 on success and 0 when reload throws, so a failure never escapes the command.
	 */
	private fun reloadCommand(context: CommandContext<class_2168>): Int {
		return try {
			ServerConfigController.reload()
			context.source.method_9226(class_2561.method_43470("§a[OreVeins] §fServer config reloaded"), false)
			1
		} catch (e: Exception) {
			context.source.method_9213(class_2561.method_43470("§cFailed to reload: " + e.message))
			0
		}
	}
}
