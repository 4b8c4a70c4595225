/*
 * Binder interface: register a response callback for a request, and query status.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteOverlayService extends IInterface {
   void registerCallback(RequestParams request, ResponseCallback callback);

   ServiceStatus getStatus();
}
