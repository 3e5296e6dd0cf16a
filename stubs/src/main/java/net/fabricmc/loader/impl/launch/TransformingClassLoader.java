// Stand-in for Fabric Loader (not the real loader): the game's class loader. Child-first over the class
// path, except for the JDK, Mixin, ASM and the launcher's own classes, which are shared with the
// application loader. Every class it defines passes through the Mixin transformer first.
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;

final class TransformingClassLoader extends URLClassLoader {
    private static final String[] SHARED_PREFIXES = {
            "java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "net.fabricmc.loader.impl.launch.",
    };

    static {
        ClassLoader.registerAsParallelCapable();
    }

    private final IMixinTransformer transformer;

    TransformingClassLoader(URL[] urls, ClassLoader parent, IMixinTransformer transformer) {
        super("game", urls, parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (isShared(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = defineTransformed(name);
            }
            if (c == null) {
                c = getParent().loadClass(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    private Class<?> defineTransformed(String name) throws ClassNotFoundException {
        byte[] bytes;
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url != null) {
            try (InputStream in = url.openStream()) {
                bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            bytes = transformer.transformClassBytes(name, name, bytes);
        } else {
            // classes that Mixin synthesises itself (none on the class path)
            bytes = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
            if (bytes == null) {
                return null;
            }
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    private static boolean isShared(String name) {
        for (String prefix : SHARED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    // Resources child-first too, and without the parent's copies of the same files (the parent reads the
    // same class path), so every fabric.mod.json is seen once.
    @Override
    public URL getResource(String name) {
        URL url = findResource(name);
        return url != null ? url : super.getResource(name);
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        Enumeration<URL> own = findResources(name);
        return own.hasMoreElements() ? own : getParent().getResources(name);
    }
}
