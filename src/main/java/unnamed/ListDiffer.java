/*
 * Holds an old and a new element vector read at one shared offset, along with its owner and
 * holder, and answers whether the items at two indices count as the same.
 */
package unnamed;

public final class ListDiffer {
    public int offset;
    public final ElementChain owner;
    public ElementVector newList;
    public ElementVector oldList;
    public ChainNode holder;
    public boolean reversed;

    public ListDiffer(ElementChain owner, ChainNode holder, int offset, ElementVector oldList, ElementVector newList, boolean reversed) {
        this.owner = owner;
        this.holder = holder;
        this.offset = offset;
        this.oldList = oldList;
        this.newList = newList;
        this.reversed = reversed;
    }

    /**
     * Both indices are shifted by offset; the result is true when the items are equal or merely
     * share a runtime class, and false only when they differ in both.
     */
    public final boolean isSameItem(int oldIndex, int newIndex) {
        ChainElement oldItem = (ChainElement)this.oldList.get(this.offset + oldIndex);
        ChainElement newItem = (ChainElement)this.newList.get(this.offset + newIndex);
        boolean same;
        if (!ObjectUtils.areEqual(oldItem, newItem) && oldItem.getClass() != newItem.getClass()) {
            same = false;
        } else {
            same = true;
        }

        return same;
    }
}
