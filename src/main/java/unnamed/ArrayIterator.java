/*
 * Walks an ArrayMap by index and yields the entry, key or value at each position, chosen by kind.
 * It shares index, lastIndex, expectedModCount and map with ArrayMapIteratorBase, whose initNext
 * and checkForComodification it relies on. next calls checkForComodification before each read, so
 * a map changed since construction is caught before any element is read.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterator extends ArrayMapIteratorBase implements Iterator, MutableIteratorMarker {
    // 0 iterates entries, 1 keys, otherwise values.
    public final byte kind;

    /**
     * lastIndex starts at -1 because no element has been returned yet. The modification count
     * captured here is the baseline that later checks compare against.
     */
    public ArrayIterator(ArrayMap arrayMap, byte b) {
        super(0);
        this.kind = b;
        this.map = arrayMap;
        this.lastIndex = -1;
        this.expectedModCount = arrayMap.modCount;
        initNext();
    }

    @Override // unnamed.ArrayMapIteratorBase, java.util.Iterator
    public final Object next() {
        // Every branch runs the same steps: check for modification, test the index against the map
        // length, advance the index, record lastIndex, then call initNext before returning.
        switch (this.kind) {
            case 0:
                checkForComodification();
                int i = this.index;
                ArrayMap arrayMap = (ArrayMap) this.map;
                if (i < arrayMap.length) {
                    this.index = i + 1;
                    this.lastIndex = i;
                    ArrayMapEntry entry = new ArrayMapEntry(arrayMap, i);
                    initNext();
                    return entry;
                }
                Errors2.throwNoSuchElement();
                return null;
            case 1:
                checkForComodification();
                int i2 = this.index;
                ArrayMap arrayMap2 = (ArrayMap) this.map;
                if (i2 < arrayMap2.length) {
                    this.index = i2 + 1;
                    this.lastIndex = i2;
                    Object key = arrayMap2.keys[i2];
                    initNext();
                    return key;
                }
                Errors2.throwNoSuchElement();
                return null;
            default:
                checkForComodification();
                int i3 = this.index;
                ArrayMap arrayMap3 = (ArrayMap) this.map;
                if (i3 < arrayMap3.length) {
                    this.index = i3 + 1;
                    this.lastIndex = i3;
                    Object[] objArr = arrayMap3.values;
                    // Forces a null check on the values array before indexing it.
                    objArr.getClass();
                    Object obj = objArr[this.lastIndex];
                    initNext();
                    return obj;
                }
                Errors2.throwNoSuchElement();
                return null;
        }
    }
}
