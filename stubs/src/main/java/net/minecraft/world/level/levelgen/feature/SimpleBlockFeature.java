// Stand-in for Minecraft's SimpleBlockFeature (not the real class): sets the block its state
// provider gives at the origin.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

public class SimpleBlockFeature extends Feature<SimpleBlockConfiguration> {
    @Override
    public boolean place(SimpleBlockConfiguration config, WorldGenLevel level, RandomSource random, BlockPos origin) {
        return level.setBlock(origin, config.toPlace().getState(random, origin));
    }
}
