/*
 * Ends a scale-up launch by dropping the shared reference to it.
 */
package unnamed;

/** Kind 1: clears ScaleUpLauncher.current once the launch of launcher is over. */
public final class ScaleUpTask implements Runnable {
    public final ScaleUpLauncher launcher;
    public final byte kind;

    public ScaleUpTask(ScaleUpLauncher launcher, byte kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        // current is cleared only if it still points to this launcher, so a newer launch keeps its
        // reference.
        if (kind == 1 && ScaleUpLauncher.current != null && ScaleUpLauncher.current.get() == launcher) {
            ScaleUpLauncher.current = null;
        }
    }
}
