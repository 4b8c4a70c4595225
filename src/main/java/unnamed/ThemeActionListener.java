/*
 * Handles clicks on the theme detail screen, picking the action from the kind fixed at
 * construction. Each action works through the held ThemeDetailActivity: it goes back, builds a
 * share intent from its themeItem, or starts a download or the pending action.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;

/**
 * The theme detail screen's buttons, picked by kind: 0 back, 1 share, 2 download the theme's pack,
 * 3 apply the downloaded pack.
 */
public final class ThemeActionListener implements View.OnClickListener {
    public final ThemeDetailActivity activity;
    public final byte kind;

    public ThemeActionListener(ThemeDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0, 1 and 2 reaches default and runs the pending action, so kind 3
        // and any unknown value act the same.
        switch (kind) {
            case 0:
                activity.handleBackPressed();
                return;
            case 1: {
                // The shared text is the theme's name and the app's Play Store page.
                String name = activity.themeItem != null && activity.themeItem.name != null ? activity.themeItem.name + "\n" : "";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Example: a theme named X shares "X", then a line break and the store link built
                // from this app's package name. With no theme or no name, only the link is shared.
                intent.putExtra(Intent.EXTRA_TEXT, name + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                try {
                    // A null title leaves the chooser's heading to the system. If starting the
                    // chooser throws, a long toast is shown instead of a crash.
                    activity.startActivity(Intent.createChooser(intent, null));
                } catch (Exception e) {
                    ToastUtils.makeText(activity, R.string.feature_not_supported, 1).show();
                }
                return;
            }
            case 2:
                // Without a theme or an icon pack the click does nothing. Otherwise the target is
                // <id>.zip in the app's external theme_packs folder; for example, pack id 42
                // becomes theme_packs/42.zip.
                if (activity.themeItem != null && activity.themeItem.iconPack != null) {
                    activity.startThemeDownload(new File(activity.getExternalFilesDir("theme_packs"), activity.themeItem.iconPack.id + ".zip"));
                }
                return;
            default:
                activity.startPendingAction();
        }
    }
}
