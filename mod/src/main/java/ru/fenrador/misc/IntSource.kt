/*
 * Pairs a chance with an IntRange, the integer counterpart of DoubleSource.
 */
package ru.fenrador.misc

import kotlin.ranges.IntRange

class IntSource(val chance: Double, val range: IntRange)
