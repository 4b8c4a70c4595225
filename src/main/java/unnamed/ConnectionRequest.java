package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

/** A request for a connection to the manager's service; told once it is connected. */
public interface ConnectionRequest {
    void onServiceConnected(ComponentName name, IBinder binder);
}
