// Stand-in for com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
// (Google's consent SDK, not served here); the form error is passed as its message.
package unnamed;

public interface ConsentFailureListener {
    void onConsentFailure(String message);
}
