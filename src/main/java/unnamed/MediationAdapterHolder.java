package unnamed;

/** A mediation adapter and the ad that it loaded last. */
public final class MediationAdapterHolder {
    public final Object adapter;
    public MediationAd loadedAd;

    public MediationAdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
