package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Share button of the wallpaper detail screen (kind 7): sends the wallpaper's title and picture
 * link through the system share sheet. The button is disabled while the sheet opens, so a double
 * tap opens it once.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final WallpaperDetailActivity activity;
    public final View button;
    public final byte kind;

    public ShareClickListener(WallpaperDetailActivity activity, View button, byte kind) {
        this.activity = activity;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String link = activity.imageUrl;
        if (link == null) {
            ToastUtils.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        String title = activity.wallpaperTitle;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, title != null ? title + "\n" + link : link);
        button.setEnabled(false);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        } catch (Exception e) {
            ErrorLog.log("WallpaperDetailActivity", e);
            ToastUtils.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        } finally {
            button.setEnabled(true);
        }
    }
}
