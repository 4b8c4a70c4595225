package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.format.Formatter;

import com.calroro.w10launcher.model.FileListEntry;
import com.protheme.launcher.winx2.launcher.R;

import java.text.DateFormat;

/**
 * The properties of a file (name, location, size and date modified) in a dialog, and the
 * argument and state checks that throw when a condition fails.
 */
public final class FileInfoDialog {

    private FileInfoDialog() {
    }

    /**
     * Shows entry's properties over activity; the location is the entry's file path, or its
     * document URI when it has no file.
     */
    public static void show(Activity activity, FileListEntry entry) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        String location = entry.getFile() != null ? entry.getFile().getAbsolutePath()
                : entry.getDocumentUri() != null ? entry.getDocumentUri().toString() : "";
        String modified = entry.getLastModified() != null
                ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(entry.getLastModified())
                : "";
        String message = activity.getString(R.string.file_location, location) + "\n"
                + activity.getString(R.string.file_size, Formatter.formatFileSize(activity, entry.getSize())) + "\n"
                + activity.getString(R.string.file_date_modified, modified);
        new AlertDialog.Builder(activity)
                .setTitle(entry.getName())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Throws IllegalArgumentException unless expression holds. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalStateException unless expression holds. */
    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
