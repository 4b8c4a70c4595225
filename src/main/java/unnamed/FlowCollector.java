package unnamed;

/** Receives the values that a flow emits, one at a time. */
public interface FlowCollector {
    Object emit(Object value, BaseContinuation continuation);
}
