package unnamed;

/**
 * A request for an icon, picked by kind. Kind 7 asks for a themed app icon: the app's package and
 * launcher activity, and a flag telling whether the icon is the app's own (adaptive, or of the
 * current user). uri is the address of an icon loaded by uri, null when it is asked by app.
 */
public final class IconRequest {
    public final byte kind;
    public final String packageName;
    public final String activityName;
    public final Object uri;
    public final boolean flag;

    public IconRequest(byte kind, String packageName, String activityName, Object uri, boolean flag) {
        this.kind = kind;
        this.packageName = packageName;
        this.activityName = activityName;
        this.uri = uri;
        this.flag = flag;
    }
}
