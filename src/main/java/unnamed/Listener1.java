package unnamed;

/** Told how a mediation ad load ended: the loaded response, or the error. */
public interface Listener1 {
    Object setResponse(Object value);

    void onAdFailedToLoad(ErrorInfo error);
}
