package unnamed;

/**
 * A snapshot write observer: kind 26 turns each write into a signal on its channel.
 */
public final class SignalCallback {
    public final SignalChannel channel;
    public final byte kind;

    public SignalCallback(SignalChannel channel, byte kind) {
        this.channel = channel;
        this.kind = kind;
    }

    public void onWrite(Object state) {
        channel.offer(state);
    }
}
