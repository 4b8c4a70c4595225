package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * A single document named by its content URI; its details are read from the provider through
 * context when asked for.
 */
public final class DocumentInfo {
    public final Context context;
    public final Uri uri;

    public DocumentInfo(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
