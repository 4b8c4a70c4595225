package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Outcome of the file explorer's banner (kind 0): a failed load empties and hides the container,
 * a loaded banner lets the container wrap it.
 */
public final class BannerAdListener extends AdListener {
    public final ViewGroup container;
    public final byte kind;

    public BannerAdListener(ViewGroup container, byte kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.requestLayout();
    }
}
