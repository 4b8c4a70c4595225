package unnamed;

import android.app.Application;

/** A provider built for the application with its service configuration. */
public final class ProviderImpl {
    public final Application application;
    public final ServiceConfig config;

    public ProviderImpl(Application application, ServiceConfig config) {
        this.application = application;
        this.config = config;
    }
}
