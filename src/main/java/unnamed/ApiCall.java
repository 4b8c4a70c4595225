/*
 * Base for a prioritized call run against an ApiClient, which reports back through onResult,
 * onFailure and onFinished. The feature and availability queries answer null, false or -1 when the
 * client's registry has no entry for a null key.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
   public final byte priority;

   public ApiCall(int priority) {
      // Narrowed to a byte, so values above 127 wrap: 200 is stored as -56.
      this.priority = (byte)priority;
   }

   public static Status toStatus(RemoteException exception) {
      // A null localized message is appended as the text null, for example DeadObjectException:
      // null; the Status carries code 19.
      String message = new StringBuilder(exception.getClass().getSimpleName()).append(": ").append(exception.getLocalizedMessage()).toString();
      return new Status(19, message, null, null);
   }

   public ApiFeature[] getFeatures(ApiClient client) {
      if (client.registry.get(null) == null) {
         return null;
      }
      ThrowUtils2.fail();
      return null;
   }

   public boolean isAvailable(ApiClient client) {
      if (client.registry.get(null) == null) {
         return false;
      }
      ThrowUtils2.fail();
      return false;
   }

   public int getAvailabilityCode(ApiClient client) {
      if (client.registry.get(null) == null) {
         return -1;
      }
      ThrowUtils2.fail();
      return 0;
   }

   public abstract void onResult(Status status);

   public abstract void onFailure(Exception exception);

   public void onFinished(CompletionSource completionSource, boolean success) {
   }

   public abstract void execute(ApiClient apiClient) throws DeadObjectException;
}
