package unnamed;

import android.net.Uri;

/** What a StreamSource is asked to open. */
public final class SourceRequest {
    public final Uri uri;

    public SourceRequest(Uri uri) {
        this.uri = uri;
    }
}
