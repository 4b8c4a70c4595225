package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.IntroActivity;

/**
 * Follows the intro pager. Kind 1 updates the dots, buttons and slideshow for the selected page
 * and plays that page's preview reveal.
 */
public final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    public final IntroActivity activity;
    public final byte kind;

    public IntroPageChangeListener(IntroActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.selectPage(position);
        IntroStepRunnable.revealPage(activity, position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
