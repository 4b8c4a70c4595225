package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs each file that the media scanner has finished with. kind 0 follows a paste of the clipboard,
 * kind 1 the scan of a single new or changed file.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final byte kind;

    public MediaScanListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (kind == 0) {
            Log.i("i16", "Scanned pasted file " + path + " -> " + uri);
        } else {
            Log.i("Util", "Scanned " + path + " -> " + uri);
        }
    }
}
