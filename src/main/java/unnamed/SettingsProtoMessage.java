/*
 * Message type with version, name and description fields that answers runtime requests through
 * dynamicMethod: index 0 gives the byte 1, 2 gives schema info, 3 a fresh instance, 4 a builder, 5
 * the default instance and 6 the parser.
 */
package unnamed;

public final class SettingsProtoMessage extends ProtoMessage {
    private static volatile MessageParser PARSER;

    private static final SettingsProtoMessage DEFAULT_INSTANCE = new SettingsProtoMessage();

    private int bitField0;

    private int version;

    private String name = "";

    private String description = "";

    static {
        // Runs after the DEFAULT_INSTANCE initializer because static initializers execute in
        // source order.
        ProtoMessage.registerDefault(SettingsProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessage arg) {
        switch (CommonUtils.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new SettingsProtoMessage();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // The first read is unlocked; the class lock is taken only while PARSER is still
                // null, and PARSER is checked again inside the lock so a second thread reuses the
                // first thread's parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsProtoMessage.class) {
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
                throw null;
        }
    }
}
