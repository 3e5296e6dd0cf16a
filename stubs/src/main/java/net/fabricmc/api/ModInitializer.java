// Stand-in for Fabric Loader's ModInitializer (not the real interface): the "main" entrypoint of a
// mod, run on client and server.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
