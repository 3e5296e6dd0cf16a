/*
 * Registers a client-side oreveinsClient reload command that reloads the client config through
 * ClientConfigController and reports the result to the player in chat. Nothing is registered until
 * onInit is called.
 */
package ru.fenrador.ore_veins.command

import com.mojang.brigadier.context.CommandContext
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.ClientCommands
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.network.chat.Component
import ru.fenrador.ore_veins.config.ClientConfigController

object OreVeinsClientCommands {

    fun onInit() {
        // The callback fires whenever the client command tree is built, so the literal is
        // registered again each time; registryAccess is not used.
        ClientCommandRegistrationCallback.EVENT.register { dispatcher, registryAccess ->
            dispatcher.register(
                ClientCommands.literal("oreveinsClient")
                    .then(ClientCommands.literal("reload").executes(OreVeinsClientCommands::reloadCommand))
            )
        }
    }

    private fun reloadCommand(context: CommandContext<FabricClientCommandSource>): Int {
        // Any exception from reload is caught and its message is shown as an error; Brigadier
        // reads 1 as success and 0 as failure.
        return try {
            ClientConfigController.reload()
            context.source.sendFeedback(Component.literal("§a[OreVeins] §fClient config reloaded"))
            1
        } catch (e: Exception) {
            context.source.sendError(Component.literal("§cFailed to reload: ${e.message}"))
            0
        }
    }
}
