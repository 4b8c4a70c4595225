package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hands posted events to the subscribers registered for their exact class, on the posting
 * thread, in the order they registered.
 */
public final class EventBusInstance {
    private static final EventBusInstance DEFAULT = new EventBusInstance();

    private final Map<Class<?>, CopyOnWriteArrayList<Consumer<Object>>> subscribers = new ConcurrentHashMap<>();

    public static EventBusInstance getDefault() {
        return DEFAULT;
    }

    public void register(Class<?> eventType, Consumer<Object> subscriber) {
        subscribers.computeIfAbsent(eventType, type -> new CopyOnWriteArrayList<>()).add(subscriber);
    }

    public void unregister(Consumer<Object> subscriber) {
        for (CopyOnWriteArrayList<Consumer<Object>> list : subscribers.values()) {
            list.remove(subscriber);
        }
    }

    /** Delivers one queued event to its subscriber, if that subscriber is still registered. */
    public void invokeSubscriber(PendingPost post) {
        CopyOnWriteArrayList<Consumer<Object>> list = subscribers.get(post.event.getClass());
        if (list != null && list.contains(post.subscriber)) {
            post.subscriber.accept(post.event);
        }
    }

    public void post(Object event) {
        CopyOnWriteArrayList<Consumer<Object>> list = subscribers.get(event.getClass());
        if (list != null) {
            for (Consumer<Object> subscriber : list) {
                subscriber.accept(event);
            }
        }
    }
}
