/*
 * Lets a ProbeTarget be handed anywhere a Runnable is accepted; each run calls its probe once.
 */
package unnamed;

/** Probes its target when run. */
public final class ProbeRunnable implements Runnable {
    public final ProbeTarget target;
    public final byte kind;

    public ProbeRunnable(ProbeTarget target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.probe();
    }
}
