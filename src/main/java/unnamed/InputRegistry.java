package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The handlers and inputs of a navigation event dispatcher (kind 10 ViewItemRepository), and the
 * gesture in progress. state is 0 when idle and -1 while a gesture runs; stateFlow publishes the
 * event in progress (null before the first one).
 */
public final class InputRegistry {
    /** Newest first; the first handler takes the next gesture. */
    public final ArrayDeque<EventHandler> handlers = new ArrayDeque<>();
    /** Each input with the priority it was added with (-1: none given). */
    public final LinkedHashMap<Object, Integer> inputs = new LinkedHashMap<>();
    public final MutableStateFlow<Object> stateFlow = StateFlowKt.MutableStateFlow(null);
    public int state;
    public EventHandler activeHandler;
    public Object activeInput;

    public void addInput(ViewItemRepository dispatcher, Object input, int priority) {
        inputs.put(input, priority);
    }

    /** Drops the handlers that are no longer bound to a dispatcher. */
    public void refresh() {
        Iterator<EventHandler> iterator = handlers.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().dispatcher == null) {
                iterator.remove();
            }
        }
    }

    /**
     * The handler that takes a gesture from an input of this priority: the newest handler, as
     * handlers take gestures from every input (-1 stands for any priority).
     */
    public EventHandler findHandler(int priority) {
        return handlers.peekFirst();
    }
}
