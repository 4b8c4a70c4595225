package unnamed;

import android.content.Context;

/** A client built from the app context and its configuration. */
public final class ClientInstance {
    public final Context context;
    public final ClientConfig config;

    public ClientInstance(Context context, ClientConfig config) {
        this.context = context;
        this.config = config;
    }
}
