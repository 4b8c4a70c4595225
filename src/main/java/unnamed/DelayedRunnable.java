package unnamed;

import android.content.Intent;

import com.calroro.w10launcher.activity.IntroActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.SplashActivity;

/**
 * The splash screen's delayed steps. Kind 0 ends the splash wait and schedules the forward; kind
 * 1 opens the home screen (on the first launch with the intro over it) and closes the splash.
 */
public final class DelayedRunnable implements Runnable {
    public final SplashActivity activity;
    public final byte kind;

    public DelayedRunnable(SplashActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                activity.scheduleLaunch();
                break;
            }
            default: {
                // Stopped or detached since the forward was posted: scheduleLaunch defers it to
                // the next onStart instead.
                if (!activity.canProceed()) {
                    activity.scheduleLaunch();
                    break;
                }
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The first launch opens the intro over the home screen, which holds back its
                // dialogs while "isIntroPending" stays set (the intro clears it when it ends).
                if (LauncherUtils.isFirstLaunch(activity)) {
                    LauncherUtils.getPrefs(activity).edit().putBoolean("isIntroPending", true).apply();
                    activity.startActivities(new Intent[] {intent, new Intent(activity, IntroActivity.class)});
                } else {
                    activity.startActivity(intent);
                }
                activity.finish();
                break;
            }
        }
    }
}
