// Stand-in for Minecraft's SingleThreadedRandomSource (not the real class): a seeded 48-bit linear
// congruential generator, for use by one thread at a time.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class SingleThreadedRandomSource implements RandomSource {
    private static final long MULTIPLIER = 0x5DEECE66DL;
    private static final long INCREMENT = 0xBL;
    private static final long MASK = (1L << 48) - 1;

    private long state;

    public SingleThreadedRandomSource(long seed) {
        state = (seed ^ MULTIPLIER) & MASK;
    }

    /** The next {@code bits} (at most 32) high bits of the generator state. */
    private int next(int bits) {
        state = (state * MULTIPLIER + INCREMENT) & MASK;
        return (int) (state >>> (48 - bits));
    }

    @Override
    public int nextInt(int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("Bound must be positive: " + bound);
        }
        // Rejects the top partial range so every value in [0, bound) is equally likely.
        int bits;
        int value;
        do {
            bits = next(31);
            value = bits % bound;
        } while (bits - value + (bound - 1) < 0);
        return value;
    }

    @Override
    public double nextDouble() {
        return (((long) next(26) << 27) + next(27)) * 0x1.0p-53;
    }

    @Override
    public float nextFloat() {
        return next(24) * 0x1.0p-24f;
    }
}
