/*
 * Tests voxel shapes built by sphere and cylinder builders at a pivot. Every voxel found must lie
 * in the shape's bounds, and each seed's bounds must fit in the builder's maxBounds. One seed must
 * give the same voxels each time, and sphere and cylinder extents are checked exactly. The filter
 * tests compare kept voxels with the normalized distance of the unfiltered shape's voxels.
 * voxelsAround is the probe for all of these: it scans the bounds grown by a margin and collects
 * the positions that have a voxel.
 */
package ru.fenrador.rules

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.geometry.filter.RadialDensityFilter
import ru.fenrador.geometry.filter.RandomDensityFilter
import ru.fenrador.geometry.filter.SurfaceFilter
import ru.fenrador.geometry.filter.VoxelFilter
import ru.fenrador.geometry.shape.VoxelShape
import ru.fenrador.geometry.shape.custom.NoiseConfig
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.misc.random.float32.PowerLawRandomFloat
import ru.fenrador.misc.random.float32.UniformRandomFloat
import ru.fenrador.misc.random.int32.ConstRandomInt
import ru.fenrador.misc.random.int32.UniformRandomInt
import ru.fenrador.ore_veins.shape.CylinderShapeBuilder
import ru.fenrador.ore_veins.shape.ShapeBuilder
import ru.fenrador.ore_veins.shape.SphereShapeBuilder
import ru.fenrador.ore_veins.types.LinearFalloff

class ShapeTest {
    // One builder per kind of randomness, so each term of the bounds is reached.
    private val spheres = listOf(
        SphereShapeBuilder(UniformRandomFloat(2f, 7f), UniformRandomFloat(0.3f, 1.7f)),
        SphereShapeBuilder(UniformRandomFloat(3f, 7f), surfaceNoise = NoiseConfig(1f, 0.3f)),
        SphereShapeBuilder(UniformRandomFloat(3f, 7f), volumeNoise = NoiseConfig(1f, 0.2f, 0.3f)),
        SphereShapeBuilder(UniformRandomFloat(3f, 7f), surfaceNoise = NoiseConfig(0.5f, 0.3f, 1f)),
        SphereShapeBuilder(PowerLawRandomFloat(2f, 7f, 0.5f)),
    )
    /**
     * The first cylinder gives all four random parameters by position; each of the others varies
     * one noise through a named argument.
     */
    private val cylinders = listOf(
        CylinderShapeBuilder(UniformRandomFloat(1f, 5f), UniformRandomFloat(0.5f, 1f), UniformRandomFloat(0.5f, 2f), UniformRandomInt(1, 12)),
        CylinderShapeBuilder(UniformRandomFloat(2f, 5f), depth = UniformRandomInt(4, 12), radialNoise = NoiseConfig(1f, 0.3f)),
        CylinderShapeBuilder(UniformRandomFloat(2f, 5f), depth = UniformRandomInt(4, 12), heightNoise = NoiseConfig(0.5f, 0.3f)),
        CylinderShapeBuilder(UniformRandomFloat(2f, 5f), depth = UniformRandomInt(4, 12), bendNoise = NoiseConfig(1f, 0.2f)),
    )
    /**
     * Used only in the seed test, where RandomDensityFilter adds thinning that depends on the
     * seed.
     */
    private val filtered = SphereShapeBuilder(UniformRandomFloat(3f, 8f), filters = listOf(RandomDensityFilter()))
    /**
     * The pivot has mixed signs, so bounds and voxels are checked away from the origin and below
     * zero.
     */
    private val pivot = Vector3i(37, -20, -5)

    /**
     * Moves min down and max up by `by` on every axis, so a box 3 wide becomes 3 + 2 * by wide.
     */
    private fun grown(box: Box3i, by: Int) = Box3i(box.min - Vector3i(by, by, by), box.max + Vector3i(by, by, by))

    /** Positions within `margin` blocks around the bounds where the shape has a voxel. */
    private fun voxelsAround(shape: VoxelShape, margin: Int) =
        grown(shape.bounds, margin).filter { shape.getVoxel(it) != null }.toSet()

    /**
     * Scanning 8 blocks past the bounds finds voxels the bounds would miss; each shape must also
     * have a voxel, so an empty shape cannot pass.
     */
    private fun assertVoxelsInsideBounds(builder: ShapeBuilder) {
        for (seed in 0L until 8L) {
            val shape = builder.build(seed, pivot)
            val voxels = voxelsAround(shape, 8)
            assertTrue(voxels.isNotEmpty())
            assertTrue(voxels.all { shape.bounds.isInside(it) }, "$builder, seed $seed: a voxel outside ${shape.bounds}")
        }
    }

    /**
     * A box intersected with a box that contains it is itself, so equality holds only when
     * maxBounds encloses that seed's bounds; shapes here are built at the origin.
     */
    private fun assertMaxBoundsEnclose(builder: ShapeBuilder) {
        val max = builder.maxBounds
        for (seed in 0L until 50L) {
            val bounds = builder.build(seed, Vector3i.ZERO).bounds
            assertEquals(bounds, max.intersection(bounds), "$builder, seed $seed")
        }
    }

