package ru.fenrador.ore_veins.config

import ru.fenrador.ore_veins.LOG
import ru.fenrador.ore_veins.config.worldgen.WorldGenConfig

class WorldGenConfigValidator(val files:List<ConfigFile<WorldGenConfig>>) {
    private val PRIMARY_KEY = "%primary"

    /**
     * Runs every check before deciding, then logs all collected errors as one warning and returns
     * false if any exist.
     */
    fun validate():Boolean {
        val controller = ContextErrorController()

        files.forEach { (fileName, config) ->
            controller.setContext("File: $fileName")
            config.specs.forEach {
                controller.setAdditionalContext("Spec: ${it.id}")
                ConfigValidator.identifier(controller, it.dimensionId)

                it.composition.forEachIndexed { index, config ->
                    controller.setAdditionalContext("Composition: $index")
                    ConfigValidator.variableOrNumberOrEmpty(controller, config.chance)
                    config.mapping.forEach {
                        ConfigValidator.variableOrIdentifierOrEmpty(controller, it.key)
                        ConfigValidator.variableOrIdentifierOrEmpty(controller, it.value)
                    }
                }
            }
        }

        // Specs from all files share one lookup; a later file's duplicate id replaces the earlier
        // one.
        val specMap = files.flatMap { it.config.specs }.associateBy { it.id }

        // Counts unnamed placers across all files, so each unnamed placer is labelled by its
        // position among them.
        var ruleIndex = 0
        files.forEach { (fileName, config) ->
            controller.setContext("File: ${fileName}")
            config.placers.forEach {
                controller.setAdditionalContext("Placer: ${it.id ?: ++ruleIndex}")
                controller.setAdditionalContext("Parent-spec: ${it.spec}")

                val parentSpec = specMap[it.spec]
                if (parentSpec != null) {
                    // A placer's own composition replaces the spec's. Variables are merged, and
                    // the placer's value wins when both define a key.
                    val composition = it.composition ?: parentSpec.composition
                    val variables = parentSpec.variables + it.variables
                    composition.forEach { compositionItem ->
                        ConfigValidator.validateNumberVariables(controller, setOf(compositionItem.chance), variables)
                        ConfigValidator.validateIdentifierOrEmptyVariables(controller,
                            compositionItem.mapping.keys + compositionItem.mapping.values,
                            variables
                        )
                    }
                } else {
                    controller.addError("Can't found spec '${it.spec}'")
                }

                // Checked even when the parent spec is missing, so both errors are reported
                // together.
                if (it.variables[PRIMARY_KEY] == null) {
                    controller.addError("\"${PRIMARY_KEY}\" not defined")
                }
            }
        }

        val error = controller.summaryErrorReport
        if (error != null) {
            LOG.warn(error)
            return false
        }

        return true
    }
}
