package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.calroro.w10launcher.activity.IntroActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Steps of the intro picked by kind. Kind 0 plays the reveal of the page shown first; kinds 1, 2
 * and 3 ask for the storage, notification and location permissions of the permissions page.
 */
public final class IntroStepRunnable implements Runnable {
    public final IntroActivity activity;
    public final byte kind;

    public IntroStepRunnable(IntroActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Reveals the preview of the page at position, if that page has one and its view has been
     * made. The view is found by the position the pager adapter tags it with.
     */
    public static void revealPage(IntroActivity activity, int position) {
        IntroPage page = activity.pages.get(position);
        View pageView = activity.viewPager.findViewWithTag(position);
        if (page.revealId == 0 || pageView == null) {
            return;
        }
        // With animations turned off in the system settings the preview just appears.
        activity.revealPreview(pageView, page.anchorId, R.id.intro_hint, page.revealId,
                page.previewId == R.id.preview_customize, !ValueAnimator.areAnimatorsEnabled());
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                if (!activity.isFinishing()) {
                    revealPage(activity, activity.viewPager.getCurrentItem());
                }
                break;
            }
            case 1: {
                ActivityCompat.requestPermissions(activity, MainActivity.storagePermissions, 1);
                break;
            }
            case 2: {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 2);
                break;
            }
            default: {
                ActivityCompat.requestPermissions(activity, MainActivity.locationPermissions, 3);
                break;
            }
        }
    }
}
