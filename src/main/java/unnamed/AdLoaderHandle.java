package unnamed;

import android.content.Context;

/** An ad loader ready to load: the context and the loader behind it. */
public final class AdLoaderHandle {
    public final Context context;
    public final AdLoaderAdapter loader;

    public AdLoaderHandle(Context context, AdLoaderAdapter loader) {
        this.context = context;
        this.loader = loader;
    }
}
