package unnamed;

import android.os.Bundle;

/** The result of an ad request, sent back to the remote ad service as a bundle. */
public final class AdResult {
    public final int code;
    public final String message;

    public AdResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Bundle asData() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("message", message);
        return bundle;
    }
}
