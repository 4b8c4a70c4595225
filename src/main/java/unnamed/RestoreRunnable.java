/*
 * Runs one backup, check or restore on the calling thread and always posts an outcome back, since
 * a thrown exception counts as false. Each path picks the tree or the plain folder through
 * useTree, and all copying goes through copy, which closes both streams.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Backup and restore of the launcher's data (its database files and preference files) in the
 * backup folder, run on a worker thread; the outcome goes to FlashFeatureTask on the UI thread
 * with the same kind: 0 backs up, 1 looks for a backup, 2 restores. Above Android 10 the folder is
 * reached through its persisted tree grant (StorageAccessHelper), below it as a plain folder.
 * Preference files (".xml") go back to shared_prefs, every other file to databases.
 */
public final class RestoreRunnable implements Runnable {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public RestoreRunnable(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        boolean result;
        try {
            // Only 0 and 1 are matched, so every other kind, not just 2, runs a restore.
            switch (kind) {
                case 0:
                    result = backup();
                    break;
                case 1:
                    result = hasBackup();
                    break;
                default:
                    result = restore();
                    break;
            }
        } catch (Exception e) {
            ErrorLog.log("RestoreRunnable", e);
            result = false;
        }
        if (kind == 0) {
            activity.runOnUiThread(activity::hideLoading);
        }
        // Both posts go to the UI thread's queue in order, so the loading indicator hides before
        // the result is handled.
        activity.runOnUiThread(new FlashFeatureTask(kind, this, result));
    }

    private boolean useTree() {
        // This is true from API 30 (Android 11) onward, so Android 10 itself still uses the plain
        // folder.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    private TreeDocFile backupTree() {
        Uri uri = StorageAccessHelper.getPersistedTreeUri(activity);
        // Null when no tree grant is stored, and every caller turns that into false.
        return uri == null ? null : DocumentFile.fromTreeUri(activity, uri);
    }

    /** The database files and the preference files of the app. */
    private File[] dataFiles() {
        Context context = activity.getApplicationContext();
        File[] databases = context.getDatabasePath(FileExplorerApp.DATABASE_NAME).getParentFile().listFiles();
        File[] prefs = new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        // listFiles returns null for a missing or unreadable directory, and that counts as zero
        // files here. With 3 database files and 2 preference files the array holds 5, databases
        // first.
        int dbCount = databases == null ? 0 : databases.length;
        int prefCount = prefs == null ? 0 : prefs.length;
        File[] all = new File[dbCount + prefCount];
        if (dbCount > 0) {
            System.arraycopy(databases, 0, all, 0, dbCount);
        }
        if (prefCount > 0) {
            System.arraycopy(prefs, 0, all, dbCount, prefCount);
        }
        return all;
    }

    private File restoreTarget(String name) {
        Context context = activity.getApplicationContext();
        // Only the name's suffix decides: settings.xml goes to shared_prefs, while launcher.db
        // goes to the database folder.
        if (name.endsWith(".xml")) {
            return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), name);
        }
        return context.getDatabasePath(name);
    }

    private boolean backup() throws IOException {
        File[] files = dataFiles();
        if (files.length == 0) {
            return false;
        }
        if (useTree()) {
            TreeDocFile tree = backupTree();
            if (tree == null) {
                return false;
            }
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                DocumentFile old = tree.findFile(file.getName());
                // Deleting the earlier copy first leaves one document per name instead of adding
                // to what an old backup left.
                if (old != null) {
                    old.delete();
                }
                TreeDocFile copy = tree.createFile("application/octet-stream", file.getName());
                // A failed create stops the backup with false, but files already copied in this
                // loop stay in the folder.
                if (copy == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(file)) {
                    // copy closes both streams itself, and a null stream from openOutputStream
                    // makes it throw IOException, which run turns into false.
                    copy(in, activity.getContentResolver().openOutputStream(copy.uri));
                }
            }
            return true;
        }
        File dir = LauncherUtil.getBackupDirectory(activity);
        // The folder is created on first use, and failing to create it is a failed backup.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        for (File file : files) {
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    // FileOutputStream truncates, so a same-named file from an earlier backup is
                    // overwritten.
                    copy(in, new FileOutputStream(new File(dir, file.getName())));
                }
            }
        }
        return true;
    }

    private boolean hasBackup() {
        if (useTree()) {
            TreeDocFile tree = backupTree();
            // Any entry in the folder counts as a backup, and its contents are not checked.
            return tree != null && tree.listFiles().length > 0;
        }
        File[] files = LauncherUtil.getBackupDirectory(activity).listFiles();
        return files != null && files.length > 0;
    }

    private boolean restore() throws IOException {
        boolean restored = false;
        if (useTree()) {
            TreeDocFile tree = backupTree();
            if (tree == null) {
                return false;
            }
            for (DocumentFile file : tree.listFiles()) {
                // The target path is built from the name, so directories and unnamed documents are
                // skipped.
                if (file.isFile() && file.getName() != null) {
                    try (InputStream in = activity.getContentResolver().openInputStream(((TreeDocFile) file).uri)) {
                        copy(in, new FileOutputStream(restoreTarget(file.getName())));
                    }
                    restored = true;
                }
            }
            return restored;
        }
        File[] files = LauncherUtil.getBackupDirectory(activity).listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, new FileOutputStream(restoreTarget(file.getName())));
                }
                restored = true;
            }
        }
        return restored;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Content resolver opens can return null, so a missing stream becomes an IOException here
        // instead of a NullPointerException later.
        if (in == null || out == null) {
            throw new IOException("Stream not available");
        }
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Closing in finally releases the streams even when a read or write throws.
            in.close();
            out.close();
        }
    }
}
