/*
 * Builds the default test-generation config files: one config with seed 1 that places sphere shape
 * builders at fixed points on the y = 0 plane, laid out in rows along z whose radius grows row by
 * row. The config is wrapped in a single ConfigFile named "tests" and returned as a one-element
 * list.
 */
package ru.fenrador.ore_veins.config.def

import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.random.float32.ConstRandomFloat
import ru.fenrador.ore_veins.config.ConfigFile
import ru.fenrador.ore_veins.config.TestGenConfig
import ru.fenrador.ore_veins.config.TestGenStructure
import ru.fenrador.ore_veins.shape.SphereShapeBuilder

fun defaultTests(): List<ConfigFile<TestGenConfig>> {
    // There are eighteen structures in six rows of three, and each row passes the same radius
    // argument, which doubles per row (2, 4, 8, 16, 32, 64). Spacing along x widens with size:
    // radius-32 spheres, 64 across, sit 128 apart, and radius-64 spheres, 128 across, sit 256
    // apart, so neighbours in a row stay separated.
    val config = TestGenConfig(
        seed = 1,
        builders = listOf(

            TestGenStructure(Vector3i(0, 0, 0), SphereShapeBuilder(radius = ConstRandomFloat(2f))),
            TestGenStructure(Vector3i(64, 0, 0), SphereShapeBuilder(radius = ConstRandomFloat(2f))),
            TestGenStructure(Vector3i(128, 0, 0), SphereShapeBuilder(radius = ConstRandomFloat(2f))),

            TestGenStructure(Vector3i(0, 0, 64), SphereShapeBuilder(radius = ConstRandomFloat(4f))),
            TestGenStructure(Vector3i(64, 0, 64), SphereShapeBuilder(radius = ConstRandomFloat(4f))),
            TestGenStructure(Vector3i(128, 0, 64), SphereShapeBuilder(radius = ConstRandomFloat(4f))),

            TestGenStructure(Vector3i(0, 0, 128), SphereShapeBuilder(radius = ConstRandomFloat(8f))),
            TestGenStructure(Vector3i(64, 0, 128), SphereShapeBuilder(radius = ConstRandomFloat(8f))),
            TestGenStructure(Vector3i(128, 0, 128), SphereShapeBuilder(radius = ConstRandomFloat(8f))),

            TestGenStructure(Vector3i(0, 0, 192), SphereShapeBuilder(radius = ConstRandomFloat(16f))),
            TestGenStructure(Vector3i(64, 0, 192), SphereShapeBuilder(radius = ConstRandomFloat(16f))),
            TestGenStructure(Vector3i(128, 0, 192), SphereShapeBuilder(radius = ConstRandomFloat(16f))),

            TestGenStructure(Vector3i(0, 0, 256), SphereShapeBuilder(radius = ConstRandomFloat(32f))),
            TestGenStructure(Vector3i(128, 0, 256), SphereShapeBuilder(radius = ConstRandomFloat(32f))),
            TestGenStructure(Vector3i(256, 0, 256), SphereShapeBuilder(radius = ConstRandomFloat(32f))),

            TestGenStructure(Vector3i(0, 0, 512), SphereShapeBuilder(radius = ConstRandomFloat(64f))),
            TestGenStructure(Vector3i(256, 0, 512), SphereShapeBuilder(radius = ConstRandomFloat(64f))),
            TestGenStructure(Vector3i(512, 0, 512), SphereShapeBuilder(radius = ConstRandomFloat(64f))),
        )
    )

    // Exactly one file, named "tests", holding the config built above.
    return listOf<ConfigFile<TestGenConfig>>(
        ConfigFile("tests", config)
    )
}
