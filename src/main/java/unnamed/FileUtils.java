package unnamed;

import android.app.Activity;
import android.content.Context;
import android.provider.DocumentsContract;
import android.view.Window;

/** Helpers of the file explorer for opening documents and for the window it shows in. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * True for a storage-tree document that the provider lets the app write: the app that opens
     * it may edit it, so it is started for a result.
     */
    public static boolean requiresResult(DocumentFile document) {
        if (!(document instanceof TreeDocFile)) {
            return false;
        }
        TreeDocFile file = (TreeDocFile) document;
        long flags = ToastUtils.queryLong(file.context, file.uri,
                DocumentsContract.Document.COLUMN_FLAGS, 0L);
        return (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0;
    }

    /** Gives the status and navigation bars of the context's window the colour. */
    public static void applySystemBarColor(Context context, int color) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            if (window != null) {
                window.setStatusBarColor(color);
                window.setNavigationBarColor(color);
            }
        }
    }
}
