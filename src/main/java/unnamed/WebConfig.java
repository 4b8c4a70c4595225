package unnamed;

/** The version of the web view component: major and minor. */
public final class WebConfig {
    public final int majorVersion;
    public final int minorVersion;

    public WebConfig(int majorVersion, int minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }
}
