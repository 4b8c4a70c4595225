package unnamed;

/**
 * Told the index to go to.
 */
public interface IndexCallback {
    void onIndex(int index);
}
