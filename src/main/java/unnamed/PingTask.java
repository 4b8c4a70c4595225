package unnamed;

/**
 * A delayed task picked by kind. Kind 15 (target: a ClickPinger): the ping that follows an ad
 * click.
 */
public final class PingTask implements Runnable {
    public final Object target;
    public final byte kind;

    public PingTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((ClickPinger) target).ping();
                return;
            default:
                throw new IllegalStateException("No ping task of kind " + kind);
        }
    }
}
