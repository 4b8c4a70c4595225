/*
 * Creates Android dex class loaders, either from a dex path with child-first lookup or from
 * in-memory dex buffers.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;
import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class ClassLoaderFactory {
    /**
     * Has no body, so calling it only loads and initializes this class.
     */
    public static void warmUp() {
    }

    public static DelegateLastClassLoader createDelegateLoader(ClassLoader parent, String dexPath) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static InMemoryDexClassLoader createInMemoryLoader(ByteBuffer[] buffers, ClassLoader parent) {
        return new InMemoryDexClassLoader(buffers, parent);
    }
}
