package unnamed;

import java.util.Map;

/**
 * An ad view that passes events to the script of its ad content: the event name and its
 * parameters (for example "openIntentAsync" with the event id mapped to whether the intent opened).
 */
public interface JsEventSender {
    void sendEvent(String name, Map<?, ?> params);
}
