package unnamed;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.util.CustomViewPager;

import java.util.HashMap;

/**
 * The drag of one icon on a desktop page: what is dragged, its floating copy, the cell it
 * hovers, the folder it would drop into, and the delayed reorder of the icons under it. The
 * page's touch handling drives it; start begins it on a long press.
 */
public final class DragController {
    public final HomeScreenView page;
    public TileItem item;
    public View view;
    /** The tile view the drag started from; it can never be its own drop target. */
    public View sourceView;
    /** True once the finger has moved past slop and the floating copy is shown. */
    public boolean dragging;
    public DragSession session;
    /** Root that holds the floating copy, so that it can cross pages; null uses the page. */
    public ViewGroup overlayRoot;
    /** Pager host of a drag that may cross pages; null when the page is not in the pager. */
    public PermissionDialogTask pagerHost;
    public TileItem folderTarget;
    public TileRect hoverCell;
    public TileRect pendingCell;
    public float pendingRawX;
    public float pendingRawY;
    public boolean overTaskbar;
    public float downX;
    public float downY;
    public float lastRawX;
    public float lastRawY;
    public final float slop;
    /** Raw pixels the finger must move on one cell before the reorder is scheduled again. */
    public final float moveThreshold;
    public final ResultCallback reorderRunnable;
    public final PointF touchPoint = new PointF();
    public final Rect floatingBounds = new Rect();

    public DragController(HomeScreenView page) {
        this.page = page;
        this.slop = page.touchSlop;
        this.moveThreshold = page.getResources().getDisplayMetrics().density * 8.0F;
        this.reorderRunnable = new ResultCallback(this, (byte) 3);
    }

    /**
     * Begins dragging item, shown by view, from the page point where the finger went down. The
     * floating copy appears once the finger moves past slop.
     */
    public void start(View view, TileItem item, float downX, float downY) {
        if (this.item != null) {
            cancel();
        }
        this.item = item;
        this.view = view;
        this.sourceView = view;
        this.downX = downX;
        this.downY = downY;
        this.dragging = false;
        this.hoverCell = null;
        this.pendingCell = null;
        this.folderTarget = null;
        this.overTaskbar = false;
        this.overlayRoot = null;
        this.pagerHost = null;
        Activity activity = page.getHostActivity();
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            overlayRoot = (ViewGroup) main.getWindow().getDecorView();
            ViewPager pager = main.viewPager;
            if (pager instanceof CustomViewPager && main.pagerAdapter != null) {
                HashMap<Integer, HomeScreenView> pages = new HashMap<>();
                SparseArray<HomeScreenView> live = main.pagerAdapter.pages;
                for (int i = 0; i < live.size(); i++) {
                    pages.put(live.keyAt(i), live.valueAt(i));
                }
                pagerHost = new PermissionDialogTask(new DragHost(main, pages), page, (CustomViewPager) pager);
            }
        }
    }

    /** Stops a pending reorder; the icons stay where they are. */
    public void cancelReorder() {
        page.removeCallbacks(reorderRunnable);
        pendingCell = null;
    }

    /**
     * Shows the drop highlight at the hovered cell while the drag is over this page's grid, and
     * clears it otherwise.
     */
    public void refreshPlaceholder() {
        TileItem item = this.item;
        TileRect hover = this.hoverCell;
        if (!dragging || item == null || hover == null || overTaskbar || folderTarget != null || !onSourcePage()) {
            page.setDropTarget(null);
            return;
        }
        page.setDropTarget(hover.withSpan(item.cell.spanX, item.cell.spanY));
    }

    /** Over the taskbar the floating copy shrinks to a taskbar icon; elsewhere it is full size. */
    public void updateHover() {
        DragSession session = this.session;
        if (session != null && session.image != null) {
            float scale = overTaskbar ? 0.6F : 1.0F;
            session.image.animate().scaleX(scale).scaleY(scale).setDuration(120L).start();
        }
        if (overTaskbar) {
            page.setDropTarget(null);
        }
    }

    /** Ends the hover state: the copy goes back to full size and no folder is lit. */
    public void endHover() {
        DragSession session = this.session;
        if (session != null && session.image != null) {
            session.image.animate().scaleX(1.0F).scaleY(1.0F).setDuration(120L).start();
        }
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof AppTileLabel) {
                ((AppTileLabel) child).setFolderPlate(false);
            }
        }
    }

    /**
     * The folder or app the dragged icon would drop into. An app grows a little while hovered
     * (dropping makes a folder), a folder lights up.
     */
    public void setFolderTarget(TileItem target) {
        TileItem old = this.folderTarget;
        if (old == target) {
            return;
        }
        if (old != null) {
            if (old.type == 1) {
                setTargetScale(old, 1.0F);
            } else {
                AppTileLabel oldView = page.viewFor(old);
                if (oldView != null) {
                    oldView.setFolderPlate(false);
                }
            }
        }
        this.folderTarget = target;
        if (target != null) {
            if (target.type == 1) {
                setTargetScale(target, 1.15F);
            } else {
                AppTileLabel view = page.viewFor(target);
                if (view != null) {
                    view.setFolderPlate(true);
                }
            }
        }
    }

    public void setTargetScale(TileItem target, float scale) {
        View view = page.viewFor(target);
        if (view != null) {
            view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
        }
    }

    /** The floating copy's screen bounds; false while it is not shown. */
    public boolean getFloatingBounds(Rect out) {
        DragSession session = this.session;
        return session != null && session.getBounds(out);
    }

    /** Aborts the drag: the copy goes away and the icon shows again where it was. */
    public void cancel() {
        if (item == null) {
            return;
        }
        cancelReorder();
        if (folderTarget != null) {
            setFolderTarget(null);
        }
        endHover();
        View view = this.view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        finish();
    }

    /** Ends the drag and leaves the drag mode of the page and the pager. */
    public void finish() {
        cancelReorder();
        DragSession session = this.session;
        if (session != null) {
            session.dismiss();
            this.session = null;
        }
        PermissionDialogTask pagerHost = this.pagerHost;
        if (pagerHost != null) {
            if (pagerHost.edgeRunnable != null) {
                ((android.os.Handler) pagerHost.handler).removeCallbacks((Runnable) pagerHost.edgeRunnable);
                pagerHost.edgeRunnable = null;
            }
            CustomViewPager pager = pagerHost.getPager();
            if (pager != null) {
                pager.setDragMode(false);
            }
            MainActivity activity = ((DragHost) pagerHost.dragHost).activity;
            activity.clearTaskbarHighlight();
            for (Object other : ((DragHost) pagerHost.dragHost).pages.values()) {
                ((HomeScreenView) other).setDropTargetsShown(false);
            }
        }
        page.setEditMode(false);
        item = null;
        view = null;
        sourceView = null;
        dragging = false;
        hoverCell = null;
        folderTarget = null;
        overTaskbar = false;
        overlayRoot = null;
        this.pagerHost = null;
    }

    public boolean onSourcePage() {
        PermissionDialogTask pagerHost = this.pagerHost;
        if (pagerHost == null || pagerHost.getPager() == null) {
            return true;
        }
        return pagerHost.getPager().getCurrentItem() == page.getPage();
    }
}
