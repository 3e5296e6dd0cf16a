/*
 * Fabric client entrypoint: when the client initializes, it registers only the client-side
 * commands through OreVeinsClientCommands.
 */
package ru.fenrador.ore_veins

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

import ru.fenrador.ore_veins.command.OreVeinsClientCommands

@Environment(EnvType.CLIENT)
object OreVeinsClientMod : ClientModInitializer {

    override fun onInitializeClient() {
        OreVeinsClientCommands.onInit()
    }

}
