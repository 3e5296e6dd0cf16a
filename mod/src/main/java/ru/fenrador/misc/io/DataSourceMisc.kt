/*
 * Maps formats to file extensions and lists files recursively.
 */
package ru.fenrador.misc.io

import java.io.File

object DataSourceMisc {
    fun getExtension(format: DataFormat) = when (format) {
        DataFormat.JSON -> "json"
        DataFormat.TOML -> "toml"
    }

    fun getAllFiles(directory: File): List<File> {
        // Subdirectories are descended into, so nested files are included.
        return directory.listFiles()!!.flatMap { file ->
            if (file.isFile) listOf(file) else getAllFiles(file)
        }
    }

}
