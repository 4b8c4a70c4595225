package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.background.WallpapersActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Buttons of the wallpapers screen, by kind: 0 back; 1 "more apps", the other apps that can set a
 * wallpaper, offered in a chooser.
 */
public final class WallpapersClickListener implements View.OnClickListener {
    public final WallpapersActivity activity;
    public final byte kind;

    public WallpapersClickListener(WallpapersActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.getBackDispatcher().onBackPressed();
            return;
        }
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_wallpaper_to));
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            ErrorLog.log("WallpapersActivity", e);
        }
    }
}
