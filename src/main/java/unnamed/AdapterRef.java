package unnamed;

/**
 * The listener that a mediation ad adapter reports its banner events to (opened, closed). An
 * AdCallbackTask of kind 8 forwards them; AdListenerBridge is the one implementation.
 */
public interface AdapterRef {
}
