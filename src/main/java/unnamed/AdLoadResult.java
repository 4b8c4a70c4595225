package unnamed;

/** What an ad load gave back: the listener that heard of the loaded ad. */
public final class AdLoadResult {
    public final MediationAdListener listener;

    public AdLoadResult(MediationAdListener listener) {
        this.listener = listener;
    }
}
