/*
 * Protobuf-lite style message whose behaviour runs through dynamicMethod. An index selects whether
 * to report initialization, build the field table, create a blank instance or builder, return the
 * shared default, or lazily create the parser. The static block builds the default instance once
 * and registers it; setName is the only shown mutator and records presence in a flag bit.
 */
package unnamed;

/**
 * Lite protobuf message holding a name, a list of {@link LayoutElement} entries and three
 * integer settings that default to 1000.
 */
public final class LayoutSettings extends GeneratedMessage {
    public static final int METHOD_IS_INITIALIZED = 1;
    public static final int METHOD_BUILD_MESSAGE_INFO = 2;
    public static final int METHOD_NEW_MUTABLE_INSTANCE = 3;
    public static final int METHOD_NEW_BUILDER = 4;
    public static final int METHOD_GET_DEFAULT_INSTANCE = 5;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // The incoming method code is first mapped through MathUtils.toMethodIndex; indices 0, 2,
        // 3, 4, 5 and 6 are handled.
        switch (MathUtils.toMethodIndex(method)) {
            case 0:
                return (byte) 1;
            case METHOD_BUILD_MESSAGE_INFO:
                // The field table pairs descriptor strings with the LayoutElement class for the
                // list field and with FieldType markers, bound to the default instance.
                return new RawMessage(
                        defaultInstance,
                        "",
                        new Object[] {
                                "",
                                "",
                                "",
                                LayoutElement.class,
                                "",
                                FieldType.MESSAGE,
                                "",
                                FieldType.MESSAGE,
                                "",
                                FieldType.MESSAGE,
                        }
                );
            case METHOD_NEW_MUTABLE_INSTANCE:
                return new LayoutSettings();

            case METHOD_NEW_BUILDER:
                return new LayoutSettingsBuilder(defaultInstance);

            case METHOD_GET_DEFAULT_INSTANCE:
                return defaultInstance;

            case 6:
                // Double-checked locking on the volatile field creates the LazyParser at most
                // once, even under concurrent calls.
                Parser p = parser;
                if (p == null) {
                    synchronized (LayoutSettings.class) {
                        p = parser;
                        if (p == null) {
                            p = new LazyParser(defaultInstance);
                            parser = p;
                        }
                    }
                }
                return p;
        }
        // Throwing null raises NullPointerException for any index not handled above.
        throw null;
    }

    static {
        LayoutSettings instance = new LayoutSettings();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(LayoutSettings.class, instance);
    }

    public static LayoutSettings getDefaultInstance() {
        return defaultInstance;
    }

    private int flags;

    private String name_;

    private UnknownFieldSet unknownFields;

    private static volatile Parser parser;

    private static final LayoutSettings defaultInstance;

    public final void setName(String value) {
        // getClass() makes a null name fail with NullPointerException before any state changes.
        value.getClass();
        // Bit 1 marks the name as set.
        this.flags |= 1;
        this.name_ = value;
    }

    // Internal proto fields:

    private int pollIntervalMs = 1000;

    private int retryDelayMs = 1000;

    private int timeoutMs = 1000;

    {
        this.name_ = "";
        this.unknownFields = UnknownFieldSetLite.DEFAULT_FIELDS;
    }
}
