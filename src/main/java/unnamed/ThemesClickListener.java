package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calroro.w10launcher.activity.ThemesNewActivity;

/**
 * Clicks of the themes screen's header, by kind: 0 the back arrow, 1 the action button (on the
 * profile page "more apps", on the others "set default").
 */
public final class ThemesClickListener implements View.OnClickListener {
    public final ThemesNewActivity activity;
    public final byte kind;

    public ThemesClickListener(ThemesNewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // Goes through the back callback, so the screen closes with its reveal animation.
            activity.getBackDispatcher().onBackPressed();
            return;
        }
        if (activity.viewPager != null && activity.viewPager.getCurrentItem() == 5) {
            openMoreApps();
        } else {
            new DefaultLauncherDialog(activity).show();
        }
    }

    /** Opens the store's list of this publisher's apps, in the store app or else the browser. */
    private void openMoreApps() {
        String publisher = Uri.encode(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/search?q=pub:" + publisher + "&c=apps")));
            } catch (ActivityNotFoundException e2) {
                ToastUtils.makeText(activity, com.protheme.launcher.winx2.launcher.R.string.feature_not_supported, 1).show();
            }
        }
    }
}
