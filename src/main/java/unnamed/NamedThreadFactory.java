package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
  public final AtomicInteger threadCount = new AtomicInteger();
  public final String namePrefix;
  public final boolean daemon;

  public NamedThreadFactory(Owner something, String name, boolean daemon) {
    this.namePrefix = name;
    this.daemon = daemon;
  }

  /** A factory for the threads of one named client, e.g. the HTTP call dispatcher. */
  public NamedThreadFactory(String name, boolean daemon) {
    this(null, name, daemon);
  }

  /** Kind 0: the thread that clears released active resources; kind 1: the daemon thread of DeviceStateMonitor. */
  public NamedThreadFactory(byte kind) {
    this(null, kind == 0 ? "active-resources" : "device-state", kind != 0);
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    // The runnable is wrapped before the thread is created, so the thread runs the wrapper.
    TaskRunnable2 wrapper = new TaskRunnable2((byte) 11, this, runnable, false);
    Thread thread = new NamedThread(wrapper, (byte) 1);
    // `getAndIncrement` keeps numbers unique under concurrent calls. Numbering starts at 0, giving
    // names like "…-source-thread-0".
    String newName = "glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement();
    thread.setName(newName);
    return thread;
  }
}
