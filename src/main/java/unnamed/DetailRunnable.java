package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Runs one step of a detail screen, picked by kind. Kinds 0 and 1 serve more than one screen, so
 * they look at the target's type.
 * <ul>
 * <li>0, WallpaperDetailActivity: the ad prompt was passed over; the screen closes.</li>
 * <li>0, DetailController: slides the widget picker's detail panel up into place once it has been
 * laid out.</li>
 * <li>1, WallpaperDetailActivity: the "applied" state has been shown; the screen closes, through
 * the interstitial when one may be shown.</li>
 * <li>1, ThemeDetailActivity: applies the theme (runs on its own thread).</li>
 * <li>2, ThemeDetailActivity: the ad before the install was passed over; the pending installer is
 * dropped.</li>
 * <li>4, 5, ThemeDetailActivity: applying stopped because the pack could not be unpacked (4) or
 * named no icons (5); the screen becomes usable again and says why.</li>
 * <li>6, ThemeDetailActivity: the theme is applied; the result is set for the theme list and the
 * screen closes, or waits for a showing ad to close it.</li>
 * </ul>
 */
public final class DetailRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public DetailRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                if (target instanceof WallpaperDetailActivity) {
                    ((WallpaperDetailActivity) target).finish();
                    return;
                }
                DetailController detail = (DetailController) target;
                View panel = detail.detailPanel;
                // The panel starts one full height below its place and decelerates into it over
                // the same 340 ms as the back panel's shrink.
                panel.setTranslationY(panel.getHeight());
                panel.animate().translationY(0.0f).setDuration(340L).setInterpolator(new DecelerateInterpolator(2.0f)).start();
                return;
            }
            case 1: {
                if (target instanceof WallpaperDetailActivity) {
                    WallpaperDetailActivity activity = (WallpaperDetailActivity) target;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finishWithAd();
                    }
                    return;
                }
                ((ThemeDetailActivity) target).applyTheme();
                return;
            }
            case 2: {
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                activity.pendingInstaller = null;
                activity.isPendingAction = false;
                return;
            }
            case 4:
            case 5: {
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                activity.isBusy = false;
                activity.progressIndicator.setVisibility(View.GONE);
                activity.applyButton.setEnabled(true);
                int messageId = kind == 4 ? R.string.theme_extract_failed : R.string.theme_no_icons;
                ToastUtils.makeText(activity.activityContext, messageId, 0).show();
                return;
            }
            case 6: {
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                activity.isBusy = false;
                activity.progressIndicator.setVisibility(View.GONE);
                activity.applyButton.setEnabled(true);
                activity.applyButton.setText(activity.activityContext.getString(R.string.applied));
                ToastUtils.makeText(activity.activityContext, R.string.theme_applied, 0).show();
                activity.finishWithResult();
                // isPaused marks the screen as done. While an ad is showing, its close callback
                // finishes the screen (AdCallbackTask kind 3); otherwise it closes now.
                activity.isPaused = true;
                if (!activity.isPendingAction) {
                    activity.finish();
                }
                return;
            }
            default:
                return;
        }
    }
}
