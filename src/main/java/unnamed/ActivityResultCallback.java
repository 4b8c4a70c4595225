/*
 * Ends a pending MainActivity request when a result arrives. switchingField decides how obj is
 * read: 0 casts it to DrawingSize and any other value casts it to Throwable.
 */
package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

public final class ActivityResultCallback implements ResultCallback7 {
    public final byte switchingField;
    public final MainActivity receiver;
    public final int id;

    public ActivityResultCallback(MainActivity activity, int id, byte switchingField) {
        this.switchingField = switchingField;
        this.receiver = activity;
        this.id = id;
    }

    @Override
    public final void onResult(Object obj) {
        // Success and failure finish the request the same way
        switch (this.switchingField) {
            case (byte) 0: {
                // The cast throws ClassCastException if obj does not match switchingField. The
                // value is then left unread, and only the stored id reaches onRequestFinished.
                DrawingSize drawingSize = (DrawingSize) obj;
                boolean active = MainActivity.isActive;
                this.receiver.onRequestFinished(this.id);
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                boolean active = MainActivity.isActive;
                this.receiver.onRequestFinished(this.id);
                return;
            }
        }
    }
}
