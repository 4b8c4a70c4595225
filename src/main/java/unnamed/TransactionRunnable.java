package unnamed;

/**
 * The body of a database transaction (BaseDatabase.runInTransaction): runs the writer it holds.
 * kind records which caller made it.
 */
public final class TransactionRunnable implements Runnable {
    public final RecentAppsWriter writer;
    public final byte kind;

    public TransactionRunnable(RecentAppsWriter writer, byte kind) {
        this.writer = writer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        writer.write();
    }
}
