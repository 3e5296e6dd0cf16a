// Stand-in for Minecraft's VerticalAnchor (not the real class): a height given as an absolute y,
// as an offset up from the bottom of the world, or as an offset down from its top.
package net.minecraft.world.level.levelgen;

public sealed interface VerticalAnchor {
    /** The y this anchor names in a world whose blocks run from minY to minY + height - 1. */
    int resolveY(int minY, int height);

    record Absolute(int y) implements VerticalAnchor {
        @Override
        public int resolveY(int minY, int height) {
            return y;
        }
    }

    record AboveBottom(int offset) implements VerticalAnchor {
        @Override
        public int resolveY(int minY, int height) {
            return minY + offset;
        }
    }

    record BelowTop(int offset) implements VerticalAnchor {
        @Override
        public int resolveY(int minY, int height) {
            return minY + height - 1 - offset;
        }
    }
}
