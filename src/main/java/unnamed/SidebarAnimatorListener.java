package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Each frame of the settings sidebar's open or close animation: the sidebar takes the animated
 * width, and the "remove ads" label and the section names fade in while it opens and out while it
 * closes.
 */
public final class SidebarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LauncherSettingsActivity activity;
    public final LinearLayout sidebar;
    public final View removeAdsText;
    public final ListView quickAccessList;

    public SidebarAnimatorListener(LauncherSettingsActivity activity, LinearLayout sidebar, View removeAdsText,
            ListView quickAccessList) {
        this.activity = activity;
        this.sidebar = sidebar;
        this.removeAdsText = removeAdsText;
        this.quickAccessList = quickAccessList;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = sidebar.getLayoutParams();
        params.width = (Integer) animation.getAnimatedValue();
        sidebar.setLayoutParams(params);
        float fraction = animation.getAnimatedFraction();
        float alpha = activity.sidebarExpanded ? fraction : 1.0f - fraction;
        removeAdsText.setAlpha(alpha);
        for (int i = 0; i < quickAccessList.getChildCount(); i++) {
            View name = quickAccessList.getChildAt(i).findViewById(R.id.tv_quick_access);
            if (name != null) {
                name.setAlpha(alpha);
            }
        }
    }
}
