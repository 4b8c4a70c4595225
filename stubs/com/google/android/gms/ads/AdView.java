// Stand-in for Google Mobile Ads' AdView (not served here): a banner view. No ads are served in
// this build, so a load posts onAdFailedToLoad with a no-fill error to the listener, as the real
// view reports a load that found no ad; the view itself stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner ad view; its outcome goes to the AdListener set on it. */
public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;
    // A result that arrived while paused; delivered on resume().
    private LoadAdError pendingError;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The banner's size; set before loadAd. */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** The listener that gets the outcome; it may be set after loadAd, before the result. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads a banner. The result comes on the main thread after this call returns, never inside
     * it: here always onAdFailedToLoad with ERROR_CODE_NO_FILL.
     */
    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> deliver(LoadAdError.noFill()));
    }

    private void deliver(LoadAdError error) {
        if (destroyed) {
            return;
        }
        if (paused) {
            pendingError = error;
            return;
        }
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdFailedToLoad(error);
        }
    }

    /** Holds back load results until resume(). */
    public void pause() {
        paused = true;
    }

    /** Delivers a result that came while paused. */
    public void resume() {
        paused = false;
        LoadAdError error = pendingError;
        pendingError = null;
        if (error != null) {
            deliver(error);
        }
    }

    /** Drops pending results and the listener; the view serves nothing afterwards. */
    public void destroy() {
        destroyed = true;
        pendingError = null;
        adListener = null;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
