package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite protocol-buffer messages. Each message type registers its default instance and
 * answers the generic operations in dynamicMethod, by method code (ordinal + 1): 1 get and 2 set
 * the memoized initialized state, 3 build the message info, 4 new mutable instance, 5 new builder,
 * 6 default instance, 7 parser.
 */
public abstract class LiteMessage {
    private static final Map<Class<?>, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int methodToInvoke, LiteMessage arg0);

    public static void registerDefaultInstance(Class<?> type, LiteMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** The default instance registered for the type, or null before its class has loaded. */
    public static LiteMessage defaultInstanceOf(Class<? extends LiteMessage> type) {
        return DEFAULT_INSTANCES.get(type);
    }

    /** A new builder of this message's type (method code 5). */
    public final Object createBuilder() {
        return dynamicMethod(5, null);
    }
}
