// Stand-in for Minecraft's Identifier (not the real class): a "namespace:path" name of a registry
// entry, parsed and checked with the game's character rules.
package net.minecraft.resources;

public final class Identifier implements Comparable<Identifier> {
    private static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** The id in the "minecraft" namespace; throws if the path holds a character ids do not allow. */
    public static Identifier withDefaultNamespace(String path) {
        Identifier id = tryBuild(DEFAULT_NAMESPACE, path);
        if (id == null) {
            throw new IllegalArgumentException("Invalid path: " + path);
        }
        return id;
    }

    /** Null when either part holds a character ids do not allow. */
    public static Identifier tryBuild(String namespace, String path) {
        if (!isValidNamespace(namespace) || !isValidPath(path)) {
            return null;
        }
        return new Identifier(namespace, path);
    }

    /**
     * Reads "namespace:path", or a bare path in the "minecraft" namespace; null when the text is
     * not a valid id.
     */
    public static Identifier tryParse(String text) {
        if (text == null) {
            return null;
        }
        int colon = text.indexOf(':');
        if (colon < 0) {
            return tryBuild(DEFAULT_NAMESPACE, text);
        }
        String namespace = colon == 0 ? DEFAULT_NAMESPACE : text.substring(0, colon);
        return tryBuild(namespace, text.substring(colon + 1));
    }

    private static boolean isValidNamespace(String namespace) {
        if (namespace == null) {
            return false;
        }
        for (int i = 0; i < namespace.length(); i++) {
            char c = namespace.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.')) {
                return false;
            }
        }
        return true;
    }

    private static boolean isValidPath(String path) {
        if (path == null) {
            return false;
        }
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || c == '/')) {
                return false;
            }
        }
        return true;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier id && namespace.equals(id.namespace) && path.equals(id.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    /** Orders by namespace, then by path. */
    @Override
    public int compareTo(Identifier other) {
        int byNamespace = namespace.compareTo(other.namespace);
        return byNamespace != 0 ? byNamespace : path.compareTo(other.path);
    }
}
