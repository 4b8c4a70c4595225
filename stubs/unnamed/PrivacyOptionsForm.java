// Stand-in for the consent form of Google's User Messaging Platform
// (com.google.android.ump.ConsentForm) under the name the app's copy uses; the consent SDK is not
// served here. Consent is never required and no form is loaded, so show() has nothing to display
// and reports at once that the form was closed without an error.
package unnamed;

import android.app.Activity;

public final class PrivacyOptionsForm {

    /** Learns when the form is closed; errorMessage is null when it closed normally. */
    public interface DismissListener {
        void onFormDismissed(String errorMessage);
    }

    /** Shows the form over activity; listener learns when it is closed. */
    public void show(Activity activity, DismissListener listener) {
        listener.onFormDismissed(null);
    }
}
