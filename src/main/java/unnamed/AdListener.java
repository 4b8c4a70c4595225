package unnamed;

/**
 * Hears the events of one ad: loaded, failed to load, opened, clicked, counted as an impression,
 * closed. Each event does nothing here; a listener overrides the events it cares about.
 */
public abstract class AdListener {
    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The user came back to the app after the ad had opened an overlay. */
    public void onAdClosed() {
    }

    /** The load ended without an ad; error says why. */
    public void onAdFailedToLoad(ApiErrorDetails error) {
    }

    /** The ad was counted as seen. */
    public void onAdImpression() {
    }

    /** An ad has been received. */
    public void onAdLoaded() {
    }

    /** The ad opened an overlay that covers the screen. */
    public void onAdOpened() {
    }
}
