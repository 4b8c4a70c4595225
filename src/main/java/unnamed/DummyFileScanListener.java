package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * A new folder shows up for other apps (and over USB) only once the media scanner has seen a file
 * in it. When the scan of the placeholder file is done, the file is deleted and scanned again so
 * that the media store drops it too.
 */
public class DummyFileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;
    public final File file;

    public DummyFileScanListener(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        file.delete();
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
    }
}
