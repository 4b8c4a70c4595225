/*
 * Lite message type that registers one shared default instance when the class loads. It answers
 * framework requests through dynamicMethod, which switches on methodId minus one.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage defaultInstance = new ProtoMessage();
    private int bitField;
    private int valueCase = 0;
    private Object payload;
    private String name = "";
    private String description = "";

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public Object dynamicMethod(int methodId, LiteMessage arg0) {
        // Handled ids are 1, 3, 4, 5 and 6. For example, methodId 4 reaches case 3 and returns a
        // new message, and methodId 6 returns the shared default.
        return switch (methodId - 1) {
            case 0 -> {
                yield (byte) 1;
            }
            case 2 -> {
                Object[] objects = {"", "", "", "", ""};
                yield new RawMessageInfo(defaultInstance, "", objects);
            }
            case 3 -> {
                yield new ProtoMessage();
            }
            case 4 -> {
                yield new SettingsBuilder(defaultInstance);
            }
            case 5 -> {
                yield defaultInstance;
            }
            // Any other id, including 2, throws NullPointerException through throw null.
            default -> throw null;
        };
    }
}
