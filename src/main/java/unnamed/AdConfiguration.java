package unnamed;

/**
 * The configuration that came with a loaded ad; for now whether its clicks may be opened natively.
 */
public final class AdConfiguration {
    public final boolean nativeOpenEnabled;

    public AdConfiguration(boolean nativeOpenEnabled) {
        this.nativeOpenEnabled = nativeOpenEnabled;
    }

    public boolean isNativeOpenEnabled() {
        return nativeOpenEnabled;
    }
}
