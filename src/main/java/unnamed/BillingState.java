package unnamed;

/** A loaded purchase state; ownerId names the account that owns the purchase. */
public final class BillingState {
    public final long ownerId;

    public BillingState(long ownerId) {
        this.ownerId = ownerId;
    }
}
