/*
 * Number-to-text helpers for reports. formatWithSpaces groups digits in threes using
 * digitGroupSeparator. formatShort scales large values down to K, M or B with one decimal. The Int
 * and Float overloads widen their value and delegate to the Long and Double versions, so they
 * share the same rules.
 */
package ru.fenrador.misc

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * The digit group separator to use in reports
 * '\u00A0' — non-breaking space (U+00A0)
 * '\u202F' — narrow non-breaking space (U+202F)
 */
val digitGroupSeparator = '\u00A0'

fun Long.formatWithSpaces(): String {
    val dfs = DecimalFormatSymbols().apply {
        groupingSeparator = digitGroupSeparator
    }

    // This pattern shows no decimals, so 1234567L becomes "1 234 567" with non-breaking spaces.
    // The remaining symbols come from the default locale.
    val df = DecimalFormat("#,##0", dfs)

    return df.format(this)
}


fun Int.formatWithSpaces(): String {
    return this.toLong().formatWithSpaces()
}

fun Double.formatWithSpaces(decimalPlaces: Int = 2): String {
    // NaN and both infinities render as "-".
    if (!abs(this).isFinite()) return "-"

    val dfs = DecimalFormatSymbols().apply {
        groupingSeparator = digitGroupSeparator
        decimalSeparator = '.'
    }

    // Zero or negative decimalPlaces give an integer pattern. The default of 2 gives "#,##0.00",
    // so 1234.5 becomes "1 234.50".
    val pattern = if (decimalPlaces <= 0) "#,##0" else "#,##0.${"0".repeat(decimalPlaces)}"
    val df = DecimalFormat(pattern, dfs)

    return df.format(this)
}

fun Float.formatWithSpaces(decimalPlaces: Int = 2): String {
    return this.toDouble().formatWithSpaces(decimalPlaces)
}

fun Long.formatShort(): String {
    return when {
        // Locale.US keeps '.' as the decimal mark. For example, 1_500_000 gives "1.5M" and 2_500
        // gives "2.5K".
        this.absoluteValue >= 1_000_000_000 -> "%.1fB".format(Locale.US, this / 1_000_000_000.0)
        this.absoluteValue >= 1_000_000 -> "%.1fM".format(Locale.US, this / 1_000_000.0)
        this.absoluteValue >= 1_000 -> "%.1fK".format(Locale.US, this / 1_000.0)
        else -> this.toString()
    }.removeSuffix(".0")
}

fun Int.formatShort(): String {
    return this.toLong().formatShort()
}

fun Double.formatShort(): String {
    return when {
        this.absoluteValue >= 1_000_000_000 -> "%.1fB".format(Locale.US, this / 1_000_000_000)
        this.absoluteValue >= 1_000_000 -> "%.1fM".format(Locale.US, this / 1_000_000)
        this.absoluteValue >= 1_000 -> "%.1fK".format(Locale.US, this / 1_000)
        else -> "%.1f".format(Locale.US, this)
    }.removeSuffix(".0")
}
