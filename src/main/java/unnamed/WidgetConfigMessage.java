/*
 * Holds a widget configuration message on top of GeneratedMessage, with a revision, optional
 * settings and a byte payload. The static block creates one shared default instance and registers
 * it with the base class. parseFrom, newBuilder and parser all work through that instance, and
 * dynamicMethod answers the generic requests the base class makes, selected by ordinal.
 */
package unnamed;

public final class WidgetConfigMessage extends GeneratedMessage {

    private static final WidgetConfigMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * setSettings turns on bit 1 here to mark the settings as set.
     */
    private int bitField0;
    private int revision;
    private Settings2 settings;
    /**
     * Starts as ByteBuffer2.EMPTY, and setPayload rejects null, so neither of these two paths
     * leaves the payload null.
     */
    private ByteBuffer2 payload;

    static {
        WidgetConfigMessage instance = new WidgetConfigMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(WidgetConfigMessage.class, instance);
    }

    public WidgetConfigMessage() {
        ByteBuffer2 buffer = ByteBuffer2.EMPTY;
        this.payload = buffer;
    }

    public static WidgetConfigMessage parseFrom(ByteBuffer2 data, ExtensionRegistry extensionRegistry) {
        return (WidgetConfigMessage) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder();
        return builder;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final Settings2 getSettings() {
        Settings2 result;
        // Unset settings read back as Settings2.getDefaultInstance(), so callers need no null
        // check.
        if (this.settings == null) {
            result = Settings2.getDefaultInstance();
        } else {
            result = this.settings;
        }
        return result;
    }

    public final void setPayload(ByteBuffer2 value) {
        // Calling getClass on null throws NullPointerException before the assignment runs, so a
        // null argument leaves the old payload in place.
        value.getClass();
        this.payload = value;
    }

    public final void setSettings(Settings2 value) {
        this.settings = value;
        this.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage args) {
        // Ordinal 1 and any value not listed fall through to the default branch and throw.
        int methodEnum = MathUtils.toOrdinal(method);
        switch (methodEnum) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", ""};
                return new RawMessage(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new WidgetConfigMessage();
            }
            case 4: {
                return new Builder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked creation: the volatile field is read into a local, then checked
                // again under the class lock. Two threads arriving together therefore build and
                // publish only one LazyParser.
                Parser localParser = PARSER;
                if (localParser == null) {
                    synchronized (WidgetConfigMessage.class) {
                        localParser = PARSER;
                        if (localParser == null) {
                            localParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = localParser;
                        }
                    }
                }
                return localParser;
            }
            default: {
                throw null;
            }
        }
    }

    public final int getRevision() {
        return this.revision;
    }

    public final ByteBuffer2 getPayload() {
        return this.payload;
    }
}
