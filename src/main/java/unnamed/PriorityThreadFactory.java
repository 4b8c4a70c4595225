package unnamed;

import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;

/** Makes threads that run their task at threadPriority, under threadPolicy when one is set. */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final String name;

    public PriorityThreadFactory(String name, int threadPriority, StrictMode.ThreadPolicy threadPolicy) {
        this.name = name;
        this.threadPriority = threadPriority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new RunnableDispatcher(this, runnable, (byte) 12), name);
    }
}
