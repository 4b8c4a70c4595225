package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/** Removes the probe file (and its document, if one was made) once the media scanner has seen it. */
public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final TreeDocFile document;
    public final File file;
    public final Activity activity;

    public ScanCompletionListener(TreeDocFile document, File file, Activity activity) {
        this.document = document;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (document != null) {
            document.delete();
        } else {
            file.delete();
        }
    }
}
