/*
 * Builds a plain-text ACTION_SEND intent from the detail screen's link and optional title, then
 * opens the chooser. A one-shot Application lifecycle callback enables the button again when this
 * activity resumes. The callback unregisters itself then, when the activity is destroyed, or when
 * the chooser fails to start.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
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
        // Without a link there is nothing to share, so the user gets an error toast and the button
        // stays enabled.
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
        // With a title, the text is the title, a newline, then the link; without one it is the
        // link alone.
        intent.putExtra(Intent.EXTRA_TEXT, title != null ? title + "\n" + link : link);
        button.setEnabled(false);
        final Application app = activity.getApplication();
        final Application.ActivityLifecycleCallbacks reenable = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    // Resuming means the chooser has closed and this screen is in front again, so
                    // sharing is allowed again.
                    button.setEnabled(true);
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Unregistering on destroy keeps the callback from outliving the screen if it
                // never resumes.
                if (a == activity) {
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        };
        // The callback is registered before startActivity, so the resume that follows the chooser
        // cannot be missed.
        app.registerActivityLifecycleCallbacks(reenable);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        } catch (Exception e) {
            // When no chooser opens there is no resume to wait for, so the callback is removed and
            // the button enabled at once.
            app.unregisterActivityLifecycleCallbacks(reenable);
            button.setEnabled(true);
            ErrorLog.log("WallpaperDetailActivity", e);
            ToastUtils.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
