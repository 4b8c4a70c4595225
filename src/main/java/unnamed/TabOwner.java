package unnamed;

/** The holder of the tabs a TabConfig describes. */
public interface TabOwner {
}
