/*
 * Compares two items for sorting according to the kind chosen at construction; kind 25 is the only
 * one handled, and any other kind throws on the first comparison.
 */
package unnamed;

import com.calroro.w10launcher.model.AppDetail;

import java.util.Comparator;

/**
 * Orders list items, picked by kind: 25 AppDetail by label, ignoring case (a null label counts
 * as empty).
 */
public final class ItemComparator implements Comparator {
    public final byte kind;

    public ItemComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (kind) {
            case 25: {
                AppDetail appA = (AppDetail) obj1;
                AppDetail appB = (AppDetail) obj2;
                String labelA = appA.label != null ? appA.label : "";
                String labelB = appB.label != null ? appB.label : "";
                // Case is folded character by character, so "apps" and "Apps" compare as 0, and a
                // null label sorts before every non-empty one.
                return String.CASE_INSENSITIVE_ORDER.compare(labelA, labelB);
            }
            default:
                throw new IllegalStateException("No comparator of kind " + kind);
        }
    }
}
