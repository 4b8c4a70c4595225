package unnamed;

/** Something whose position in a list can change; IndexedCallback is told the new index. */
public interface IndexSource {
}
