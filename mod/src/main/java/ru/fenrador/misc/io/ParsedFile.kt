/*
 * Pairs a parsed value with the name of the file it came from.
 */
package ru.fenrador.misc.io

data class ParsedFile<Data : Any>(val fileName:String, val data: Data)
