package unnamed;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One media playback: its renderers and the dispatcher that tells the session's listeners about
 * playback events.
 */
public final class PlaybackSession {
    public final Renderer[] renderers;
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    public PlaybackSession(Renderer[] renderers) {
        this.renderers = renderers;
    }

    /** A renderer of the session; config (a RendererConfig) says what it renders. */
    public static final class Renderer {
        public final Object config;

        public Renderer(Object config) {
            this.config = config;
        }
    }

    /** Told of each playback event: when it happened, its id and the kind of its handler. */
    public interface Listener {
        void onEvent(long eventTime, int eventId, byte kind);
    }

    /** Names a playback event for the listeners. */
    public static final class EventHandler {
        public final byte kind;

        public EventHandler(byte kind) {
            this.kind = kind;
        }
    }

    /** Sends playback events to the session's listeners. */
    public static final class EventDispatcher {
        public final List<Listener> listeners = new CopyOnWriteArrayList<>();

        /** The time of an event happening now, in milliseconds since boot. */
        public long createEventTime() {
            return SystemClock.elapsedRealtime();
        }

        public void dispatch(long eventTime, int eventId, EventHandler handler) {
            for (Listener listener : listeners) {
                listener.onEvent(eventTime, eventId, handler.kind);
            }
        }
    }
}
