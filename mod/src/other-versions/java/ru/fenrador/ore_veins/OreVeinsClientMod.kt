/*
 * Fabric client entry point that only sets up the client-side commands on startup.
 */
package ru.fenrador.ore_veins

import net.fabricmc.api.ClientModInitializer
import ru.fenrador.ore_veins.command.OreVeinsClientCommands

object OreVeinsClientMod : ClientModInitializer {
    override fun onInitializeClient() {
        OreVeinsClientCommands.onInit()
    }
}
