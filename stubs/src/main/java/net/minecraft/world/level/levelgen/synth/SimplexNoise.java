// Stand-in for Minecraft's SimplexNoise (not the real class): 2D and 3D simplex noise, with its
// permutation table and coordinate offsets drawn from the given random source, so one seed always
// gives the same noise. Values lie roughly in [-1, 1].
package net.minecraft.world.level.levelgen.synth;

import net.minecraft.util.RandomSource;

public class SimplexNoise {
    /** The twelve gradient directions: the midpoints of the edges of a cube. */
    private static final int[][] GRADIENTS = {
            {1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0},
            {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1},
            {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}
    };
    private static final double SKEW_2D = 0.5 * (Math.sqrt(3.0) - 1.0);
    private static final double UNSKEW_2D = (3.0 - Math.sqrt(3.0)) / 6.0;
    private static final double SKEW_3D = 1.0 / 3.0;
    private static final double UNSKEW_3D = 1.0 / 6.0;

    private final int[] permutation = new int[512];
    private final double xo;
    private final double yo;
    private final double zo;

    public SimplexNoise(RandomSource random) {
        xo = random.nextDouble() * 256.0;
        yo = random.nextDouble() * 256.0;
        zo = random.nextDouble() * 256.0;
        for (int i = 0; i < 256; i++) {
            permutation[i] = i;
        }
        // Fisher-Yates shuffle of 0..255, then a second copy so lookups need no wrapping.
        for (int i = 255; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int swap = permutation[i];
            permutation[i] = permutation[j];
            permutation[j] = swap;
        }
        System.arraycopy(permutation, 0, permutation, 256, 256);
    }

    private int gradientIndex(int i, int j, int k) {
        return permutation[(i & 255) + permutation[(j & 255) + permutation[k & 255]]] % 12;
    }

    /** The contribution of one simplex corner at offset (x, y, z) from it. */
    private static double corner(int gradient, double x, double y, double z, double radius) {
        double falloff = radius - x * x - y * y - z * z;
        if (falloff <= 0.0) {
            return 0.0;
        }
        int[] g = GRADIENTS[gradient];
        falloff *= falloff;
        return falloff * falloff * (g[0] * x + g[1] * y + g[2] * z);
    }

    public double getValue(double x, double y) {
        x += xo;
        y += yo;
        // Skew the plane into a grid of squares split into two triangles; find the triangle.
        double skew = (x + y) * SKEW_2D;
        int i = (int) Math.floor(x + skew);
        int j = (int) Math.floor(y + skew);
        double unskew = (i + j) * UNSKEW_2D;
        double x0 = x - (i - unskew);
        double y0 = y - (j - unskew);
        int i1 = x0 > y0 ? 1 : 0;
        int j1 = x0 > y0 ? 0 : 1;
        double x1 = x0 - i1 + UNSKEW_2D;
        double y1 = y0 - j1 + UNSKEW_2D;
        double x2 = x0 - 1.0 + 2.0 * UNSKEW_2D;
        double y2 = y0 - 1.0 + 2.0 * UNSKEW_2D;
        double n = corner(gradientIndex(i, j, 0), x0, y0, 0.0, 0.5)
                + corner(gradientIndex(i + i1, j + j1, 0), x1, y1, 0.0, 0.5)
                + corner(gradientIndex(i + 1, j + 1, 0), x2, y2, 0.0, 0.5);
        return 70.0 * n;
    }

    public double getValue(double x, double y, double z) {
        x += xo;
        y += yo;
        z += zo;
        // Skew space into a grid of cubes split into six tetrahedra; find the tetrahedron.
        double skew = (x + y + z) * SKEW_3D;
        int i = (int) Math.floor(x + skew);
        int j = (int) Math.floor(y + skew);
        int k = (int) Math.floor(z + skew);
        double unskew = (i + j + k) * UNSKEW_3D;
        double x0 = x - (i - unskew);
        double y0 = y - (j - unskew);
        double z0 = z - (k - unskew);
        int i1, j1, k1, i2, j2, k2;
        if (x0 >= y0) {
            if (y0 >= z0) {
                i1 = 1; j1 = 0; k1 = 0; i2 = 1; j2 = 1; k2 = 0;
            } else if (x0 >= z0) {
                i1 = 1; j1 = 0; k1 = 0; i2 = 1; j2 = 0; k2 = 1;
            } else {
                i1 = 0; j1 = 0; k1 = 1; i2 = 1; j2 = 0; k2 = 1;
            }
        } else {
            if (y0 < z0) {
                i1 = 0; j1 = 0; k1 = 1; i2 = 0; j2 = 1; k2 = 1;
            } else if (x0 < z0) {
                i1 = 0; j1 = 1; k1 = 0; i2 = 0; j2 = 1; k2 = 1;
            } else {
                i1 = 0; j1 = 1; k1 = 0; i2 = 1; j2 = 1; k2 = 0;
            }
        }
        double x1 = x0 - i1 + UNSKEW_3D;
        double y1 = y0 - j1 + UNSKEW_3D;
        double z1 = z0 - k1 + UNSKEW_3D;
        double x2 = x0 - i2 + 2.0 * UNSKEW_3D;
        double y2 = y0 - j2 + 2.0 * UNSKEW_3D;
        double z2 = z0 - k2 + 2.0 * UNSKEW_3D;
        double x3 = x0 - 1.0 + 3.0 * UNSKEW_3D;
        double y3 = y0 - 1.0 + 3.0 * UNSKEW_3D;
        double z3 = z0 - 1.0 + 3.0 * UNSKEW_3D;
        double n = corner(gradientIndex(i, j, k), x0, y0, z0, 0.6)
                + corner(gradientIndex(i + i1, j + j1, k + k1), x1, y1, z1, 0.6)
                + corner(gradientIndex(i + i2, j + j2, k + k2), x2, y2, z2, 0.6)
                + corner(gradientIndex(i + 1, j + 1, k + 1), x3, y3, z3, 0.6);
        return 32.0 * n;
    }
}
