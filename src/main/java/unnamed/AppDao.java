package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FcmBroadcastProcessor;

/**
 * Several roles in one class; despite the name none of them touches the database.
 * <ul>
 * <li>the result of arranging slots along a row: positions holds the start offset of each slot
 * and sizes its width, index for index;</li>
 * <li>a request deduplicator: pendingRequests maps each key to the request still running for it;
 * callers lock this object while they change the map;</li>
 * <li>a save relay: listener is told about the saved file.</li>
 * </ul>
 */
public final class AppDao {
    public int[] positions;
    public int[] sizes;
    public Object pendingRequests;
    public Object listener;

    /**
     * The flag only selects this overload and is not stored.
     */
    public AppDao(int[] positions, int[] sizes, boolean ignored) {
        this.positions = positions;
        this.sizes = sizes;
    }

    /**
     * Hands a messaging event intent to the app's FirebaseMessagingService again, after starting
     * the service was refused; firebase-messaging binds to the service where it cannot be started.
     * The result is the delivery's code. foreground tells whether the broadcast came in as a
     * foreground one; this firebase-messaging version delivers both kinds the same way.
     */
    public static AsyncResult dispatch(Context context, Intent intent, boolean foreground) {
        return new TaskAsyncResult(new FcmBroadcastProcessor(context).startMessagingService(context, intent));
    }
}
