/*
 * Builds BillingResponse values from a boxed response code and a debug message.
 */
package unnamed;

/**
 * Makes billing responses.
 */
public final class BillingResponses {

    private BillingResponses() {
    }

    public static BillingResponse create(Integer responseCode, String debugMessage) {
        // The Integer code is unboxed here, so a null code throws NullPointerException.
        return new BillingResponse(responseCode, debugMessage);
    }
}
