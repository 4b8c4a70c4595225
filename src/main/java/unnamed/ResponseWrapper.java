package unnamed;

/** What a mediation adapter hands back once its ad has loaded: the listener its events go to. */
public final class ResponseWrapper {
    public final MediationAdapterListener listener;

    public ResponseWrapper(MediationAdapterListener listener) {
        this.listener = listener;
    }
}
