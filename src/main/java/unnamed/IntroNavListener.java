package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.calroro.w10launcher.activity.IntroActivity;

/**
 * The intro's buttons. Kind 0 (next) moves one page on, and on the last page ends the intro; kind
 * 1 (skip) ends it at once. Ending marks the intro as done and closes it.
 */
public final class IntroNavListener implements View.OnClickListener {
    public final IntroActivity activity;
    public final byte kind;

    public IntroNavListener(IntroActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            int current = activity.viewPager.getCurrentItem();
            if (current < activity.pages.size() - 1) {
                activity.viewPager.setCurrentItem(current + 1, true);
                return;
            }
        }
        SharedPreferences.Editor edit = LauncherUtils.getPrefs(activity).edit();
        edit.putBoolean("isIntroPending", false);
        edit.apply();
        activity.finish();
    }
}
