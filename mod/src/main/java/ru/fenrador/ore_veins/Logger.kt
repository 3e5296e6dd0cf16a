/*
 * Exposes the single SLF4J logger, named "OreVeins", shared across the mod.
 */
package ru.fenrador.ore_veins

import org.slf4j.Logger
import org.slf4j.LoggerFactory

val LOG: Logger = LoggerFactory.getLogger("OreVeins")
