/*
 * Collects validation errors, each tagged with the context string that was current when addError
 * ran, so callers must set the context before running their checks.
 */
package ru.fenrador.ore_veins.config

class ContextErrorController {
    data class Error(val target: String, val message: String)

    private var context = ""

    private val errors = mutableListOf<Error>()

    fun setContext(value: String) {
        context = value
    }

    fun setAdditionalContext(value: String) {
        context = if (context == "") value else "$context; $value"
    }

    fun addError(value: String) {
        errors.add(Error(context, value))
    }

    fun getSummaryErrorReport(): String? {
        if (errors.isEmpty()) return null

        // Repeated target and message pairs are reported only once.
        return errors.map {
            "${it.target}:${it.message}"
        }.distinct().joinToString("\n")
    }
}
