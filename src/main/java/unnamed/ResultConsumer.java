package unnamed;

/**
 * Receives one result: the cues of a parsed subtitle sample, or a billing response.
 */
public interface ResultConsumer {
    void accept(Object result);
}
