package unnamed;

/** Told how a step ended. */
public interface OutcomeCallback {
    void onSuccess(Object result);

    void onFailure(Throwable failure);
}
