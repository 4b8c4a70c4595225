package unnamed;

/**
 * An icon load for an image view: the view, the tag it must still carry when the icon arrives, and
 * what runs when there is no icon.
 */
public final class IconLoadRequest {
    public final Object tag;
    public final Object target;
    public final Object onMissing;

    public IconLoadRequest(Object tag, Object target, Object onMissing) {
        this.tag = tag;
        this.target = target;
        this.onMissing = onMissing;
    }
}
