// Stand-in for Brigadier's CommandSyntaxException (not the real class): the typed line is not a
// command the dispatcher knows.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
