package unnamed;

import android.app.Application;

/** The app-wide component behind the app view model. */
public final class AppComponent {
    public final Application application;

    public AppComponent(Application application) {
        this.application = application;
    }
}
