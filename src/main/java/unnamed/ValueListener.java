/*
 * Callback with one method that receives a single result value as an Object.
 */
package unnamed;

public interface ValueListener {
    void onResult(Object value);
}
