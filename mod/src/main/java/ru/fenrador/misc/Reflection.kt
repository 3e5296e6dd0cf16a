/*
 * Reads a field's value from an object by reflection, typed by the caller's reified type. The
 * name-based overload tries the declared field of that name, then public fields in order, and
 * returns the first value that is null or of that type, else null. Each read unlocks an
 * inaccessible field only around the get call.
 */
package ru.fenrador.misc

import java.lang.reflect.Field

object Reflection {
    internal inline fun <reified Custom> readField(holder: Any, fieldName: String): Custom? {
        val clazz = holder::class.java

        runCatching {
            val field = clazz.getDeclaredField(fieldName)
            val value = if (field.canAccess(holder)) {
                field.get(holder)
            } else {
                field.isAccessible = true
                val value  = field.get(holder)
                field.isAccessible = false
                value
            }
            // Any thrown exception, including this mismatch, makes runCatching fail so the next
            // candidate is tried; a null value passes and ends the search with null.
            if (value != null && value !is Custom) {
                throw Exception("Incorrect format")
            }
            value
        }.onSuccess {
            return it as? Custom
        }

        // Fall back to the first readable public field of a matching type
        clazz.fields.forEach { field ->
            runCatching {
                val value = if (field.canAccess(holder)) {
                    field.get(holder)
                } else {
                    field.isAccessible = true
                    val value  = field.get(holder)
                    field.isAccessible = false
                    value
                }

                if (value != null && value !is Custom) {
                    throw Exception("Incorrect format")
                }
                value
            }.onSuccess {
                return it as? Custom
            }
        }

        return null
    }

    /**
     * Unlike the name-based overload, this one lets reflection errors and type mismatches escape
     * as exceptions.
     */
    internal inline fun <reified Custom> readField(holder: Any, field: Field): Custom? {
        val value = if (field.canAccess(holder)) {
            field.get(holder)
        } else {
            field.isAccessible = true
            val value  = field.get(holder)
            field.isAccessible = false
            value
        }
        if (value != null && value !is Custom) {
            throw Exception("Incorrect format")
        }
        return value as? Custom
    }
}
