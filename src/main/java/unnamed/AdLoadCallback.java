package unnamed;

import android.app.Activity;
import android.util.Log;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;

/**
 * Hears the outcome of a full-screen ad load. Subclasses override both calls; an instance made
 * with an activity acts by kind: 2 keeps the interstitial of ThemesNewActivity, 3 that of
 * WallpaperDetailActivity, 4 the one that
 * WallpapersActivity preloads, 5 that of the home (MainActivity).
 */
public class AdLoadCallback {
    public final Activity activity;
    public final byte kind;

    protected AdLoadCallback() {
        this.activity = null;
        this.kind = 0;
    }

    public AdLoadCallback(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The ad loaded; ad is the loaded ad. */
    public void onAdLoaded(Object ad) {
        switch (kind) {
            case 2: {
                ThemesNewActivity themesActivity = (ThemesNewActivity) activity;
                LoadedInterstitial interstitial = (LoadedInterstitial) ad;
                themesActivity.interstitialAd = interstitial;
                // Dismissal drops the ad and loads the next one.
                interstitial.setContentCallback(new AdCallbackTask(new ActivityHolder(themesActivity), (byte) 4));
                Log.d("ThemesNewActivity", "Interstitial ad loaded");
                return;
            }
            case 3: {
                WallpaperDetailActivity detailActivity = (WallpaperDetailActivity) activity;
                LoadedInterstitial interstitial = (LoadedInterstitial) ad;
                detailActivity.interstitialAd = interstitial;
                // Dismissal only drops the ad; finishWithAd sets its own callback before showing.
                interstitial.setContentCallback(new AdCallbackTask(new ActivityHolder(detailActivity), (byte) 6));
                return;
            }
            case 5: {
                MainActivity main = (MainActivity) activity;
                LoadedInterstitial interstitial = (LoadedInterstitial) ad;
                main.interstitialAd = interstitial;
                // Dismissal drops the ad and offers to remove ads (AdCallbackTask kind 1).
                interstitial.setContentCallback(new AdCallbackTask(main, (byte) 1));
                return;
            }
            default:
                Log.d("WallpapersActivity", "Interstitial ad loaded");
        }
    }

    /** The load failed with error. */
    public void onAdFailedToLoad(ApiErrorDetails error) {
        switch (kind) {
            case 2:
                ((ThemesNewActivity) activity).interstitialAd = null;
                Log.d("ThemesNewActivity", "Interstitial ad failed to load: " + error.message);
                return;
            case 3:
                ((WallpaperDetailActivity) activity).interstitialAd = null;
                return;
            case 5:
                ((MainActivity) activity).interstitialAd = null;
                return;
            default:
                Log.d("WallpapersActivity", "Interstitial ad failed to load: " + error.message);
        }
    }
}
