package unnamed;

/**
 * The answer of a billing request; responseCode 0 means success.
 */
public final class PurchaseResult {
    public final int responseCode;

    public PurchaseResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
