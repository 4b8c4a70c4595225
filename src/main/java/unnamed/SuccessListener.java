package unnamed;

/**
 * Receives the answer of a successful store query: what the store offers as an update of this app.
 */
public interface SuccessListener {
    void onUpdateOffer(Object result);
}
