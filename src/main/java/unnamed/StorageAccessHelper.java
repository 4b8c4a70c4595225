package unnamed;

import android.app.Activity;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Finds the storage-access grant that backup and restore use: the persisted read and write grant
 * on the backup folder (LauncherUtil.getBackupDirectory), picked by its folder name.
 */
public final class StorageAccessHelper {

    private StorageAccessHelper() {
    }

    /** The tree uri of the persisted grant on the backup folder, or null when there is none. */
    public static Uri getPersistedTreeUri(Activity activity) {
        String folderName = LauncherUtil.getBackupDirectory(activity).getName();
        for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (!permission.isReadPermission() || !permission.isWritePermission()
                    || !DocumentsContract.isTreeUri(uri) || uri.getPath() == null) {
                continue;
            }
            if (new File(uri.getPath()).getName().equals(folderName)) {
                return uri;
            }
        }
        return null;
    }
}
