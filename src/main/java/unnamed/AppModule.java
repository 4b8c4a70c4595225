package unnamed;

import android.content.Context;

/** The application-level module: the context that the app's services are built with. */
public final class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
