package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the launcher's files live: rootDir is the root of the shared external storage.
 */
public final class FileStore {
    public static final File rootDir = Environment.getExternalStorageDirectory();
}
