package unnamed;

/** The value a MapNode holds; MapNode compares it by identity. */
public interface EntryValue {
}
