// Stand-in for Minecraft's dedicated-server Main (not the real class): boots the registries, loads
// the mods, finalizes world generation, generates a square of chunks around spawn in the overworld
// and the nether, prints what blocks they hold, then runs console commands from standard input.
// Runs inside the game class loader that the stand-in loader sets up.
//
// Output lines (standard output):
//   biome <biome id> features=<placed feature id>,<placed feature id>,...   (after biome modification)
//   generate <dimension id> chunks=<count> seed=<seed>
//   block <dimension id> <block id> <count>                                  (sorted by block id)
//   ready
//   feedback <text> | failure <text>      (command replies, "§" codes left out)
//   error <message>                       (a line that is no known command)
//   stopping
// System properties: standin.seed (world seed, default 12345), standin.chunks (side of the square
// of chunks, default 5).
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.VanillaWorldGen;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        BuiltInRegistries.bootStrap();
        FabricLoaderImpl.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);

        long seed = Long.getLong("standin.seed", 12345L);
        int side = Integer.getInteger("standin.chunks", 5);

        RegistryAccess registries = VanillaWorldGen.create();
        new BiomeModificationImpl().finalizeWorldGen(registries);
        printBiomes(registries.lookupOrThrow(Registries.BIOME));

        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.DEDICATED);

        Registry<LevelStem> dimensions = registries.lookupOrThrow(Registries.LEVEL_STEM);
        for (ResourceKey<LevelStem> dimension : List.of(LevelStem.OVERWORLD, LevelStem.NETHER)) {
            List<ChunkAccess> chunks = generate(dimensions.getValue(dimension.location()).generator(), seed, side);
            System.out.println("generate " + dimension.location() + " chunks=" + chunks.size() + " seed=" + seed);
            countBlocks(chunks).forEach((block, count) ->
                    System.out.println("block " + dimension.location() + " " + block + " " + count));
        }

        System.out.println("ready");
        runConsole(dispatcher, new CommandSourceStack(System.out), () -> { });
        System.out.println("stopping");
        // Like the real server, the process ends here even when mods left threads running.
        System.exit(0);
    }

    private static void printBiomes(Registry<Biome> biomes) {
        for (Holder.Reference<Biome> biome : biomes.listElements()) {
            StringJoiner features = new StringJoiner(",");
            for (HolderSet<PlacedFeature> step : biome.value().getGenerationSettings().features()) {
                for (Holder<PlacedFeature> feature : step) {
                    features.add(feature.unwrapKey().map(key -> key.location().toString()).orElse("<direct>"));
                }
            }
            System.out.println("biome " + biome.key().location() + " features=" + features);
        }
    }

    /**
     * Generates the side x side chunks around chunk (0, 0): first the terrain of all of them, then
     * the decoration of each, so features may reach into neighbouring chunks.
     */
    private static List<ChunkAccess> generate(ChunkGenerator generator, long seed, int side) {
        WorldGenRegion level = new WorldGenRegion(seed, generator);
        List<ChunkAccess> chunks = new ArrayList<>();
        int first = -(side / 2);
        for (int x = first; x < first + side; x++) {
            for (int z = first; z < first + side; z++) {
                ChunkAccess chunk = new ProtoChunk(new ChunkPos(x, z), generator.settings().minY(), generator.settings().height());
                level.addChunk(chunk);
                chunks.add(chunk);
                generator.fillFromNoise(level, chunk);
            }
        }
        StructureManager structures = new StructureManager();
        for (ChunkAccess chunk : chunks) {
            generator.applyBiomeDecoration(level, chunk, structures);
        }
        return chunks;
    }

    private static Map<Identifier, Long> countBlocks(List<ChunkAccess> chunks) {
        Map<Identifier, Long> counts = new TreeMap<>();
        for (ChunkAccess chunk : chunks) {
            ChunkPos pos = chunk.getPos();
            for (int y = chunk.getMinY(); y < chunk.getMinY() + chunk.getHeight(); y++) {
                for (int x = pos.getMinBlockX(); x < pos.getMinBlockX() + 16; x++) {
                    for (int z = pos.getMinBlockZ(); z < pos.getMinBlockZ() + 16; z++) {
                        Identifier block = BuiltInRegistries.BLOCK.getKey(chunk.getBlockState(new BlockPos(x, y, z)).getBlock());
                        counts.merge(block, 1L, Long::sum);
                    }
                }
            }
        }
        return counts;
    }

    /**
     * Runs each line of standard input as a command of {@code source} until "stop" or the end of
     * input, calling {@code afterEach} after each one. The client's chat uses it too.
     */
    public static <S> void runConsole(CommandDispatcher<S> dispatcher, S source, Runnable afterEach) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String command = line.trim();
            if (command.startsWith("/")) {
                command = command.substring(1);
            }
            if (command.isEmpty()) {
                continue;
            }
            if (command.equals("stop")) {
                return;
            }
            try {
                dispatcher.execute(command, source);
            } catch (CommandSyntaxException e) {
                System.out.println("error " + e.getMessage());
            }
            afterEach.run();
        }
    }
}
