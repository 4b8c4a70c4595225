package unnamed;

import android.util.Log;

/**
 * A consent update made in the background failed; the consent row simply stays hidden, so the
 * error is only logged.
 */
public final class FormErrorListener implements ConsentFailureListener {
    public final byte kind;

    public FormErrorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentFailure(String message) {
        Log.w("ConsentInfo", "Consent update failed: " + message);
    }
}
