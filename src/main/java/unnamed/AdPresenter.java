package unnamed;

import android.content.Context;

/** Shows a loaded interstitial ad. */
public interface AdPresenter {
    void showInterstitial(boolean muteAudio, Context activity, AdListener listener) throws AdShowException;
}
