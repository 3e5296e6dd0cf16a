/*
 * Formats numbers as text with a fixed number of decimals or a minimum width, pads or cuts strings
 * to an exact size, and pulls digits out of names to give a sort key. Padding adds one character
 * per loop pass until the target length is reached.
 */
package ru.fenrador.misc

import java.util.Locale
import kotlin.math.abs

fun Float.toPrecision(precision: Int): String {
    return toDouble().toPrecision(precision)
}

fun Double.toPrecision(precision: Int): String {
    // The negated comparison is also true for NaN, so NaN, infinities and negative precision all
    // fall back to toString().
    if (!(abs(this) <= Double.MAX_VALUE) || precision < 0) {
        return toString()
    }

    return try {
        "%.${precision}f".format(Locale.US, this)
    } catch (e: Exception) {
        this.toString()
    }
}


fun Long.toString(minSymbolAmount: Int, prefix: Char = '0'): String {
    return this.toString().fillSpace(minSymbolAmount, prefix)
}

fun Int.toString(minSymbolAmount: Int, prefix: Char = '0'): String {
    return this.toString().fillSpace(minSymbolAmount, prefix)
}

fun String.fillSpace(minSymbolAmount: Int, prefix: Char): String {
    var buffer = this
    // Strings at or above the width come back unchanged; 42.toString(5) gives "00042".
    if (length > minSymbolAmount) return buffer
    while (buffer.length < minSymbolAmount) {
        buffer = prefix + buffer
    }
    return buffer
}

fun fixedString(value: String, size: Int, fill: Char = ' '): String {
    // Longer values are cut to size, and shorter ones are padded on the right.
    if (value.length >= size) {
        return value.substring(0, size)
    } else {
        var result = value
        while (result.length < size) {
            result += fill
        }
        return result
    }
}

fun extractIntOrNull(name: String): Int? {
    // Digits anywhere in the string are joined, so "a1b2" gives 12; toIntOrNull gives null when
    // the joined digits overflow Int.
    val digits = name.filter { it.isDigit() }
    if (digits.isEmpty()) return null
    return digits.toIntOrNull()
}

fun sorterByNumberInString(value: String, def:Int = -1): Int {
    return extractIntOrNull(value) ?: def
}
