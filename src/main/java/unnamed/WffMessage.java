/*
 * Defines a generated message type whose dispatch method answers schema requests chosen by the
 * index from ProtoMethods.indexOf: index 0 gives the byte 1, index 2 gives the raw schema, 3 a new
 * instance, 4 a builder, 5 the shared default instance, and 6 a parser. A default instance is
 * registered when the class loads. The parser is created lazily and shared between threads.
 */
package unnamed;

public final class WffMessage extends GeneratedMessage {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    // Field names are resolved reflectively through the message schema.
    private int zzd;
    private String zze;
    private int zzf;
    private ConfigMessage zzg;
    private static final WffMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        // Registering the shared default instance at class load lets dispatch indexes 2, 4, 5 and
        // 6 use it.
        registerDefaultInstance(WffMessage.class, DEFAULT_INSTANCE = new WffMessage());
    }

    public WffMessage() {
        // The string field starts empty rather than null.
        this.zze = "";
    }

    @Override
    public final Object dispatch(int type, GeneratedMessage message) {
        switch (ProtoMethods.indexOf(type)) {
            case 0:
                return (byte) 1;
            case 2: {
                return new RawMessage(WffMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", FieldVerifier.INSTANCE, "" });
            }
            case 3:
                return new WffMessage();
            case 4: {
                return new MessageBuilder(WffMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return WffMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                final Parser parser = WffMessage.PARSER;
                // A fast read of the volatile field skips the lock once a parser exists.
                if (parser != null) {
                    return parser;
                }
                synchronized (WffMessage.class) {
                    // The second read under the class lock means that only one LazyParser is ever
                    // stored, even when threads race on the first call.
                    Parser created = WffMessage.PARSER;
                    if (created == null) {
                        created = new LazyParser(WffMessage.DEFAULT_INSTANCE);
                        WffMessage.PARSER = created;
                    }
                    return created;
                }
            }
            default:
                // Any index without a case, 1 included, ends in a NullPointerException from
                // throwing null.
                throw null;
        }
    }
}
