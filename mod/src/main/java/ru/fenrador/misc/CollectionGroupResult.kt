/*
 * Holds the output of smartGrouping: the keys seen more than once, and the key-to-value map.
 */
package ru.fenrador.misc

data class CollectionGroupResult<Key, Value>(val duplicates: Set<Key>, val map: Map<Key, Value>)
