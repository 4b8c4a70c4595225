package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

/**
 * A loaded native ad: the view it is shown in (null until associated), the recorder its clicks
 * go to, and whether its video plays muted.
 */
public final class AdController {
    public AdViewHolder adView;
    public ClickRecorder clickRecorder;
    public boolean muted;
    /** Where the interstitial shows; null until one is attached. */
    public AdDisplay display;

    public AdController(ClickRecorder clickRecorder) {
        this.clickRecorder = clickRecorder;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** The scale type of the first image among the ad view's assets; null when it shows none. */
    public ImageView.ScaleType getScaleType() {
        if (adView == null) {
            return null;
        }
        Map<String, View> assets = adView.getAssetViews();
        if (assets == null) {
            return null;
        }
        for (View view : assets.values()) {
            if (view instanceof ImageView) {
                return ((ImageView) view).getScaleType();
            }
        }
        return null;
    }
}
