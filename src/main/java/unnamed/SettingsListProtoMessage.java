/*
 * Protocol-buffer-style message with a name and an items byte buffer that answers runtime requests
 * through dynamicMethod. A shared default instance is registered when the class loads. Each
 * handled method index returns a fresh instance, a builder, the default, schema info or a lazily
 * created parser.
 */
package unnamed;

public final class SettingsListProtoMessage extends ProtoMessage {
    private static volatile MessageParser PARSER;

    private static final SettingsListProtoMessage DEFAULT_INSTANCE = new SettingsListProtoMessage();

    private int bitField0;

    private String name = "";

    private ByteBuffer2 items = ByteBuffer2.EMPTY;

    static {
        // DEFAULT_INSTANCE is declared above this block, so it is already constructed when it is
        // registered.
        ProtoMessage.registerDefault(SettingsListProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessage arg) {
        switch (CommonUtils.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new SettingsListProtoMessage();
            case 4:
                return new SettingsListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile PARSER means only one
                // DefaultMessageParser is stored, even when threads race here.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsListProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Indexes without a case, including 1, end in a NullPointerException from throw
                // null.
                throw null;
        }
    }
}
