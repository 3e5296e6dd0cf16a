/*
 * Pairs a chance with a DoubleRange; nothing here checks the chance value.
 */
package ru.fenrador.misc

class DoubleSource(val chance: Double, val range: DoubleRange)
