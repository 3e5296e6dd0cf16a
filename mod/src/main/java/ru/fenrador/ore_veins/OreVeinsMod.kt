/*
 * Fabric common entrypoint: creates the ".ore-veins" working directory first, then initializes the
 * statistic collector, commands and world-gen controller in that order.
 */
package ru.fenrador.ore_veins

import java.io.File

import net.fabricmc.api.ModInitializer

import ru.fenrador.ore_veins.command.OreVeinsCommands
import ru.fenrador.ore_veins.statistic.VeinStatisticCollector

object OreVeinsMod : ModInitializer {
    override fun onInitialize() {
        File(".ore-veins").mkdirs()

        VeinStatisticCollector.onInit()
        OreVeinsCommands.onInit()
        WorldGenController.onInit()
    }
}
