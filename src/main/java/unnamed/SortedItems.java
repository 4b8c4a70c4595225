/*
 * Copies a collection's elements into an array, checks them, sorts them with the shared
 * NaturalOrder comparator and wraps the sorted array as an ItemList.
 */
package unnamed;

import java.util.Arrays;

public final class SortedItems {

    public static final NaturalOrder comparator = new NaturalOrder();

    /**
     * the sorted items
     */
    public final ItemList items;

    static {
        ItemListIterator emptyIterator = ItemList.EMPTY_ITERATOR;
        new SortedItems(ItemCollection.EMPTY);
        String text = TextConstants.DEFAULT_VALUE;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public SortedItems(ItemCollection items) {
        ItemListIterator emptyIterator = ItemList.EMPTY_ITERATOR;
        Object[] collectionArray = (items == null ? CollectionUtils.toList(items.listIterator(0)) : items).toArray();
        int collectionLength = collectionArray.length;
        // the elements are checked for null before they are sorted and wrapped
        ArrayChecks.checkElementsNotNull(collectionArray, collectionLength);
        // The sort works on the array returned by toArray, not on the passed collection, and
        // Arrays.sort on objects is stable, so equal elements keep their input order.
        Arrays.sort(collectionArray, comparator);
        this.items = ItemList.fromArray(collectionArray, collectionLength);
    }
}
