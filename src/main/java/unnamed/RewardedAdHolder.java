package unnamed;

/** Holds the mediation adapter that loaded a rewarded ad. */
public final class RewardedAdHolder {
    public final Object adapter;

    public RewardedAdHolder(Object adapter) {
        this.adapter = adapter;
    }
}
