// Stand-in for Minecraft's NoiseGeneratorSettings (not the real class): how a dimension's terrain
// is laid out: its height range, its blocks, and whether large ore veins are generated.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

/**
 * @param minY          the lowest y of the dimension
 * @param height        the number of block layers from minY
 * @param defaultBlock  the terrain block
 * @param deepBlock     the terrain block below deepBlockTop
 * @param deepBlockTop  the first y that is no longer deepBlock
 * @param surfaceY      the average y of the top terrain layer
 * @param largeOreVeins whether large ore veins are generated (the value oreVeinsEnabled answers)
 */
public record NoiseGeneratorSettings(int minY, int height, BlockState defaultBlock, BlockState deepBlock,
                                     int deepBlockTop, int surfaceY, boolean largeOreVeins) {
    public boolean oreVeinsEnabled() {
        return largeOreVeins;
    }
}
