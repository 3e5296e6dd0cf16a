// Stand-in for Minecraft's Component (not the real class): a chat message, here plain text.
package net.minecraft.network.chat;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    /** The text as written, "§" formatting codes included. */
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
