/*
 * Holds start and end times, a nested ProtoConfig3 and unknown fields, built around one default
 * instance created and registered in the static block. dynamicMethod answers the message runtime's
 * requests by index: the default instance, a shared parser created lazily, a builder, a new empty
 * message, the schema info, or byte 1 for index 0.
 */
package unnamed;

public final class UserSettings extends GeneratedMessage {
    private static final UserSettings DEFAULT_INSTANCE;
    private int bitField0;
    private long startTime;
    private long endTime;
    private ProtoConfig3 config;
    private ByteBuffer2 unknownFields = ByteBuffer2.EMPTY;
    /**
     * The parser is created on first request with double-checked locking; volatile makes the fully
     * built parser visible to threads that skip the lock.
     */
    private static volatile Parser parser;

    static {
        final UserSettings defaultInstance = new UserSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(UserSettings.class, defaultInstance);
    }

    public static UserSettings getDefaultInstance() {
        return UserSettings.DEFAULT_INSTANCE;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage message) {
        switch (OrientationSettings.methodIndex(n)) {
            default: {
                // Any index not listed ends in a NullPointerException from throw null.
                throw null;
            }
            case 5: {
                return UserSettings.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = UserSettings.parser;
                if (parser == null) {
                    synchronized (UserSettings.class) {
                        parser = UserSettings.parser;
                        if (parser == null) {
                            parser = new DefaultParser(UserSettings.DEFAULT_INSTANCE);
                            UserSettings.parser = parser;
                        }
                    }
                }
                return parser;
            }
            case 4: {
                return new MessageBuilder(UserSettings.DEFAULT_INSTANCE);
            }
            case 3: {
                return new UserSettings();
            }
            case 2: {
                return new RawMessage(UserSettings.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    public final ProtoConfig3 getConfig() {
        final ProtoConfig3 config = this.config;
        ProtoConfig3 defaultInstance;
        // An unset config yields ProtoConfig3's default instance rather than null.
        if (config == null) {
            defaultInstance = ProtoConfig3.getDefaultInstance();
        }
        else {
            defaultInstance = config;
        }
        return defaultInstance;
    }

    public final ByteBuffer2 getUnknownFields() {
        return this.unknownFields;
    }
}
