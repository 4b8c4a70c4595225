package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The ad listener of the start menu's native ad (kind 1): a failed load ends the loading state;
 * of the home's banner (kind 2): a failed load hides the banner container.
 */
public final class AdListenerImpl extends AdListener {
    public final MainActivity activity;
    public final byte kind;

    public AdListenerImpl(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (kind == 2) {
            new ActivityRunnable(activity, (byte) 9).run();
            return;
        }
        activity.startMenuAdLoading = false;
    }
}
