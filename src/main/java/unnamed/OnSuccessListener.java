package unnamed;

/** Receives the answer of a request that succeeded. */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
