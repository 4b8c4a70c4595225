package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Names the threads it makes after name; kind is kept for the callers that tell them apart.
 */
public final class ThreadFactory2 implements ThreadFactory {
    public final String name;
    public final byte kind;

    public ThreadFactory2(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
