/*
 * Renders tables as plain-text grids. Each table produces a dash rule, its name, a rule, the
 * column titles, a rule, one line per data row and a closing rule. Cells are sized to their column
 * width by fixedString. Columns are joined by " | " in text lines and by "-+-" in rule lines.
 * Several tables are joined with newlines.
 */
package ru.fenrador.misc

import kotlin.math.max

object TableFormatter {
    fun format(tables: List<Table>): String {
        return tables.map { format(it) }.joinToString("\n")
    }

    fun format(table: Table): String {
        val height = getTableHeight(table)
        return buildList {
            add(drawTableDummy(table, "-+-"))
            add(drawTableName(table, " | "))
            add(drawTableDummy(table, "-+-"))
            add(drawTableTitle(table, " | "))
            add(drawTableDummy(table, "-+-"))
            for (line in 0..<height) {
                add(drawTableRow(table, " | ", line))
            }
            add(drawTableDummy(table, "-+-"))
        }.joinToString("\n")
    }

    private fun getTableHeight(table: Table): Int {
        // The row count is the largest number of values in any column, and it is 0 when there are
        // no columns.
        return table.columns.fold(0) { acc, item ->
            max(acc, item.values.size)
        }
    }

    private fun drawTableName(table: Table, border: String): String {
        // The name spans every column plus the separators between them. For example, widths 5 and
        // 7 with " | " give 5 + 7 + 3 = 15.
        return fixedString(table.name, table.columns.sumOf { it.width } + (table.columns.size - 1) * border.length)
    }

    private fun drawTableTitle(table: Table, border: String): String {
        return table.columns.map {
            fixedString(it.title, it.width)
        }.joinToString(border)
    }

    private fun drawTableDummy(table: Table, border: String): String {
        return table.columns.map {
            fixedString("", it.width, '-')
        }.joinToString(border)
    }

    private fun drawTableRow(table: Table, border: String, line: Int): String {
        return table.columns.map {
            // Columns shorter than the longest one show "-" in their missing cells.
            fixedString(it.values.getOrElse(line) { "-" }, it.width)
        }.joinToString(border)
    }
}
