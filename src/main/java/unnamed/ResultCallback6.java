/*
 * Binder interface delivering named events with a Bundle and an origin, or errors.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback6 extends IInterface {
    void dispatchEvent(String name, Bundle data, String origin);

    void reportError(String message);
}
