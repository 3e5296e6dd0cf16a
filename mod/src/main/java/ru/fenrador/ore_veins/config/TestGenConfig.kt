/*
 * Serializable test-generation setup that pairs one seed with a list of structures to build.
 */
package ru.fenrador.ore_veins.config

import kotlinx.serialization.Serializable

@Serializable
data class TestGenConfig(val seed:Long, val builders:List<TestGenStructure>)
