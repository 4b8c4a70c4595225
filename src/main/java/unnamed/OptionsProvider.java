package unnamed;

import android.content.Context;

/** Gives the loader options in use and shows the full-screen ad that a loaded ad holds. */
public interface OptionsProvider {
    LoaderOptions getOptions();

    void showInterstitial(boolean flag, Context context, InterstitialListener interstitialListener);
}
