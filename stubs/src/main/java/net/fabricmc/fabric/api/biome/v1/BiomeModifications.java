// Stand-in for Fabric API's BiomeModifications (not the real class): where mods start a biome
// modification.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.Identifier;

public final class BiomeModifications {
    private BiomeModifications() {
    }

    public static BiomeModification create(Identifier id) {
        return new BiomeModification(id);
    }
}
