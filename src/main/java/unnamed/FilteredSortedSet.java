/*
 * Presents a sorted set as only those elements that pass a predicate, reading through to the
 * unfiltered set held by FilteringCollection on every call. Range views wrap the matching range of
 * the backing set with the same predicate, so they stay filtered and use the same comparator.
 * first scans forward in sorted order, while last walks backward by repeatedly shrinking a head
 * set.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteringCollection implements SortedSet {
   @Override
   public final Comparator comparator() {
      return ((SortedSet)this.unfiltered).comparator();
   }

   @Override
   public final Object first() {
      Iterator iterator = this.unfiltered.iterator();
      // getClass forces a NullPointerException if the iterator is null.
      iterator.getClass();

      Object element;
      do {
         if (!iterator.hasNext()) {
            // No element passed: this reports through Errors2.noSuchElement and returns null only
            // if that call returns.
            Errors2.noSuchElement();
            return null;
         }

         element = iterator.next();
      } while(!this.predicate.test(element));

      return element;
   }

   @Override
   public final SortedSet headSet(Object toElement) {
      return new FilteredSortedSet(((SortedSet)this.unfiltered).headSet(toElement), this.predicate);
   }

   @Override
   public final Object last() {
      SortedSet remaining = (SortedSet)this.unfiltered;

      Object element;
      while(true) {
         element = remaining.last();
         if (this.predicate.test(element)) {
            break;
         }

         // headSet excludes element itself, so each rejected last element is dropped. If none
         // pass, last() on the emptied head set throws NoSuchElementException.
         remaining = remaining.headSet(element);
      }

      return element;
   }

   @Override
   public final SortedSet subSet(Object fromElement, Object toElement) {
      return new FilteredSortedSet(((SortedSet)this.unfiltered).subSet(fromElement, toElement), this.predicate);
   }

   @Override
   public final SortedSet tailSet(Object fromElement) {
      return new FilteredSortedSet(((SortedSet)this.unfiltered).tailSet(fromElement), this.predicate);
   }

   public FilteredSortedSet(Collection collection, ElementPredicate predicate) {
      super(collection, predicate);
   }
}
