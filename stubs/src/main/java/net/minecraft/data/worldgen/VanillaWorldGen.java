// Stand-in for Minecraft's built-in world-gen data (no single real class: the game reads it from its
// built-in data pack): the vanilla ore placed features, the biomes that hold them, and the overworld
// and nether dimensions; the_void is a biome of no dimension.
package net.minecraft.data.worldgen;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration.TargetBlockState;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockStateMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

/**
 * Builds a small part of vanilla world generation: thirteen overworld and two nether ore features,
 * each list shared by both biomes of its dimension. The game itself loads this data from its
 * built-in data pack, with many more biomes and features.
 */
public final class VanillaWorldGen {
    private static final OreFeature ORE = new OreFeature();

    private VanillaWorldGen() {
    }

    /** New registries of placed features, biomes and dimensions (each call makes its own). */
    public static RegistryAccess create() {
        Registry<PlacedFeature> placed = new Registry<>(Registries.PLACED_FEATURE);
        Registry<Biome> biomes = new Registry<>(Registries.BIOME);
        Registry<LevelStem> dimensions = new Registry<>(Registries.LEVEL_STEM);

        RuleTest baseStone = new TagMatchTest(BlockTags.BASE_STONE_OVERWORLD);
        RuleTest stoneOres = new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES);
        RuleTest deepslateOres = new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES);
        RuleTest netherrack = new BlockMatchTest(Blocks.NETHERRACK);
        RuleTest netherrackState = new BlockStateMatchTest(Blocks.NETHERRACK.defaultBlockState());

        VerticalAnchor bottom = new VerticalAnchor.AboveBottom(0);
        VerticalAnchor top = new VerticalAnchor.BelowTop(0);
        List<Holder<PlacedFeature>> overworldOres = List.of(
                ore(placed, "ore_dirt", 33, 7, at(0), at(160), target(baseStone, Blocks.DIRT)),
                ore(placed, "ore_gravel", 33, 14, bottom, top, target(baseStone, Blocks.GRAVEL)),
                ore(placed, "ore_granite", 64, 2, at(0), at(60), target(baseStone, Blocks.GRANITE)),
                ore(placed, "ore_diorite", 64, 2, at(0), at(60), target(baseStone, Blocks.DIORITE)),
                ore(placed, "ore_andesite", 64, 2, at(0), at(60), target(baseStone, Blocks.ANDESITE)),
                ore(placed, "ore_tuff", 64, 2, bottom, at(0), target(baseStone, Blocks.TUFF)),
                ore(placed, "ore_coal", 17, 20, at(0), at(192),
                        target(stoneOres, Blocks.COAL_ORE), target(deepslateOres, Blocks.DEEPSLATE_COAL_ORE)),
                ore(placed, "ore_iron", 9, 10, bottom, at(72),
                        target(stoneOres, Blocks.IRON_ORE), target(deepslateOres, Blocks.DEEPSLATE_IRON_ORE)),
                ore(placed, "ore_copper", 10, 16, at(-16), at(112),
                        target(stoneOres, Blocks.COPPER_ORE), target(deepslateOres, Blocks.DEEPSLATE_COPPER_ORE)),
                ore(placed, "ore_gold", 9, 4, bottom, at(32),
                        target(stoneOres, Blocks.GOLD_ORE), target(deepslateOres, Blocks.DEEPSLATE_GOLD_ORE)),
                ore(placed, "ore_redstone", 8, 4, bottom, at(15),
                        target(stoneOres, Blocks.REDSTONE_ORE), target(deepslateOres, Blocks.DEEPSLATE_REDSTONE_ORE)),
                ore(placed, "ore_lapis", 7, 2, bottom, at(64),
                        target(stoneOres, Blocks.LAPIS_ORE), target(deepslateOres, Blocks.DEEPSLATE_LAPIS_ORE)),
                ore(placed, "ore_diamond", 8, 7, bottom, at(16),
                        target(stoneOres, Blocks.DIAMOND_ORE), target(deepslateOres, Blocks.DEEPSLATE_DIAMOND_ORE)));
        List<Holder<PlacedFeature>> netherOres = List.of(
                ore(placed, "ore_quartz_nether", 14, 16, at(10), new VerticalAnchor.BelowTop(10),
                        target(netherrack, Blocks.NETHER_QUARTZ_ORE)),
                ore(placed, "ore_gold_nether", 10, 10, at(10), new VerticalAnchor.BelowTop(10),
                        target(netherrackState, Blocks.NETHER_GOLD_ORE)));

        Holder<Biome> plains = biome(biomes, "plains", overworldOres);
        Holder<Biome> desert = biome(biomes, "desert", overworldOres);
        Holder<Biome> netherWastes = biome(biomes, "nether_wastes", netherOres);
        Holder<Biome> basaltDeltas = biome(biomes, "basalt_deltas", netherOres);
        // Registered like every biome, but no dimension generates it (as in vanilla, where only
        // superflat presets use it).
        biome(biomes, "the_void", List.of());

        dimensions.register(LevelStem.OVERWORLD.location(), new LevelStem(new ChunkGenerator(List.of(plains, desert),
                new NoiseGeneratorSettings(-64, 384, Blocks.STONE.defaultBlockState(), Blocks.DEEPSLATE.defaultBlockState(),
                        0, 64, true))));
        dimensions.register(LevelStem.NETHER.location(), new LevelStem(new ChunkGenerator(List.of(netherWastes, basaltDeltas),
                new NoiseGeneratorSettings(0, 256, Blocks.NETHERRACK.defaultBlockState(), Blocks.NETHERRACK.defaultBlockState(),
                        0, 100, false))));

        return new RegistryAccess(placed, biomes, dimensions);
    }

    private static VerticalAnchor at(int y) {
        return new VerticalAnchor.Absolute(y);
    }

    private static TargetBlockState target(RuleTest test, Block block) {
        return new TargetBlockState(test, block.defaultBlockState());
    }

    private static Holder<PlacedFeature> ore(Registry<PlacedFeature> placed, String name, int size, int count,
                                             VerticalAnchor bottom, VerticalAnchor top, TargetBlockState... targets) {
        // The configured feature is held directly and never registered, unlike the game, which
        // keeps configured features in a registry of their own.
        ConfiguredFeature<?, ?> configured = new ConfiguredFeature<>(ORE, new OreConfiguration(List.of(targets), size));
        return placed.register(Identifier.withDefaultNamespace(name), new PlacedFeature(Holder.direct(configured), count, bottom, top));
    }

    /** Each biome gets its own settings (one step: the underground ores), so changes stay in it. */
    private static Holder<Biome> biome(Registry<Biome> biomes, String name, List<Holder<PlacedFeature>> features) {
        // The settings hold a single feature list, so ores sit at index 0. In the game, biome
        // settings hold one list per generation step, with ores in the underground-ores step.
        return biomes.register(Identifier.withDefaultNamespace(name),
                new Biome(new BiomeGenerationSettings(List.of(HolderSet.direct(features)))));
    }
}
