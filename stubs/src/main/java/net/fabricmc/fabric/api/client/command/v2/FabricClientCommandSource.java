// Stand-in for Fabric API's FabricClientCommandSource (not the real interface): who runs a client
// command; replies go to the player's chat.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

public interface FabricClientCommandSource {
    void sendFeedback(Component message);

    void sendError(Component message);
}
