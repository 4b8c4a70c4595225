package unnamed;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * The file explorer's storage settings: the internal storage root and the sort field chosen in the
 * sort menu (saved under "sort.field" as "name", "mtime" or "size").
 */
public class StorageSettings {
    public final Context context;

    public StorageSettings(Context context) {
        this.context = context;
    }

    /** The internal shared storage, the root of drive C. */
    public File getRootDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /** The sort field code: 1 name, 2 modified time, 3 size; name when none was chosen. */
    public int getSortField() {
        String field = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("sort.field", "name");
        if ("mtime".equals(field)) {
            return 2;
        }
        if ("size".equals(field)) {
            return 3;
        }
        return 1;
    }
}
