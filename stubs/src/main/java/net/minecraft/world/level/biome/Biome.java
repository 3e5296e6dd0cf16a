// Stand-in for Minecraft's Biome (not the real class): here only its generation settings, the
// placed features decorating chunks of the biome.
package net.minecraft.world.level.biome;

public final class Biome {
    private final BiomeGenerationSettings generationSettings;

    public Biome(BiomeGenerationSettings generationSettings) {
        this.generationSettings = generationSettings;
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return generationSettings;
    }
}
