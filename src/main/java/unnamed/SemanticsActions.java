package unnamed;

/**
 * The semantics action keys that autofill reads from a node's config: each marks a node that can
 * be clicked, long-clicked, focused or edited.
 */
public final class SemanticsActions {
    public static final PropertyKey Reserved = new PropertyKey("Reserved", false);
    public static final PropertyKey Clickable = new PropertyKey("OnClick", false);
    public static final PropertyKey LongClickable = new PropertyKey("OnLongClick", false);
    public static final PropertyKey Focusable = new PropertyKey("RequestFocus", false);
    public static final PropertyKey Editable = new PropertyKey("SetText", false);

    private SemanticsActions() {
    }
}
