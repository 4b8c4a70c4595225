package unnamed;

import android.os.Handler;

import androidx.viewpager.widget.PagerAdapter;

import com.calroro.w10launcher.util.CustomViewPager;

/**
 * Flips the desktop pager one page in direction (-1 left, 1 right) while a drag rests at that
 * edge (kind 3). As long as the finger stays in the edge zone, it flips again every second.
 */
public final class PagerEdgeRunnable implements Runnable {
    public final PermissionDialogTask pagerHost;
    public final int direction;
    public final byte kind;

    public PagerEdgeRunnable(PermissionDialogTask pagerHost, int direction, byte kind) {
        this.pagerHost = pagerHost;
        this.direction = direction;
        this.kind = kind;
    }

    @Override
    public void run() {
        PermissionDialogTask host = this.pagerHost;
        if (host.edgeRunnable != this) {
            return;
        }
        host.edgeRunnable = null;
        CustomViewPager pager = host.getPager();
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        if (adapter == null || host.edgeDirection != direction) {
            return;
        }
        int next = pager.getCurrentItem() + direction;
        if (next < 0 || next >= adapter.getCount()) {
            return;
        }
        pager.setCurrentItem(next, true);
        host.edgeRunnable = this;
        ((Handler) host.handler).postDelayed(this, 1000L);
    }
}
