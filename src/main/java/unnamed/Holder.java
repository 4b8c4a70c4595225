/*
 * Wraps one HeldItem in a final field that never changes.
 */
package unnamed;

public final class Holder {
    public final HeldItem value;

    public Holder(HeldItem item) {
        this.value = item;
    }
}
