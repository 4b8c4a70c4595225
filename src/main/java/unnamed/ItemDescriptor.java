package unnamed;

/** Describes an item whose values are stored with it. */
public interface ItemDescriptor {
}
