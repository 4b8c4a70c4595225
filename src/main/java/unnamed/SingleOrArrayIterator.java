/*
 * Iterates in both directions over either an Object array (kind 0) or one value (kind 1), moving
 * the index inherited from BaseIterator.
 */
package unnamed;

public final class SingleOrArrayIterator extends BaseIterator {
  public final byte kind;
  public final Object value;

  public SingleOrArrayIterator(Object[] array, int offset, int remaining) {
    super(offset, remaining);
    this.kind = 0;
    this.value = array;
  }

  /**
   * Passes 1 as the second base argument, for the single element.
   */
  public SingleOrArrayIterator(int offset, Object single) {
    super(offset, 1);
    this.kind = 1;
    this.value = single;
  }

  @Override
  public final Object next() {
    byte kind = this.kind;
    Object value = this.value;
    switch (kind) {
      case 0:
        if (this.hasNext()) {
          // Reads at the current index and then advances, while previous steps back first and then
          // reads, so next followed by previous returns the same element.
          return ((Object[]) value)[this.index++];
        } else {
          Errors2.noSuchElement();
          return null;
        }
      default:
        if (this.hasNext()) {
          // For a single value only the index moves; the same object comes back each time.
          ++this.index;
          return value;
        } else {
          Errors2.noSuchElement();
          return null;
        }
    }
  }

  @Override
  public final Object previous() {
    byte kind = this.kind;
    Object value = this.value;
    switch (kind) {
      case 0:
        if (this.hasPrevious()) {
          return ((Object[]) value)[--this.index];
        } else {
          Errors2.noSuchElement();
          return null;
        }
      default:
        if (this.hasPrevious()) {
          --this.index;
          return value;
        } else {
          Errors2.noSuchElement();
          return null;
        }
    }
  }
}
