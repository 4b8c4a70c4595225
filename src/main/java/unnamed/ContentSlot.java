package unnamed;

/**
 * How a staggered grid splits its width into columns: at least columns slots.
 */
public class ContentSlot {
    public final int columns;

    public ContentSlot(int columns) {
        this.columns = columns;
    }
}
