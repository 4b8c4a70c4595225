package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Looks up the thumbnail of a media item. */
public interface ThumbnailSource {
    Cursor queryThumbnail(Uri uri);
}
