package unnamed;

/** A mapping that a typed value is built from. */
public interface Mapping {
}
