/*
 * Registers the server-side oreveins reload command, which calls ServerConfigController.reload and
 * answers the command source with success or failure text. It has the same shape as the client
 * command but uses the server source API.
 */
package ru.fenrador.ore_veins.command

import com.mojang.brigadier.context.CommandContext
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.network.chat.Component
import ru.fenrador.ore_veins.config.ServerConfigController

object OreVeinsCommands {

    fun onInit() {
        // The registry access and environment arguments are ignored, so the command is registered
        // in every environment.
        CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
            dispatcher.register(
                Commands.literal("oreveins")
                    .then(Commands.literal("reload").executes(OreVeinsCommands::reloadCommand))
            )
        }
    }

    private fun reloadCommand(context: CommandContext<CommandSourceStack>): Int {
        return try {
            ServerConfigController.reload()
            // sendSuccess takes a supplier, and false keeps the message from being broadcast to
            // other operators.
            context.source.sendSuccess({ Component.literal("§a[OreVeins] §fServer config reloaded") }, false)
            1
        } catch (e: Exception) {
            context.source.sendFailure(Component.literal("§cFailed to reload: ${e.message}"))
            0
        }
    }
}
