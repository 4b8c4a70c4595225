package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Player state that the renderers' callbacks update (enabledFlag: skipping silence), and the
 * listeners told of each change.
 */
public final class PlayerImpl {
    public boolean enabledFlag;
    public final Listeners listeners = new Listeners();

    /**
     * The player's listeners and the events queued for them; flushEvents hands each queued event,
     * in order, to every listener.
     */
    public static final class Listeners {
        public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
        private final ArrayDeque<FlagEvent> queued = new ArrayDeque<>();

        /** Queues event under its event id (23: skip-silence changed) until the next flush. */
        public void queueEvent(int eventId, FlagEvent event) {
            event.eventId = eventId;
            queued.add(event);
        }

        public void flushEvents() {
            FlagEvent event;
            while ((event = queued.poll()) != null) {
                for (Object listener : listeners) {
                    event.invoke(listener);
                }
            }
        }
    }
}
