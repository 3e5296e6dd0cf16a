/*
 * A named table made of columns, which TableFormatter renders as text.
 */
package ru.fenrador.misc

data class Table(val name: String, val columns: List<TableColumn>)
