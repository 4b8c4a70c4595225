/*
 * Mutable holder for a version number and four strings, with no behaviour.
 */
package unnamed;

public final class ConfigEntry {
    public int version;
    public String name;
    public String url;
    public String path;
    public String label;
}
