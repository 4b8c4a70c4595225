package unnamed;

/**
 * View tag of a square child of a desktop page, laid out at the page's origin with this side
 * length in pixels.
 */
public final class SizeTag {
    public final int size;

    public SizeTag(int size) {
        this.size = size;
    }
}
