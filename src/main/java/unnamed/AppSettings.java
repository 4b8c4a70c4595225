/*
 * Plain mutable holder for one app's hidden and visible flags, sort position, identity fields and
 * title.
 */
package unnamed;

public final class AppSettings {
    public boolean hidden = false;
    public boolean visible = true;
    public int sortOrder;
    public String className;
    public String packageName;
    public String userId;
    public String title = "";
}
