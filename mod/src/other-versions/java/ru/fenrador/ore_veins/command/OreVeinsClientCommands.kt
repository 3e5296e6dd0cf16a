/*
 * Adds a client-side oreveinsClient reload command that reloads the client config through
 * ClientConfigController and tells the player the outcome. onInit must run during client setup, so
 * that the callback is registered before client commands are built.
 */
package ru.fenrador.ore_veins.command

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.context.CommandContext

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.class_2561
import net.minecraft.class_7157

import ru.fenrador.ore_veins.config.ClientConfigController

@Environment(EnvType.CLIENT)
object OreVeinsClientCommands {
	fun onInit() {
		ClientCommandRegistrationCallback.EVENT.register { dispatcher: CommandDispatcher<FabricClientCommandSource>, registryAccess: class_7157 ->
			dispatcher.register(ClientCommandManager.literal("oreveinsClient").then(ClientCommandManager.literal("reload").executes(OreVeinsClientCommands::reloadCommand)))
		}
	}

	/**
	 * Brigadier result: 1 after a successful reload, 0 if reload threw. Any exception becomes chat
	 * text instead of escaping, and a null message prints as null.
	 */
	private fun reloadCommand(context: CommandContext<FabricClientCommandSource>): Int {
		return try {
			ClientConfigController.reload()
			context.source.sendFeedback(class_2561.method_43470("§a[OreVeins] §fClient config reloaded"))
			1
		} catch (e: Exception) {
			context.source.sendError(class_2561.method_43470("§cFailed to reload: " + e.message))
			0
		}
	}
}
