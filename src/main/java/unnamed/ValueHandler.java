/*
 * Callback that receives one value along with a StateHolder.
 */
package unnamed;

public interface ValueHandler {
  void accept(Object value, StateHolder holder);
}
