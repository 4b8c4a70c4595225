package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.IOException;

/**
 * Creates an empty file in a folder of the file explorer, by kind: 2 creates it off the UI thread
 * (through the storage-access tree where plain file access is refused) and hands the outcome back
 * to the UI thread, 0 then reloads the folder and scans the new file, 1 reports the failure.
 */
public final class CreateFileTask implements Runnable {
    public final FileListFragment fragment;
    public final File folder;
    public final Activity context;
    public final String name;
    public final byte kind;

    public CreateFileTask(FileListFragment fragment, File folder, Activity context, String name, byte kind) {
        this.fragment = fragment;
        this.folder = folder;
        this.context = context;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void run() {
        File file = new File(folder, name);
        switch (kind) {
            case 0:
                fragment.loadDirectory(folder, file);
                LauncherUtil.scanMediaFile(context, file);
                return;
            case 1:
                ToastUtils.makeText(context, R.string.fm_file_not_created, Toast.LENGTH_SHORT).show();
                return;
            default: {
                // An empty name or an existing entry is not overwritten.
                boolean created = false;
                if (!name.isEmpty() && !file.exists()) {
                    try {
                        created = file.createNewFile();
                    } catch (IOException | SecurityException e) {
                        created = false;
                    }
                    if (!created) {
                        DocumentFile tree = LauncherUtil.findSafDocument(context, folder);
                        created = tree != null && tree.createFile("*/*", name) != null;
                    }
                }
                fragment.runOnUiThreadSafely(new CreateFileTask(fragment, folder, context, name,
                        created ? (byte) 0 : (byte) 1));
            }
        }
    }
}
