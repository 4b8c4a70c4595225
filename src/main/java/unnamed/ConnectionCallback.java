package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

/** Told when a bound service has connected. */
public interface ConnectionCallback {
    void onConnected(ComponentName name, IBinder binder);
}
