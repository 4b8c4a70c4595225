package unnamed;

import android.content.Context;

/** Shows a loaded rewarded ad. */
public interface RewardedAdPresenter {
    void show(boolean immersive, Context context, AdShowListener listener) throws AdShowException;
}
