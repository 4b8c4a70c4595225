/*
 * Protobuf-style message with two int fields and a presence bit field, whose behaviour for each
 * operation lives in dynamicMethod. The static block creates and registers the single default
 * instance when the class loads.
 */
package unnamed;

public final class ProtoConfig3 extends GeneratedMessage {
    private static final ProtoConfig3 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0;
    private int count;
    private int id;

    static {
        ProtoConfig3 msg = new ProtoConfig3();
        DEFAULT_INSTANCE = msg;
        GeneratedMessage.registerDefaultInstance(ProtoConfig3.class, msg);
    }

    public static ProtoConfig3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessage arg) {
        // The operation is mapped to an ordinal: 0 returns byte 1, 2 the message schema, 3 a new
        // empty message, 4 a builder on the default instance, 5 the default instance and 6 the
        // parser.
        int type = MathUtils.ordinal(op);
        if (type != 0) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type != 5) {
                            if (type != 6) {
                                throw null;
                            }
                            Object parser = PARSER;
                            if (parser == null) {
                                // Double-checked locking on the class, with the volatile PARSER
                                // field, creates the parser at most once across threads.
                                synchronized (ProtoConfig3.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new LazyParser(DEFAULT_INSTANCE);
                                        PARSER = (Parser) parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoConfig3();
            }
            Object[] objArr = new Object[]{
                "", "", ""
            };
            return new RawMessage(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    public final int getId() {
        return this.id;
    }

    public final int getCount() {
        return this.count;
    }
}
