package unnamed;

/** The billing request in use; null while no billing client is connected. */
public final class BillingRegistry {
    public static volatile BillingRequest instance;

    private BillingRegistry() {
    }
}
