/*
 * Checks config pattern strings and records each problem on a ContextErrorController instead of
 * throwing, so one pass can collect every error. A pattern is either a literal value, meaning a
 * number or a namespace:name identifier, or a reference that starts with '%'. The single-pattern
 * checks test syntax only. validateVariables looks each '%' reference up in a defined-variables
 * map and applies the same type rule to the value it finds.
 */
package ru.fenrador.ore_veins.config

object ConfigValidator {
    fun ContextErrorController.variableOrNumberOrEmpty(pattern: String) {
        // An empty pattern counts as unset and is accepted with no error.
        if (pattern == "") return

        if (pattern.startsWith("%")) {
            variable(pattern)
        } else {
            pattern.toDoubleOrNull() ?: run {
                addError("""Pattern: "$pattern". Must be a number or variable starting with '%'""")
            }
        }
    }

    fun ContextErrorController.variableOrIdentifierOrEmpty(pattern: String) {
        if (pattern == "") return

        if (pattern.startsWith("%")) {
            variable(pattern)
        } else {
            identifier(pattern)
        }
    }

    fun ContextErrorController.variable(pattern: String) {
        // The checks do not stop at the first failure, so "%" records both the missing-name error
        // and the invalid-name error.
        if (!pattern.startsWith("%")) {
            addError("""Pattern: "$pattern". Must be a number or variable starting with '%'""")
        }
        val variable = pattern.drop(1)
        if (variable.isEmpty()) {
            addError("""Pattern: "$pattern". Variable name missing after '%'.""")
        }

        // "%ore_1" passes, while "%1ore" fails because a name must start with a letter or an
        // underscore.
        if (!Regex("[A-Za-z_][A-Za-z0-9_]*").matches(variable)) {
            addError("Pattern '$pattern'. Invalid variable name")
        }
    }

    fun ContextErrorController.identifier(pattern: String) {
        // namespace:name
        val delimiterIndex = pattern.indexOf(":")
        // A colon needs at least one character on each side: "a:b" has index 1, inside 1..1, and
        // passes. ":b" (index 0), "a:" (1 is outside 1..0) and no colon (-1) all fail. Only the
        // first colon is checked, so "a:b:c" passes.
        if (delimiterIndex !in 1..pattern.length - 2) {
            addError("""Pattern: "$pattern". Invalid identifier.""")
        }
    }

    fun ContextErrorController.validateNumberVariables(patterns: Set<String>, definedVariables: Map<String, String>) {
        validateVariables(patterns, definedVariables, true, false)
    }

    fun ContextErrorController.validateIdentifierOrEmptyVariables(
        patterns: Set<String>,
        definedVariables: Map<String, String>
    ) {
        validateVariables(patterns, definedVariables, false, true)
    }

    private fun ContextErrorController.validateVariables(
        patterns: Set<String>,
        definedVariables: Map<String, String>,
        mustNumber: Boolean,
        mustIdentifier: Boolean,
    ) {
        // References are looked up with the '%' still attached, so keys in definedVariables must
        // include it, for example "%depth".
        val usedVariables = patterns.filter { it.startsWith("%") }
        for (variable in usedVariables) {
            val value = definedVariables[variable]
            if (value == null) {
                addError("Variable $variable is used but not defined in variables")
            } else {
                if (mustNumber) {
                    value.toDoubleOrNull() ?: run {
                        addError("Variable $variable must numeric")
                    }
                } else if (mustIdentifier && value.isNotEmpty()) {
                    identifier(value)
                }
            }
        }

        // Literal patterns must satisfy the same number or identifier rule directly.
        val usedValues = patterns.filter { !it.startsWith("%") }
        for (value in usedValues) {
            if (mustNumber) {
                value.toDoubleOrNull() ?: run {
                    addError("Value $value must numeric")
                }
            } else if (mustIdentifier) {
                identifier(value)
            }
        }
    }
}
