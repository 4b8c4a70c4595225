/*
 * Lite message with one shared default instance, created and registered in the static block.
 * dynamicMethod answers runtime requests by method number.
 */
package unnamed;

public final class ProtoLiteMessage extends LiteMessage {
    private static final ProtoLiteMessage DEFAULT_INSTANCE;
    private int count_;
    private int flags_;

    static {
        ProtoLiteMessage protoLiteMessage = new ProtoLiteMessage();
        DEFAULT_INSTANCE = protoLiteMessage;
        LiteMessage.registerDefaultInstance(ProtoLiteMessage.class, protoLiteMessage);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg0) {
        // Method numbers map to results: 1 gives byte 1, 3 the message info, 4 a new instance, 5 a
        // builder and 6 the default instance; 2 and all other numbers throw NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoLiteMessage();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
