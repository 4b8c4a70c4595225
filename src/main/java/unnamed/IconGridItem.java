package unnamed;

/**
 * One cell of the change-icon picker: an icon of the applied icon pack (resId, a drawable of the
 * pack's package) or of the applied local theme (themeIconName, looked up by name), at position
 * index of the candidate list.
 */
public final class IconGridItem {
    public final int kind;
    public final int resId;
    public final int index;
    public final String name;
    /** Name of the local theme icon; null for an icon pack drawable. */
    public final String themeIconName;

    public IconGridItem(int kind, int resId, int index, String name, String themeIconName) {
        this.kind = kind;
        this.resId = resId;
        this.index = index;
        this.name = name;
        this.themeIconName = themeIconName;
    }
}
