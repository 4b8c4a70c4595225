package unnamed;

/**
 * Receives the signals of a channel; kind 14 answers each signal by sending the pending snapshot
 * apply notifications (SnapshotRegistry.advance).
 */
public final class SignalTask implements Runnable {
    public final SignalChannel channel;
    public final Object owner;
    public final byte kind;

    public SignalTask(SignalChannel channel, Object owner, byte kind) {
        this.channel = channel;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        channel.bind(this);
        while (channel.poll()) {
            SnapshotRegistry.advance();
        }
    }
}
