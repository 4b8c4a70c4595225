/*
 * Callback that receives a new index together with the source it came from.
 */
package unnamed;

public interface IndexedCallback {
    void onIndexChanged(IndexSource source, int newIndex);
}
