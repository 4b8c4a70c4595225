/*
 * Binder-style callback interface with a readiness signal and a string result.
 */
package unnamed;

import android.os.IInterface;

public interface IResultCallback extends IInterface {
    void onReady();

    void onResult(String value);
}
