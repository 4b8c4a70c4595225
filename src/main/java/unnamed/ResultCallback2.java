/*
 * Callback with separate paths for a successful result and a failure.
 */
package unnamed;

public interface ResultCallback2 {
    void onError(Throwable th);

    void onSuccess(Object obj);
}
