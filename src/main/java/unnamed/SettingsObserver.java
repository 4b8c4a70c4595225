/*
 * ContentObserver that forwards every change notification, whether self-caused or not, to a
 * ChangeCallback. The Handler passed to super sets the thread onChange runs on, and the resolver
 * and URI are kept as given.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final ChangeCallback callback;
    public final ContentResolver resolver;
    public final Uri uri;

    @Override
    public final void onChange(boolean selfChange) {
        this.callback.notifyChanged();
    }

    public SettingsObserver(ChangeCallback callback, Handler handler, ContentResolver resolver, Uri uri) {
        super(handler);
        this.callback = callback;
        this.resolver = resolver;
        this.uri = uri;
    }
}
