// Stand-in for Fabric API's BiomeModificationImpl (not the real class): keeps every registered
// biome modification and, when world generation is finalized, applies them, phase by phase and in
// registration order within a phase, to each biome of the world that their selectors accept.
package net.fabricmc.fabric.impl.biome.modification;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeModificationImpl {
    private static final List<Modifier> MODIFIERS = new CopyOnWriteArrayList<>();

    private record Modifier(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                            BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
    }

    /**
     * Static in this stub. In Fabric API, addModifier and finalizeWorldGen are instance methods
     * reached through the INSTANCE singleton, which this stub does not have.
     */
    public static void addModifier(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                                   BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
        MODIFIERS.add(new Modifier(id, phase, selector, modifier));
    }

    /** Applies every modification registered so far to the biomes of {@code registries}. */
    public void finalizeWorldGen(RegistryAccess registries) {
        Registry<Biome> biomes = registries.lookupOrThrow(Registries.BIOME);
        Registry<LevelStem> dimensions = registries.lookupOrThrow(Registries.LEVEL_STEM);

        List<Modifier> ordered = new ArrayList<>(MODIFIERS);
        ordered.sort(Comparator.comparing(Modifier::phase));
        // Runs each modifier over every biome, in registry order, before the next one. Fabric API
        // instead sorts the biomes by key and, biome by biome, runs every sorted modifier that
        // accepts it.
        for (Modifier modifier : ordered) {
            for (Holder.Reference<Biome> biome : biomes.listElements()) {
                Selection selection = new Selection(biome, dimensions);
                if (modifier.selector().test(selection)) {
                    modifier.modifier().accept(selection, new Modification(biome.value()));
                }
            }
        }
    }

    private record Selection(Holder.Reference<Biome> biome, Registry<LevelStem> dimensions) implements BiomeSelectionContext {
        @Override
        public ResourceKey<Biome> getBiomeKey() {
            return biome.key();
        }

        @Override
        public Biome getBiome() {
            return biome.value();
        }

        @Override
        public boolean canGenerateIn(ResourceKey<LevelStem> dimensionKey) {
            return dimensions.getOptional(dimensionKey.location())
                    .map(dimension -> dimension.generator().possibleBiomes().stream()
                            .anyMatch(possible -> possible.value() == biome.value()))
                    .orElse(false);
        }
    }

    private record Modification(Biome biome) implements BiomeModificationContext, BiomeModificationContext.GenerationSettingsContext {
        @Override
        public GenerationSettingsContext getGenerationSettings() {
            return this;
        }

        @Override
        public boolean removeFeature(ResourceKey<PlacedFeature> placedFeatureKey) {
            return biome.getGenerationSettings().removeFeature(placedFeatureKey);
        }
    }
}
