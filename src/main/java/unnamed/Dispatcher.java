package unnamed;

/** Runs a resumed continuation and returns its result, or a suspended marker. */
public interface Dispatcher {
    Object dispatch(BaseContinuation continuation);
}
