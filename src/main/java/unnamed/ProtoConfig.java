/*
 * Protocol buffer lite message with a bit field, two child messages and an interval that defaults
 * to 1000. dynamicMethod answers the runtime's requests by ordinal with the message info, a new
 * instance, a builder, the default instance or the shared parser.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessageLite {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;

    private static volatile Parser parser;
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();

    private int bitField0;
    private SubConfig childA;
    private SubSettings childB;
    private int intervalMs = 1000;

    static {
        // Registration runs after DEFAULT_INSTANCE is created because static initializers run in
        // textual order.
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        switch (ProtoMethods.toOrdinal(i)) {
            case 0:
                // Ordinal 0 always answers with byte 1.
                return (byte) 1;
            case 2:
                return new RawMessage(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.CONFIG_VERIFIER, "", ""});
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser2 = parser;
                // Double-checked locking on the volatile field keeps a single LazyParser even when
                // threads race on first use.
                if (parser2 == null) {
                    synchronized (ProtoConfig.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new LazyParser(DEFAULT_INSTANCE);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }
}
