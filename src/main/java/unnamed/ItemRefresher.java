package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows an icon that ViewTagHelper loaded in a tile of a start menu section, unless the section's
 * activity is closing; with crossFade the icon fades in.
 */
public final class ItemRefresher {
    /** What is refreshed; 3 for the icon of a start menu tile. */
    public final byte kind;
    public final StartMenuSectionAdapter adapter;
    public final ImageView imageView;
    public final boolean crossFade;

    public ItemRefresher(byte kind, StartMenuSectionAdapter adapter, ImageView imageView, boolean crossFade) {
        this.kind = kind;
        this.adapter = adapter;
        this.imageView = imageView;
        this.crossFade = crossFade;
    }

    public void onLoaded(Drawable icon) {
        Activity activity = adapter.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        imageView.setImageDrawable(icon);
        if (crossFade) {
            imageView.setAlpha(0f);
            imageView.animate().alpha(1f).setDuration(150L).start();
        }
    }
}
