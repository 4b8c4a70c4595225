package unnamed;

/**
 * The rewarded ad request that is waiting for an ad. When its time runs out (BackgroundTask2 id
 * 6) its AdPlacementCallback is answered with AdStatus.UNAVAILABLE and the request is cleared.
 */
public final class RewardedAdLoader {
    /** The waiting request, its target an AdPlacementCallback; null when none waits. */
    public static volatile CallbackHolder pendingRequest;

    private RewardedAdLoader() {
    }
}
