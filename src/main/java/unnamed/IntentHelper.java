package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Fires the pending intents of notifications and their actions.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    /**
     * Sends pendingIntent from context, with fillIn merged into its intent (may be null). A
     * notification without an intent has nothing to send.
     */
    public static void send(Context context, PendingIntent pendingIntent, Intent fillIn) throws PendingIntent.CanceledException {
        if (pendingIntent == null) {
            return;
        }
        pendingIntent.send(context, 0, fillIn);
    }
}
