package unnamed;

import java.util.ArrayList;

/** Listeners notified of events; changes to the list and deliveries hold lock. */
public final class ListenerSet {
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
}
