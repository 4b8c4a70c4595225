package unnamed;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the storage-access trees that the app holds persisted grants for.
 */
public final class PersistedTrees {

    private PersistedTrees() {
    }

    /**
     * Every persisted tree grant whose folder has a file-system path (see UriPaths.getFullPath),
     * in the order the system lists them.
     */
    public static List<PersistedTree> load(Context context) {
        List<PersistedTree> trees = new ArrayList<>();
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (!DocumentsContract.isTreeUri(uri)) {
                continue;
            }
            String path = UriPaths.getFullPath(context, uri);
            if (path != null) {
                trees.add(new PersistedTree(uri, path,
                        permission.isReadPermission() && permission.isWritePermission()));
            }
        }
        return trees;
    }
}
