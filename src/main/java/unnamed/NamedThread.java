package unnamed;

/** A thread made by one of the app's thread factories; kind tells which factory made it. */
public final class NamedThread extends Thread {
    public final byte kind;

    public NamedThread(Runnable runnable, byte kind) {
        super(runnable);
        this.kind = kind;
    }
}
