package unnamed;

import java.util.List;

/**
 * The list that holds a repeated field of a lite message.
 */
public interface ProtoList extends List {
    /** A mutable copy of this list with room for capacity elements. */
    ProtoList withCapacity(int capacity);
}
