/*
 * One column: its text width, its header title and one cell value per row.
 */
package ru.fenrador.misc

data class TableColumn(val width: Int, val title: String, val values: List<String>)
