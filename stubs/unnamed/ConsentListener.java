// Stand-in for com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
// (Google's consent SDK, not served here) under the name the app's copy uses.
package unnamed;

public interface ConsentListener {
    /** The consent information was updated; its status can be read now. */
    void refreshConsentStatus();
}
