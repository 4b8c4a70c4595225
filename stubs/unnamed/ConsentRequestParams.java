// Stand-in for com.google.android.ump.ConsentRequestParameters (Google's consent SDK, not served
// here) under the name the app's copy uses: the parameters of a consent information update.
package unnamed;

public final class ConsentRequestParams {
    public ConsentRequestParams() {
    }
}
