package unnamed;

import android.content.Context;

/**
 * Built by its factory (PayloadHolder.get) from the application context, the backend
 * configuration and the clock, each pulled from its provider at that moment. Hidden apps
 * themselves are kept by HiddenAppDao.
 */
public final class AppHideDao {
    public final Context context;
    public final BackendConfig config;
    public final ClockSource clock;

    public AppHideDao(Context context, BackendConfig config, ClockSource clock) {
        this.context = context;
        this.config = config;
        this.clock = clock;
    }
}
