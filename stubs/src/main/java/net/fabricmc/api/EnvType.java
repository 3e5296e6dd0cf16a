// Stand-in for Fabric Loader's EnvType (not the real enum): the two sides the game runs as.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
