package unnamed;

import android.net.Uri;

/**
 * A sound that MainActivity can set as a default ringtone: its title and its content uri.
 */
public final class RingtoneEntry {
    public String title;
    public Uri uri;
}
