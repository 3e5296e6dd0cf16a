/*
 * Checks a parsed ore-vein profile and reports whether it is usable, logging every problem it
 * finds instead of stopping at the first one. `isValid` runs two passes over one shared
 * `ContextErrorController`: first the spec files are checked for pattern syntax, then each placer
 * is resolved against its spec. In the second pass, variable references are checked against the
 * merged spec and placer variables. The context strings set before each check label any error
 * recorded after them, so they are reset at each file, spec, composition entry and placer.
 */
package ru.fenrador.ore_veins.config.profiles.parsed

import ru.fenrador.ore_veins.config.ContextErrorController
import ru.fenrador.misc.io.ParsedFile
import ru.fenrador.ore_veins.LOG

class ParsedProfileValidator(val profile: ParsedProfile) {
    private val PRIMARY_KEY = "primaryOre"

    fun isValid(): Boolean {
        val controller = ContextErrorController()

        profile.specFiles.forEach { (fileName, spec) ->
            controller.setContext("File: ${fileName}")
            controller.setAdditionalContext("Spec: ${spec.id}")
            controller.identifier(spec.dimensionId)

            spec.composition.forEachIndexed { index, mappingConfig ->
                controller.setAdditionalContext("Composition: ${index}")
                controller.variableOrNumberOrEmpty(mappingConfig.chance)

                mappingConfig.mapping.forEach { (key, value) ->
                    controller.variableOrIdentifierOrEmpty(key)
                    controller.variableOrIdentifierOrEmpty(value)
                }
            }
        }

        // Specs are looked up by id across all files; with duplicate ids, `associateBy` keeps the
        // last one.
        val specMap = profile.specFiles.map { it.data }.associateBy { it.id }


        // Shared across all placer files and incremented only for placers without an id, so
        // numbering does not restart per file.
        var ruleIndex = 0
        profile.placerFiles.forEach { (fileName, placersList) ->
            controller.setContext("File: ${fileName}")

            placersList.forEach { placer ->
                // Placers without an id are reported by their running number
                controller.setAdditionalContext("Placer: ${placer.id ?: ++ruleIndex}")
                controller.setAdditionalContext("Parent-spec: ${placer.spec}")

                val spec = specMap.get(placer.spec)
                if (spec != null ) {
                    // A placer's own composition replaces the spec's whole list rather than
                    // merging with it.
                    val composition = placer.composition ?: spec.composition
                    // On a duplicate key the placer's value wins: spec {rate: "1"} plus placer
                    // {rate: "2"} gives rate "2".
                    val variables = spec.variables + placer.variables

                    composition.forEach { mappingConfig ->
                        controller.validateNumberVariables(setOf(mappingConfig.chance), variables)
                        controller.validateIdentifierOrEmptyVariables(
                            (mappingConfig.mapping.keys + mappingConfig.mapping.values).toSet(),
                            variables
                        )
                    }
                } else {
                    controller.addError("Can't found spec '${placer.spec}'")
                }

                // The placer may take primaryOre from its spec's variables, as the compiled profile
                // does.
                if (placer.variables[PRIMARY_KEY] == null && spec?.variables?.get(PRIMARY_KEY) == null) {
                    controller.addError("\"${PRIMARY_KEY}\" not defined")
                }
            }
        }

        // A null report is treated as no errors recorded.
        val errorReport = controller.getSummaryErrorReport()
        return if (errorReport != null) {
            LOG.warn(errorReport)
            false
        } else {
            true
        }
    }

    fun ContextErrorController.variableOrNumberOrEmpty(pattern: String) {
        if (pattern.isEmpty()) return
        if (isNumber(pattern)) return
        if (isVariable(pattern)) return

        addError("Pattern: \"${pattern}\". Must be a variable or number or empty")
    }

    /**
     * An identifier needs exactly one colon, so "minecraft:coal_ore" passes while "a:b:c" fails
     * both tests and is reported.
     */
    fun ContextErrorController.variableOrIdentifierOrEmpty(pattern: String) {
        if (pattern.isEmpty()) return
        if (isIdentifier(pattern)) return
        if (isVariable(pattern)) return

        addError("Pattern '${pattern}'. Must be variable or identifier or empty")
    }

    fun ContextErrorController.identifier(pattern: String) {
        if (!isIdentifier(pattern)) {
            addError("Pattern: \"${pattern}\". Invalid identifier. Must contain \":\", sample: \"minecraft:coal_ore\"")
        }
    }

    enum class VarType {
        IDENTIFIER, NUMBER
    }

    /**
     * Wraps the single chance pattern in a set so it goes through the shared variable check.
     */
    fun ContextErrorController.validateNumberVariables(patterns: Set<String>, variableMap: Map<String, String>) {
        validateVariables(patterns, variableMap, VarType.NUMBER)
    }

    fun ContextErrorController.validateIdentifierOrEmptyVariables(
        patterns: Set<String>,
        variableMap: Map<String, String>
    ) {
        validateVariables(patterns, variableMap, VarType.IDENTIFIER)
    }

    private fun ContextErrorController.validateVariables(
        variables: Set<String>,
        declared: Map<String, String>,
        type: VarType
    ) {
        // A declared name has its value type-checked; an undeclared one passes only if empty or
        // already a literal of the expected type. With NUMBER, undeclared "0.5" passes but
        // undeclared "rate" is reported.
        variables.forEach { variable ->
            val value = declared[variable]

            if (value != null) {
                when (type) {
                    // A declared identifier variable may hold an empty string.
                    VarType.IDENTIFIER -> if (value.isNotEmpty()) identifier(value)
                    VarType.NUMBER -> if (value.toDoubleOrNull() == null) {
                        addError("Variable ${variable} must numeric")
                    }
                }
            } else if (variable.isNotEmpty() && !(isIdentifier(variable) && type == VarType.IDENTIFIER) &&
                !(isNumber(variable) && type == VarType.NUMBER)) {
                addError("Variable ${variable} is used but not defined in variables")
            }
        }
    }


    private fun isVariable(value: String): Boolean {
        return value.matches("[A-Za-z_][A-Za-z0-9_]*".toRegex())
    }

    private fun isIdentifier(value: String): Boolean {
        // Splitting on ":" must give exactly two parts; a lone ":" also passes, since both parts
        // may be empty.
        return value.split(":").size == 2
    }

    private fun isNumber(value: String): Boolean {
        return value.toDoubleOrNull() != null
    }

}
