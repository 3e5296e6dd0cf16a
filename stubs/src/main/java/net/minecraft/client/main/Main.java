// Stand-in for Minecraft's client Main (not the real class): boots the registries, loads the mods'
// common and client sides, registers client commands, then prints what the renderer reads of every
// block and runs chat commands from standard input, printing the render lines again after each.
// Runs inside the game class loader that the stand-in loader sets up.
//
// Output lines (standard output):
//   render <block id> shape=<MODEL|INVISIBLE> light=<0-15> occludes=<true|false> lightBlock=<0-15> solid=<true|false>
//   feedback <text> | error <text>        (command replies, "§" codes left out)
//   error <message>                       (a line that is no known command)
// Input ends on "stop" or the end of input.
package net.minecraft.client.main;

import java.io.IOException;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        BuiltInRegistries.bootStrap();
        FabricLoaderImpl.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoaderImpl.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
        FabricClientCommandSource chat = new ChatSource();

        printRenderInfo();
        net.minecraft.server.Main.runConsole(dispatcher, chat, Main::printRenderInfo);
        // The game's exit ends the process, whatever threads the mods left running.
        System.exit(0);
    }

    /** What the renderer asks of each block's state, drawn alone at the origin. */
    private static void printRenderInfo() {
        BlockPos pos = new BlockPos(0, 0, 0);
        for (Holder.Reference<Block> block : BuiltInRegistries.BLOCK.listElements()) {
            BlockState state = block.value().defaultBlockState();
            BlockGetter world = at -> at.equals(pos) ? state : Blocks.AIR.defaultBlockState();
            System.out.println("render " + block.key().location()
                    + " shape=" + state.getRenderShape()
                    + " light=" + state.getLightEmission()
                    + " occludes=" + state.canOcclude()
                    + " lightBlock=" + state.getLightBlock(world, pos)
                    + " solid=" + state.isSolidRender());
        }
    }

    /** The player's chat: replies are printed, without "§" formatting codes. */
    private static final class ChatSource implements FabricClientCommandSource {
        @Override
        public void sendFeedback(Component message) {
            System.out.println("feedback " + plain(message));
        }

        @Override
        public void sendError(Component message) {
            System.out.println("error " + plain(message));
        }

        private static String plain(Component message) {
            return message.getString().replaceAll("§.", "");
        }
    }
}
