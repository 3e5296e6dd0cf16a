// Stand-in for Minecraft's NoiseProvider (not the real class): picks one of its states by the value
// of seeded 2D noise over x and z, so neighbouring positions tend to get the same state.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;

public class NoiseProvider extends BlockStateProvider {
    public final List<BlockState> states;
    private final double scale;
    private final SimplexNoise noise;

    public NoiseProvider(long seed, double scale, List<BlockState> states) {
        this.states = List.copyOf(states);
        this.scale = scale;
        this.noise = new SimplexNoise(new SingleThreadedRandomSource(seed));
    }

    @Override
    public BlockState getState(RandomSource random, BlockPos pos) {
        double value = Math.max(-1.0, Math.min(1.0, noise.getValue(pos.getX() * scale, pos.getZ() * scale)));
        int index = (int) ((value + 1.0) / 2.0 * states.size());
        return states.get(Math.min(index, states.size() - 1));
    }
}
