/*
 * Hooks vein generation into the biome modification events unless the server config selects
 * vanilla generation. Before modification it computes dependencies from the block registry and the
 * world-gen definition into a builder; after modification it creates generators from that builder
 * and posts reports.
 */
package ru.fenrador.ore_veins

import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import ru.fenrador.event.Events
import ru.fenrador.ore_veins.analyze.WorldGenBuilder
import ru.fenrador.ore_veins.config.GenerationMode
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.generate.VeinConfigurationBuilder
import ru.fenrador.ore_veins.generate.VeinGeneratorManager
import ru.fenrador.ore_veins.worldgen.VeinPlacer

object WorldGenController {
    fun onInit() {
        Events.onBeforeBiomeModification.then {

            if (ServerConfigController.serverConfig.generationMode == GenerationMode.VANILLA) return@then

            val actualDefinition = ServerConfigController.worldGenDefinition
            if (actualDefinition == null) {
                LOG.warn("Ore-vein config empty or invalid!")
                return@then
            }

            val dependencyMap = WorldGenBuilder.calculate(BuiltInRegistries.BLOCK, actualDefinition)
            val builder = VeinConfigurationBuilder(dependencyMap)

            // Registered only when the checks above pass, so generators and reports run after
            // biome modification with this builder's results.
            Events.onAfterBiomeModification.then {
                createGenerators(builder.veinPlacerMap)
                Reports.createAndPost(builder)
            }
        }
    }

    /**
     * Creates one generator per placer for each biome id, all through one manager instance.
     */
    private fun createGenerators(veinConfigMap: Map<Identifier, Set<VeinPlacer>>) {
        val generator = VeinGeneratorManager()
        veinConfigMap.forEach { (biomeId, items) ->
            items.forEach { veinConfig ->
                generator.createGenerator(biomeId, veinConfig)
            }
        }
    }

}
