package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calroro.w10launcher.home.HomeScreenView;

import java.util.ArrayList;

/**
 * Two roles share this class.
 *
 * As a page load callback it carries the page, the serial of the load it belongs to and the
 * activity. Results that arrive for an older serial are dropped, because a newer load has replaced
 * them.
 *
 * As a full-screen ad it is the base of a loaded interstitial: load and loadInterstitial request
 * one, and execute shows it. This build has no ad network, so every request reports "no fill" to
 * its load callback, which keeps the screens on their no-ad path.
 */
public class Callback {
    /** Error code of a request that returned no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    public final HomeScreenView homeScreen;
    public final int serial;
    public final Activity activity;

    public Callback(HomeScreenView homeScreen, int serial, Activity activity) {
        this.homeScreen = homeScreen;
        this.serial = serial;
        this.activity = activity;
    }

    /**
     * For subclasses that stand for a loaded ad; they carry no page.
     */
    protected Callback() {
        this.homeScreen = null;
        this.serial = 0;
        this.activity = null;
    }

    /**
     * Requests a full-screen ad for adUnitId. The outcome goes to callback on the main thread.
     */
    public static void load(Context context, String adUnitId, ResourceWrapper request, AdLoadCallback callback) {
        reportNoFill(adUnitId, callback);
    }

    /**
     * Requests an interstitial for adUnitId. callback hears the outcome on the main thread when it
     * is a load callback; any other callback has nothing to be told.
     */
    public static void loadInterstitial(Context context, String adUnitId, ResourceWrapper request, Object callback) {
        if (callback instanceof AdLoadCallback) {
            reportNoFill(adUnitId, (AdLoadCallback) callback);
        } else {
            Log.d("Ads", "Interstitial " + adUnitId + " not loaded: no ad network");
        }
    }

    private static void reportNoFill(String adUnitId, AdLoadCallback callback) {
        if (callback == null) {
            return;
        }
        final ApiErrorDetails error = new ApiErrorDetails(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN, null, null);
        Log.d("Ads", "Ad " + adUnitId + " not loaded: no ad network");
        // Posted rather than called, so the callback never runs inside the caller's load call.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    /**
     * Shows a loaded ad over activity. A subclass that stands for a loaded ad does the showing;
     * a page load callback has no ad to show, and no request here ever loads one.
     */
    public void execute(Activity activity) {
        Log.d("Ads", "No loaded ad to show");
    }

    /**
     * The icons of the page's items have been loaded: the page rebinds its views, counts as loaded,
     * and runs the actions that waited for the load, then its load listener.
     */
    public void onIconsLoaded(ArrayList items) {
        HomeScreenView page = this.homeScreen;
        // A result for a superseded load is ignored.
        if (page == null || serial != page.loadSerial) {
            return;
        }
        page.refreshAll();
        page.loaded = true;
        // Actions are copied out first, since one of them may queue another.
        ArrayList<Runnable> pending = new ArrayList<>(page.pendingAfterLayout);
        page.pendingAfterLayout.clear();
        for (Runnable action : pending) {
            action.run();
        }
        Runnable listener = page.loadListener;
        if (listener != null) {
            listener.run();
        }
    }
}
