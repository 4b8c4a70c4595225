/*
 * Binder callback interface receiving ResponseInfoParcel results plus a separate completion call.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback4 extends IInterface {

    void onResult(ResponseInfoParcel response);

    void onDone();
}
