/*
 * Builds a key-to-value map from a list of pairs and also reports which keys appear more than
 * once.
 */
package ru.fenrador.misc

fun <Key, Value> List<Pair<Key, Value>>.smartGrouping() : CollectionGroupResult<Key, Value> {
    val groups = groupBy { it.first }
    val duplicates = groups.filter { it.value.size > 1 }.map { it.key }.toSet()
    // A repeated key keeps its last value, so [(a,1),(a,2)] gives a=2.
    val map = associate { it.first to it.second }
    return CollectionGroupResult(duplicates, map)
}
