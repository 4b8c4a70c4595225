package unnamed;

import android.content.Context;

/**
 * Gives the consent information of the process: the one instance that ComponentLocator shares
 * with the launcher, so the settings screen and the launcher see the same state.
 */
public final class ConsentProvider {
    public final Context context;

    public ConsentProvider(Context context) {
        this.context = context;
    }

    public Object get() {
        return ComponentLocator.of(context).consentFactory.create();
    }
}