    @Test
    fun sphereVoxelsLieInsideBoundsAndMaxBounds() {
        spheres.forEach { assertVoxelsInsideBounds(it); assertMaxBoundsEnclose(it) }
    }

    @Test
    fun cylinderVoxelsLieInsideBoundsAndMaxBounds() {
        cylinders.forEach { assertVoxelsInsideBounds(it); assertMaxBoundsEnclose(it) }
    }

    @Test
    fun sphereOfRadiusRHoldsTheCentreAndNothingBeyondR() {
        val r = 5
        // Radius 5: the centre and the point 5 below it are in and the point 6 along x is out;
        // every voxel found must have a squared distance of at most 25.
        val shape = SphereShapeBuilder(ConstRandomFloat(r.toFloat())).build(1L, pivot)
        assertNotNull(shape.getVoxel(pivot))
        assertNotNull(shape.getVoxel(pivot + Vector3i(0, -r, 0)))
        assertNull(shape.getVoxel(pivot + Vector3i(r + 1, 0, 0)))
        assertTrue(voxelsAround(shape, 3).all {
            val d = it - pivot
            d.x * d.x + d.y * d.y + d.z * d.z <= r * r
        })
    }

    @Test
    fun cylinderSpansDepthUpwardsFromThePivot() {
        // Radius 3, depth 6: offset (3, 5, 0) is in, so y offsets 0..5 are covered; offsets 6 and
        // -1 are out, and (3, 0, 1) lies beyond the radius since 9 + 1 = 10 > 9.
        val shape = CylinderShapeBuilder(ConstRandomFloat(3f), depth = ConstRandomInt(6)).build(1L, pivot)
        assertNotNull(shape.getVoxel(pivot))
        assertNotNull(shape.getVoxel(pivot + Vector3i(3, 5, 0)))
        assertNull(shape.getVoxel(pivot + Vector3i(0, 6, 0)))
        assertNull(shape.getVoxel(pivot + Vector3i(0, -1, 0)))
        assertNull(shape.getVoxel(pivot + Vector3i(3, 0, 1)))
    }

    @Test
    fun sameSeedGivesSameVoxelsOtherSeedOthers() {
        // Margin 0 scans only the bounds; a different set for seed 8 shows that the seed reaches
        // the voxels.
        for (builder in listOf(filtered, spheres[1], cylinders[3])) {
            val a = voxelsAround(builder.build(7L, pivot), 0)
            assertTrue(a == voxelsAround(builder.build(7L, pivot), 0), "$builder")
            assertTrue(a != voxelsAround(builder.build(8L, pivot), 0), "$builder")
        }
    }

    /**
     * Every filter test uses the same radius-4 sphere at seed 3, so the kept sets line up with the
     * unfiltered shape.
     */
    private fun voxelsWith(vararg filters: VoxelFilter) =
        voxelsAround(SphereShapeBuilder(ConstRandomFloat(4f), filters = filters.toList()).build(3L, pivot), 0)

    @Test
    fun zeroIntensityKeepsNoVoxel() {
        // Intensity 0 keeps nothing, not even the centre.
        assertTrue(voxelsWith(RadialDensityFilter(LinearFalloff, 0f)).isEmpty())
    }

    @Test
    fun linearFalloffKeepsVoxelsWithChanceOneMinusDistance() {
        val kept = voxelsWith(RadialDensityFilter(LinearFalloff, 1f))
        assertTrue(pivot in kept)
        // Distance exactly 1 on the axes: density 0.
        assertTrue(listOf(Vector3i(4, 0, 0), Vector3i(0, -4, 0), Vector3i(0, 0, 4)).none { pivot + it in kept })

        // The expected count sums 1 - distance over the voxels of a radius-12 sphere; the filtered
        // sphere at the same seed must match it within 6 percent.
        val base = SphereShapeBuilder(ConstRandomFloat(12f)).build(5L, pivot)
        val expected = voxelsAround(base, 0).sumOf { 1.0 - base.getVoxel(it)!!.normalized.distanceToCenter }
        val thinned = SphereShapeBuilder(ConstRandomFloat(12f), filters = listOf(RadialDensityFilter(LinearFalloff, 1f))).build(5L, pivot)
        assertEquals(expected, voxelsAround(thinned, 0).size.toDouble(), expected * 0.06)
    }

    @Test
    fun surfaceFilterKeepsExactlyTheOuterShell() {
        val shape = SphereShapeBuilder(ConstRandomFloat(4f)).build(3L, pivot)
        // The shell is the voxels at a normalized distance of 0.75 or more; set equality means
        // SurfaceFilter(0.25f) keeps no inner voxel and loses no shell voxel.
        val shell = voxelsAround(shape, 0).filter { shape.getVoxel(it)!!.normalized.distanceToCenter >= 0.75f }.toSet()
        val kept = voxelsWith(SurfaceFilter(0.25f))
        assertTrue(shell == kept, "shell ${shell.size} voxels, kept ${kept.size}")
    }
}
