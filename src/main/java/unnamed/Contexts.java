package unnamed;

import android.content.Context;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * The Android context that composables use.
 */
public final class Contexts {

    private Contexts() {
    }

    /** The context for content composed by the composer scope: the application, which hosts all of it. */
    public static Context current(Scope3 scope) {
        return FileExplorerApp.getInstance();
    }
}
