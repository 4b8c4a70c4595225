package unnamed;

import android.os.Process;
import android.os.UserHandle;

/**
 * One user profile (the main user or a work profile) with its serial number. App keys of other
 * profiles end in "/" and the serial, which is how LauncherUtils2.isItemAvailable finds the
 * profile again; keys of the current user stay as they are.
 */
public class UserProfile {
    public final long serial;
    public final UserHandle handle;

    public UserProfile(long serial, UserHandle handle) {
        this.serial = serial;
        this.handle = handle;
    }

    /** The profile's handle, or the current user's when none was given. */
    public UserHandle getUserHandle() {
        return handle != null ? handle : Process.myUserHandle();
    }

    public boolean isCurrentUser() {
        return handle == null || Process.myUserHandle().equals(handle);
    }

    /** name for the current user; name + "/" + serial for any other profile. */
    public String withUserSerial(String name) {
        if (isCurrentUser()) {
            return name;
        }
        return name + "/" + serial;
    }
}
