// Stand-in for Fabric API's ModificationPhase (not the real enum): biome modifications run phase
// by phase, in this order.
package net.fabricmc.fabric.api.biome.v1;

public enum ModificationPhase {
    ADDITIONS,
    REMOVALS,
    REPLACEMENTS,
    POST_PROCESSING
}
