/*
 * Iterator over exactly one item. The first next returns the item and marks it consumed.
 */
package unnamed;

public final class SingleItemIterator extends BaseIterator {
    public boolean consumed;
    public final Object item;

    public SingleItemIterator(Object item) {
        super((byte) 2);
        this.item = item;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.item;
        }
        // A second call to next throws through Errors2; the null return below is not reached if
        // that call throws.
        Errors2.throwNoSuchElement();
        return null;
    }
}
