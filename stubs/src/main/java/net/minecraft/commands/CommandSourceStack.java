// Stand-in for Minecraft's CommandSourceStack (not the real class): who runs a server command; here
// the server console, which prints replies as "feedback <text>" and "failure <text>", with "§"
// formatting codes left out.
package net.minecraft.commands;

import java.io.PrintStream;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final PrintStream out;

    public CommandSourceStack(PrintStream out) {
        this.out = out;
    }

    /** {@code broadcastToAdmins} would also tell other operators; the console has none. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        out.println("feedback " + plain(message.get()));
    }

    public void sendFailure(Component message) {
        out.println("failure " + plain(message));
    }

    /** The text without "§x" formatting codes. */
    private static String plain(Component message) {
        return message.getString().replaceAll("§.", "");
    }
}
