package unnamed;

/**
 * A closed range of floats, start to end.
 */
public final class ValueRange {
    public final float start;
    public final float end;
    /** When the range is paged: the current page, its offset fraction and the page count. */
    public int current;
    public float fraction;
    public int count;

    public ValueRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public int getCurrent() {
        return current;
    }

    public float getFraction() {
        return fraction;
    }

    public int getCount() {
        return count;
    }
}
