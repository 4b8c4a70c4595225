package unnamed;

/** Decorates a BridgeSource: holds the source it was built on. */
public class BridgeAdapter {
    public final BridgeSource decorated;

    public BridgeAdapter(BridgeSource decorated) {
        this.decorated = decorated;
    }
}
