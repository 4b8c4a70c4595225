package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * A storage-access tree that the user granted to the app and that survives restarts: its URI, the
 * folder it stands for, and whether the grant allows both reading and writing.
 */
public class PersistedTree {
    public final Uri treeUri;
    public final String basePath;
    public final File baseDir;
    public final boolean readWrite;

    public PersistedTree(Uri treeUri, String basePath, boolean readWrite) {
        this.treeUri = treeUri;
        this.basePath = basePath;
        this.baseDir = new File(basePath);
        this.readWrite = readWrite;
    }
}
