package unnamed;

import android.content.Context;
import android.net.Uri;

/** Opens the document that a content:// or file:// URI names, to read its size and date. */
public final class UriMetadataResolver {

    private UriMetadataResolver() {
    }

    public static DocumentInfo resolve(Context context, Uri uri) {
        return new DocumentInfo(context, uri);
    }
}
