/*
 * Integer min/max pair with span and midpoint helpers; unlike the other ranges, it does no
 * validation.
 */
package ru.fenrador.misc

data class HeightRange(val min: Int, val max: Int) {
    override fun toString(): String {
        return "$min -- $max"
    }

    fun getHeight(): Int {
        return max - min
    }

    fun getMiddle(): Int {
        // Integer division drops the fraction: bounds 3 and 6 give 4.
        return (max + min) / 2
    }
}
