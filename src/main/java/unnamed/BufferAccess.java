/*
 * Interface for an indexed item store exposing count, capacity, state, item lookup by index,
 * removal and index search.
 */
package unnamed;

public interface BufferAccess
    {
    public int    getCount();

    public BufferItem getItemAt(int index);

    public BufferState          getState();

    public int          getCapacity();

    public BufferItem getIterator();

    public int          removeAt(int viewType);

    public int          indexOfItem(
        int i);
    }
