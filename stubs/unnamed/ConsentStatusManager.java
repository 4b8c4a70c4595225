// Stand-in for the consent information of Google's User Messaging Platform
// (com.google.android.ump.ConsentInformation) under the name the app's copy uses; the consent SDK
// is not served here. Consent is never required: an update request marks the information ready,
// stores the privacy options status NOT_REQUIRED and reports success, and no form is offered.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStatusManager {
    /** Holds the stored consent state; readers take "privacy_options_requirement_status". */
    public static final class Store {
        public final SharedPreferences preferences;

        Store(Context context) {
            this.preferences = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
        }
    }

    public final Object lock = new Object();
    public boolean ready;
    public final Store store;

    public ConsentStatusManager(Context context) {
        this.store = new Store(context.getApplicationContext());
    }

    /** Updates the consent information for params; onSuccess runs on the caller's thread. */
    public void requestUpdate(Activity activity, ConsentRequestParams params, ConsentListener onSuccess, ConsentFailureListener onFailure) {
        store.preferences.edit().putString("privacy_options_requirement_status", "NOT_REQUIRED").apply();
        synchronized (lock) {
            ready = true;
        }
        onSuccess.refreshConsentStatus();
    }
}
