// Stand-in for Minecraft's NoiseThresholdProvider (not the real class): where seeded 2D noise is
// below the threshold, one of the low states; elsewhere one of the high states with the chance
// highChance, otherwise the default state.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;

public class NoiseThresholdProvider extends BlockStateProvider {
    public final BlockState defaultState;
    public final List<BlockState> lowStates;
    public final List<BlockState> highStates;
    private final double scale;
    private final double threshold;
    private final float highChance;
    private final SimplexNoise noise;

    public NoiseThresholdProvider(long seed, double scale, double threshold, float highChance,
                                  BlockState defaultState, List<BlockState> lowStates, List<BlockState> highStates) {
        this.defaultState = defaultState;
        this.lowStates = List.copyOf(lowStates);
        this.highStates = List.copyOf(highStates);
        this.scale = scale;
        this.threshold = threshold;
        this.highChance = highChance;
        this.noise = new SimplexNoise(new SingleThreadedRandomSource(seed));
    }

    @Override
    public BlockState getState(RandomSource random, BlockPos pos) {
        double value = noise.getValue(pos.getX() * scale, pos.getZ() * scale);
        if (value < threshold) {
            return lowStates.get(random.nextInt(lowStates.size()));
        }
        if (random.nextFloat() < highChance) {
            return highStates.get(random.nextInt(highStates.size()));
        }
        return defaultState;
    }
}
