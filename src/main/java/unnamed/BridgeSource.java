package unnamed;

/** The source that a BridgeAdapter decorates. */
public interface BridgeSource {
}
