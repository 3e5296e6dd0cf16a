/*
 * Tests the formatting helpers. fixedString pads with a fill character or cuts to a width.
 * TableFormatter frames a named table with dash rules and pads each column to its width.
 * formatWithSpaces groups thousands with no-break spaces and uses a point before the fraction.
 */
package ru.fenrador.rules

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.misc.Table
import ru.fenrador.misc.TableColumn
import ru.fenrador.misc.TableFormatter
import ru.fenrador.misc.fixedString
import ru.fenrador.misc.formatWithSpaces

class TableFormatTest {
    /**
     * U+00A0, the no-break space that formatWithSpaces puts between groups.
     */
    private val sp = '\u00A0'

    @Test
    fun fixedStringPadsOrTruncatesToTheWidth() {
        assertEquals("ab   ", fixedString("ab", 5))
        assertEquals("abc", fixedString("abcdef", 3))
        assertEquals("x--", fixedString("x", 3, '-'))
    }

    @Test
    fun tableHasFramesNameTitlesAndDashForMissingCells() {
        // Column widths are 3 and 2: "2345" is cut to "234", and column c has one cell, so its
        // second row shows "-".
        val table = Table("t", listOf(TableColumn(3, "ab", listOf("1", "2345")), TableColumn(2, "c", listOf("x"))))
        // Cells are padded to their width and joined by " | ", so each row and rule is 8
        // characters and the name row spans all of them.
        val expected = listOf(
            "----+---",
            "t       ",
            "----+---",
            "ab  | c ",
            "----+---",
            "1   | x ",
            "234 | - ",
            "----+---",
        ).joinToString("\n")
        assertEquals(expected, TableFormatter.format(table))
        // Several tables are joined by one newline, with no blank line between them.
        assertEquals(expected + "\n" + expected, TableFormatter.format(listOf(table, table)))
    }

    @Test
    fun wholeNumbersAreGroupedByThreesWithSpaces() {
        assertEquals("1${sp}234${sp}567", 1_234_567L.formatWithSpaces())
        assertEquals("-1${sp}000", (-1000).formatWithSpaces())
    }

    @Test
    fun fractionsUseAPointAndTheGivenPlaces() {
        assertEquals("1${sp}234.50", 1234.5.formatWithSpaces())
        // With 0 places, 3.25 gives "3".
        assertEquals("3", 3.25.formatWithSpaces(0))
        // NaN and negative infinity both print "-".
        assertEquals("-", Double.NaN.formatWithSpaces())
        assertEquals("-", Double.NEGATIVE_INFINITY.formatWithSpaces())
    }
}
