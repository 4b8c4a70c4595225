/*
 * Exposes the values of a map as a collection: reads and removals go to the backing map, and
 * adding is rejected. The kind byte fixed at construction selects, on each call, how backing is
 * cast and which of the map's operations are used. Several methods fall back to
 * AbstractCollection, which works through size and iterator. For kind 0, single and bulk removals
 * first call checkMutable on the map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

// Kind 0 is backed by an ArrayMap, any other kind by a SingletonMap.
public final class ValuesView extends AbstractCollection implements Collection, CollectionMarker {
   public final byte kind;
   public final Object backing;

   public ValuesView(Object backing, byte kind) {
      this.kind = kind;
      this.backing = backing;
   }

   @Override
   public final boolean add(Object object) {
      // Adding is refused for every kind, since a value cannot be inserted without a key.
      switch(this.kind) {
      case 0:
      default:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public boolean addAll(Collection collection) {
      switch(this.kind) {
      // getClass throws NullPointerException for a null argument before the refusal is reached.
      case 0:
         collection.getClass();
         throw new UnsupportedOperationException();
      default:
         // AbstractCollection.addAll calls add for each element, so a non-empty argument throws
         // here too, while an empty one returns false.
         return super.addAll(collection);
      }
   }

   @Override
   public final void clear() {
      switch(this.kind) {
      case 0:
         ((ArrayMap)this.backing).clear();
         break;
      default:
         ((SingletonMap)this.backing).clear();
         break;
      }

   }

   @Override
   public final boolean contains(Object object) {
      switch(this.kind) {
      case 0:
         return ((ArrayMap)this.backing).containsValue(object);
      default:
         return ((SingletonMap)this.backing).containsValue(object);
      }
   }

   @Override
   public boolean isEmpty() {
      switch(this.kind) {
      case 0:
         return ((ArrayMap)this.backing).isEmpty();
      default:
         // The base isEmpty compares size() with zero.
         return super.isEmpty();
      }
   }

   @Override
   public final Iterator iterator() {
      switch(this.kind) {
      case 0:
         ArrayMap arrayMap = (ArrayMap)this.backing;
         return new ArrayIterator(arrayMap, (byte)2);
      default:
         SingletonMap map = (SingletonMap)this.backing;
         // Each call builds a fresh array of eight slots for the new iterator.
         IteratorSlot[] slots = new IteratorSlot[8];

         for(int i = 0; i < 8; ++i) {
            slots[i] = new IteratorSlotImpl((byte)2);
         }

         return new SingletonMapIterator(map, slots);
      }
   }

   @Override
   public boolean remove(Object object) {
      switch(this.kind) {
      case 0:
         ArrayMap map = (ArrayMap)this.backing;
         map.checkMutable();
         // Only the first index that indexOfValue finds is removed, so other entries with an equal
         // value remain.
         int index = map.indexOfValue(object);
         boolean removed;
         if (index < 0) {
            removed = false;
         } else {
            map.removeAt(index);
            removed = true;
         }

         return removed;
      default:
         // Falls back to AbstractCollection, which searches with the iterator and removes through
         // it.
         return super.remove(object);
      }
   }

   @Override
   public boolean removeAll(Collection collection) {
      switch(this.kind) {
      case 0:
         collection.getClass();
         ((ArrayMap)this.backing).checkMutable();
         // The base implementation walks this view's iterator and removes matching values through
         // it.
         return super.removeAll(collection);
      default:
         return super.removeAll(collection);
      }
   }

   @Override
   public boolean retainAll(Collection collection) {
      switch(this.kind) {
      case 0:
         collection.getClass();
         ((ArrayMap)this.backing).checkMutable();
         return super.retainAll(collection);
      default:
         return super.retainAll(collection);
      }
   }

   @Override
   public final int size() {
      switch(this.kind) {
      case 0:
         // Reads the map's size field directly rather than calling a method.
         return ((ArrayMap)this.backing).size;
      default:
         return ((SingletonMap)this.backing).size;
      }
   }
}
