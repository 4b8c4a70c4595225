package unnamed;

/** A name and a version, such as "Google" and "4.12". */
public final class VersionTag {
    public final String name;
    public final String version;

    public VersionTag(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
