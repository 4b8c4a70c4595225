/*
 * Runs with a recycle-bin summary, its total size and its last-modified time. It builds a message
 * of up to three lines and shows it in an OK-only dialog on the callback's activity. Nothing is
 * shown when that activity is finishing or destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.format.DateFormat;

import com.protheme.launcher.winx2.launcher.R;

import java.util.Date;

/** Shows the recycle bin's properties (contents, size, last change) once they are gathered. */
public final class FileDetailsUpdate implements Runnable {
    public final IconLoadCallback callback;
    public final String summary;
    public final long size;
    public final long lastModified;

    public FileDetailsUpdate(IconLoadCallback callback, String summary, long size, long lastModified) {
        this.callback = callback;
        this.summary = summary;
        this.size = size;
        this.lastModified = lastModified;
    }

    @Override
    public void run() {
        Activity activity = callback.activity;
        // The dialog needs a live activity window, so a result that arrives after the user has
        // left is dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        // With a null summary the message starts directly with the size line.
        if (summary != null) {
            message.append(summary).append('\n');
        }
        message.append(activity.getString(R.string.properties_size, LauncherUtil.formatFileSize(size)));
        // A missing recycle bin has no modification time to show.
        if (lastModified != 0) {
            // lastModified is epoch milliseconds; the date and time parts use the user's locale
            // formats and are joined by a space.
            Date date = new Date(lastModified);
            message.append('\n').append(activity.getString(R.string.properties_modified,
                    DateFormat.getDateFormat(activity).format(date) + " " + DateFormat.getTimeFormat(activity).format(date)));
        }
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle(R.string.recycle_bin)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
