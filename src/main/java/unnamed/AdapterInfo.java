package unnamed;

/** An installed mediation adapter: its name, its version and its SDK's version (null if unknown). */
public final class AdapterInfo {
    public final String name;
    public final VersionInfo version;
    public final VersionInfo sdkVersion;

    public AdapterInfo(String name, VersionInfo version, VersionInfo sdkVersion) {
        this.name = name;
        this.version = version;
        this.sdkVersion = sdkVersion;
    }
}
