package unnamed;

/** The follow-up steps of a drawer peek; kind 1 runs after the drawer opened and lays the root out again. */
public final class PeekCallback implements Runnable {
    public final DrawerPeekAnimator animator;
    public final byte kind;

    public PeekCallback(DrawerPeekAnimator animator, byte kind) {
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            animator.root.requestLayout();
        } else {
            animator.clear();
            animator.refresh();
        }
    }
}
