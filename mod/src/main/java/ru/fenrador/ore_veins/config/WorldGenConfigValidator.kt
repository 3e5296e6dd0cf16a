/*
 * Checks parsed world-generation config files and returns whether all of them passed. A first pass
 * checks the syntax of each spec's dimension and of each palette entry's chance and mapping. A
 * second pass finds each vein placer's parent spec by name among the specs of all files. It then
 * checks that placer's composition against the combined variables. Errors gather in one
 * ContextErrorController whose context is set before each item, and any summary is logged as a
 * warning and yields false.
 */
package ru.fenrador.ore_veins.config

import ru.fenrador.ore_veins.LOG
import ru.fenrador.ore_veins.config.worldgen.WorldGenConfig

class WorldGenConfigValidator(val files:List<ConfigFile<WorldGenConfig>>) {
    /**
     * The variable that every placer must get from its own structure variables or from its parent
     * spec's placement.
     */
    private val PRIMARY_KEY = "%primary"

    fun validate():Boolean {
        val controller = ContextErrorController()

        files.forEach { (fileName, config) ->
            controller.setContext("File: $fileName")
            config.specs.forEach {
                controller.setContext("File: $fileName; Spec: ${it.name}")
                // with(ConfigValidator) brings its validation extensions on the controller into
                // scope.
                with(ConfigValidator) { controller.identifier(it.dimension) }

                it.blockPalette.forEachIndexed { index, config ->
                    controller.setContext("File: $fileName; Spec: ${it.name}; Composition: $index")
                    with(ConfigValidator) { controller.variableOrNumberOrEmpty(config.chance) }
                    config.mapping.forEach {
                        with(ConfigValidator) { controller.variableOrIdentifierOrEmpty(it.key) }
                        with(ConfigValidator) { controller.variableOrIdentifierOrEmpty(it.value) }
                    }
                }
            }
        }

        // Specs from all files share one namespace, so a placer can name a spec from another file;
        // on a repeated name associateBy keeps the last one.
        val specMap = files.flatMap { it.config.specs }.associateBy { it.name }

        var ruleIndex = 0
        files.forEach { (fileName, config) ->
            controller.setContext("File: ${fileName}")
            config.veinPlacers.forEach {
                // The counter only advances for placers without an id and is shared across files,
                // so the second unnamed placer anywhere is labelled 2.
                controller.setContext("File: ${fileName}; Placer: ${it.id ?: ++ruleIndex}")
                controller.setAdditionalContext("Parent-spec: ${it.templateName}")

                val parentSpec = specMap[it.templateName]
                if (parentSpec != null) {
                    // A placer's own composition replaces the spec palette entirely instead of
                    // merging with it.
                    val composition = it.composition ?: parentSpec.blockPalette
                    // Map addition lets a placer variable override a spec placement variable with
                    // the same key.
                    val variables = parentSpec.placement + it.structureVariables
                    composition.forEach { compositionItem ->
                        with(ConfigValidator) { controller.validateNumberVariables(setOf(compositionItem.chance), variables) }
                        with(ConfigValidator) { controller.validateIdentifierOrEmptyVariables(
                            compositionItem.mapping.keys + compositionItem.mapping.values,
                            variables
                        ) }
                    }
                } else {
                    controller.addError("Can't found spec '${it.templateName}'")
                }

                // Checked even when the parent spec is missing, so both errors are reported
                // together; the placer may take it from its spec's variables, as the builder does.
                if (it.structureVariables[PRIMARY_KEY] == null && parentSpec?.placement?.get(PRIMARY_KEY) == null) {
                    controller.addError("\"${PRIMARY_KEY}\" not defined")
                }
            }
        }

        // A null summary means neither pass added an error.
        val error = controller.getSummaryErrorReport()
        if (error != null) {
            LOG.warn(error)
            return false
        }

        return true
    }
}
