// Stand-in for Minecraft's RandomSource (not the real class): a source of pseudo-random numbers.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;

public interface RandomSource {
    /** A source seeded from the clock, different on every call. */
    static RandomSource create() {
        return new SingleThreadedRandomSource(System.nanoTime());
    }

    /** Uniform in [0, bound); bound must be positive. */
    int nextInt(int bound);

    /** Uniform in [0, 1). */
    double nextDouble();

    /** Uniform in [0, 1). */
    float nextFloat();
}
