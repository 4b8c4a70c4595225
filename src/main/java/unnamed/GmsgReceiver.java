package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Receives a gmsg message from ad content once its parameters are resolved: the parameter map,
 * the list it was sent with and the message name.
 */
public interface GmsgReceiver {
    void onGmsg(Map<?, ?> params, List<?> list, String name);
}
