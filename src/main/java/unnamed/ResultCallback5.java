/*
 * Binder-facing callback that delivers a ResponseInfoParcel result and, separately, signals
 * completion.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback5 extends IInterface {
    void deliverResult(ResponseInfoParcel result);

    void notifyComplete();
}
