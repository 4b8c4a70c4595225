package unnamed;

import java.util.ArrayList;

/** A transition whose listeners are told when its animator starts and ends. */
public class TransitionGroup {
    public final ArrayList<TransitionListener> listeners = new ArrayList<>();
}
