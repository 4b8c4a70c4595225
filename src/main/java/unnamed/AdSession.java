package unnamed;

/** One ad session with its counts. */
public final class AdSession {
    public final Object config;

    public AdSession(AdConfigData config) {
        this.config = config;
    }
}
