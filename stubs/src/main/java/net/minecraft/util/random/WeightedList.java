// Stand-in for Minecraft's WeightedList (not the real class): values drawn at random in proportion
// to their weights.
package net.minecraft.util.random;

import java.util.List;

import net.minecraft.util.RandomSource;

public final class WeightedList<E> {
    private final List<Weighted<E>> items;
    private final int totalWeight;

    public WeightedList(List<Weighted<E>> items) {
        this.items = List.copyOf(items);
        int total = 0;
        for (Weighted<E> item : this.items) {
            total += item.weight();
        }
        this.totalWeight = total;
    }

    public List<Weighted<E>> unwrap() {
        return items;
    }

    /** One value, each drawn with a chance of its weight over the total weight. */
    public E getRandom(RandomSource random) {
        if (totalWeight <= 0) {
            throw new IllegalStateException("Weighted list has no positive weight");
        }
        int roll = random.nextInt(totalWeight);
        for (Weighted<E> item : items) {
            roll -= item.weight();
            if (roll < 0) {
                return item.value();
            }
        }
        throw new IllegalStateException("unreachable");
    }
}
