// Stand-in for Minecraft's BiomeGenerationSettings (not the real class): a biome's placed features,
// one list per generation step, run in that order.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeGenerationSettings {
    private final List<HolderSet<PlacedFeature>> features;

    public BiomeGenerationSettings(List<HolderSet<PlacedFeature>> features) {
        this.features = new ArrayList<>(features);
    }

    /** The placed features of each step. */
    public List<HolderSet<PlacedFeature>> features() {
        return Collections.unmodifiableList(features);
    }

    /** Takes the feature registered as {@code key} out of every step; false when no step held it. */
    public boolean removeFeature(ResourceKey<PlacedFeature> key) {
        boolean removed = false;
        for (int step = 0; step < features.size(); step++) {
            List<Holder<PlacedFeature>> kept = new ArrayList<>();
            for (Holder<PlacedFeature> feature : features.get(step)) {
                if (feature.unwrapKey().filter(key::equals).isPresent()) {
                    removed = true;
                } else {
                    kept.add(feature);
                }
            }
            if (kept.size() != features.get(step).size()) {
                features.set(step, HolderSet.direct(kept));
            }
        }
        return removed;
    }
}
