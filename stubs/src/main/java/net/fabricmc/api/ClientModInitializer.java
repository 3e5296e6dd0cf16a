// Stand-in for Fabric Loader's ClientModInitializer (not the real interface): the "client"
// entrypoint of a mod, run on the client only.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
