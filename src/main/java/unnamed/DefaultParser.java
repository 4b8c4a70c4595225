package unnamed;

/**
 * Parser of one lite message type, built from that type's default instance.
 */
public final class DefaultParser implements MessageParser {
    public final LiteMessage defaultInstance;

    public DefaultParser(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
