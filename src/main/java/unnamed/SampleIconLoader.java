package unnamed;

import android.app.Activity;

import java.util.List;

/** Builds the sample tiles of the desktop style picker from the home screen's shortcuts and the installed apps. */
public final class SampleIconLoader {
    public final Activity activity;
    public final List<TileItem> shortcuts;
    public final MainActivityCallbacks callback;

    public SampleIconLoader(Activity activity, List shortcuts, MainActivityCallbacks callback) {
        this.activity = activity;
        this.shortcuts = shortcuts;
        this.callback = callback;
    }
}
