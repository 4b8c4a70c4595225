/*
 * Message type with a string, a long and an int field, driven entirely by the message runtime. It
 * has no accessors of its own; dynamicMethod hands out the schema, fresh instances, builders, the
 * registered default instance and a single lazily created parser.
 */
package unnamed;

public final class TimestampedTextMessage extends GeneratedMessage {
    private static final TimestampedTextMessage DEFAULT_INSTANCE;
    private static volatile Parser parser;
    // Instance field names are resolved reflectively by the message schema.
    private int zza;
    private long zzc;
    private String zzb = "";

    static {
        TimestampedTextMessage defaultInstance = new TimestampedTextMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(TimestampedTextMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        // Index 0 gives byte 1, 2 the schema over the default instance, 3 a new message, 4 a new
        // TimestampedTextBuilder, 5 the default instance, 6 the parser; anything else throws
        // NullPointerException through throw null.
        int index = MathUtils.methodIndex(method);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            } else {
                                Parser cached = parser;
                                // The field is checked again under the class lock, so racing
                                // threads all get the same LazyParser.
                                if (cached == null) {
                                    Parser created;
                                    synchronized (TimestampedTextMessage.class) {
                                        created = parser;
                                        if (created == null) {
                                            created = new LazyParser(DEFAULT_INSTANCE);
                                            parser = created;
                                        }
                                    }
                                    return created;
                                } else {
                                    return cached;
                                }
                            }
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new TimestampedTextBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new TimestampedTextMessage();
                }
            } else {
                Object[] objects = new Object[]{"", "", ""};
                return new RawMessage(DEFAULT_INSTANCE, "", objects);
            }
        } else {
            return Byte.valueOf((byte)1);
        }
    }
}
