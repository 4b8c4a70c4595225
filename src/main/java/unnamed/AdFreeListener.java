package unnamed;

/**
 * Told by the ad-free hour dialog once a watched rewarded ad has started an ad-free hour.
 */
public interface AdFreeListener {
    void onAdFreeStarted();
}
