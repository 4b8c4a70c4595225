package unnamed;

/** Makes a new object when a pool is empty. */
public interface ObjectFactory {
    Object create();
}
