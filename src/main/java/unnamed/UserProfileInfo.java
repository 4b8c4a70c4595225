package unnamed;

import android.os.Process;
import android.os.UserHandle;

/**
 * A user profile (main user or work profile) with its serial number, used to key apps per user.
 */
public final class UserProfileInfo {

    public final long serialNumber;
    public final UserHandle userHandle;

    public UserProfileInfo(long serialNumber, UserHandle userHandle) {
        this.serialNumber = serialNumber;
        this.userHandle = userHandle;
    }

    /** True if this profile is the user the launcher runs as. */
    public boolean isCurrentUser() {
        return Process.myUserHandle().equals(userHandle);
    }

    /** The key of an app for this profile: the key itself for the current user, else tagged with the serial. */
    public String buildKey(String key) {
        return isCurrentUser() ? key : key + "#" + serialNumber;
    }
}
