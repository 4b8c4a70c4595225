package unnamed;

import android.widget.LinearLayout;

/**
 * An item laid out in a weighted row at a position; SortComparator type 10 orders these by the
 * weight of their layout params, then by position.
 */
public class WeightedItem {
    public final Holder holder;
    public final int position;

    public WeightedItem(LinearLayout.LayoutParams params, int position) {
        this.holder = new Holder(params);
        this.position = position;
    }

    public int position() {
        return position;
    }

    /**
     * The layout params the item's view is laid out with.
     */
    public static final class Holder {
        public final LinearLayout.LayoutParams params;

        public Holder(LinearLayout.LayoutParams params) {
            this.params = params;
        }
    }
}
