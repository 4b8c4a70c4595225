package unnamed;

import android.content.Context;

/**
 * Loads the purchase state. Billing is not part of this build, so no purchase is ever on record:
 * the state is always unpaid (null).
 */
public final class BillingRequest {

    public static BillingState load(Context context) {
        context.getClass();
        return null;
    }
}
