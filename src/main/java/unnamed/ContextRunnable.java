package unnamed;

import android.content.Context;
import android.content.Intent;

/** Kind 9: opens the Bluetooth settings, where the user can switch Bluetooth when the app may not. */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final byte kind;

    public ContextRunnable(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            try {
                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                ErrorLog.log("Util", e);
            }
        }
    }
}
