package unnamed;

/**
 * Creates the channels of the Compose hosts.
 */
public final class ChannelFactory {

    private ChannelFactory() {
    }

    /**
     * A channel of the given capacity; overflow 6 and the other values of the copied factory all
     * give a conflated channel here, the only kind the hosts ask for. onUndelivered is not kept.
     */
    public static SignalChannel create(int capacity, int overflow, Object onUndelivered) {
        return new SignalChannel(capacity);
    }
}
