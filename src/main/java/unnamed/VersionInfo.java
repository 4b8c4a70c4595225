/*
 * Holds a three-part version number and prints it as dotted text.
 */
package unnamed;

/** A major.minor.micro version. */
public final class VersionInfo {
    public final int major;
    public final int minor;
    public final int micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public String toString() {
        // For example 4, 12, 0 prints as "4.12.0".
        return major + "." + minor + "." + micro;
    }
}
