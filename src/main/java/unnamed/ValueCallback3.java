/*
 * Single-method callback that receives a CallbackPayload through accept.
 */
package unnamed;

public interface ValueCallback3 {
    void accept(CallbackPayload value);
}
