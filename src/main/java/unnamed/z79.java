package unnamed;

/**
 * Runnable that completes owner q from r only if q still points at this task.
 */
public final class z79 implements Runnable {
    public final e89 q;
    public final s33 r;

    public z79(e89 q, s33 r) {
        this.q = q;
        this.r = r;
    }

    @Override
    public final void run() {
        // Only complete the owner if it is still waiting on this task.
        if (q.q == this && j89.w.N(q, this, e89.g(r))) {
            e89.o(q, false);
        }
    }
}
