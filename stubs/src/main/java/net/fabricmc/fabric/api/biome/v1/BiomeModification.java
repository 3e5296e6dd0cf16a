// Stand-in for Fabric API's BiomeModification (not the real class): a named set of biome
// modifications, each applied when world generation is finalized.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl;
import net.minecraft.resources.Identifier;

public final class BiomeModification {
    private final Identifier id;

    BiomeModification(Identifier id) {
        this.id = id;
    }

    /** Runs {@code modifier} in {@code phase} on every biome that {@code selector} accepts. */
    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                                 BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
        BiomeModificationImpl.addModifier(id, phase, selector, modifier);
        return this;
    }
}
