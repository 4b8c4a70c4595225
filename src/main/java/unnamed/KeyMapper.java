package unnamed;

/** Maps an object to the key under which it is grouped or compared. */
public interface KeyMapper {
    Object keyOf(Object obj);
}
