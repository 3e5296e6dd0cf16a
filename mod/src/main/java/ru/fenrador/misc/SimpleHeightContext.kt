/*
 * Pairs a minimum Y value with a height and adds no behavior.
 */
package ru.fenrador.misc

class SimpleHeightContext(val minY: Int, val height: Int)
