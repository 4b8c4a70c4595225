/*
 * Contract for an ad source: it reports a name, type and config, receives input events, and loads
 * banner, interstitial or id-specific ads, each load returning an AdLoadResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

public interface AdProvider {
    String getName();

    int getType();

    void onInputEvent(InputEvent event);

    AdLoadResult loadBannerView(Context context, View container, Activity activity);

    AdLoadResult loadInterstitial(Context context);

    AdLoadResult loadAdById(Context context, String id, View container);

    AdConfig getConfig();
}
