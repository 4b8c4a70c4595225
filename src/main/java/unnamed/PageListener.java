package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.model.ImageItem;

/**
 * Follows a pager by kind: 0 shows the name of the image on show in the image viewer (target the
 * BackgroundTask that set the viewer's pager up).
 */
public final class PageListener implements ViewPager.OnPageChangeListener {
    public final Object target;
    public final byte kind;

    public PageListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (kind == 0) {
            ImageViewerActivity activity = (ImageViewerActivity) ((TaskRunnable5) ((BackgroundTask) target).target).target;
            if (position >= 0 && position < activity.imageList.size()) {
                activity.nameView.setText(activity.imageList.get(position).name);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
