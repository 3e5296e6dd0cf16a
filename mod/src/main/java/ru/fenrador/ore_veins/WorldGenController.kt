/*
 * Hooks ore-vein generation into biome modification. Before modification, it resolves the
 * world-gen definition into a dependency map and a VeinConfigurationBuilder. Once modification has
 * finished, it turns every biome's vein placers into generators and posts the reports. Nothing is
 * built in VANILLA mode or when the definition is null.
 */
package ru.fenrador.ore_veins

import net.minecraft.resources.Identifier
import net.minecraft.core.registries.BuiltInRegistries

import ru.fenrador.event.Events
import ru.fenrador.ore_veins.analyze.WorldGenBuilder
import ru.fenrador.ore_veins.config.GenerationMode
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.generate.VeinConfigurationBuilder
import ru.fenrador.ore_veins.generate.VeinGeneratorManager
import ru.fenrador.ore_veins.types.VeinPlacer

object WorldGenController {

    fun onInit() {
        Events.onBeforeBiomeModification.then { registryManager ->
            if (ServerConfigController.serverConfig.generationMode == GenerationMode.VANILLA) return@then

            val actualDefinition = ServerConfigController.worldGenDefinition
            if (actualDefinition == null) {
                LOG.warn("Ore-vein config empty or invalid!")
                return@then
            }

            val dependencyMap = WorldGenBuilder.calculate(
                BuiltInRegistries.BLOCK,
                actualDefinition
            )
            val builder = VeinConfigurationBuilder(dependencyMap)
            // The after-modification handler is registered only here, so it runs only once a
            // before-event has passed both checks, and it reuses this builder.
            Events.onAfterBiomeModification.then {
                createGenerators(builder.veinPlacerMap)
                Reports.createAndPost(builder)
            }

        }
    }

    /**
     * Feeds every (biome id, vein placer) pair into one shared VeinGeneratorManager, so a biome
     * with three placers makes three createGenerator calls.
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
