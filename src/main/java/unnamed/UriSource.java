package unnamed;

import android.content.Context;

/** A file picked by uri; its path is resolved with this context. */
public final class UriSource {
    public final Context context;

    public UriSource(Context context) {
        this.context = context;
    }
}
