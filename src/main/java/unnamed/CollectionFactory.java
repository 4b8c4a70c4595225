package unnamed;

/** Makes a new empty collection or map. */
public interface CollectionFactory {
    Object create();
}
