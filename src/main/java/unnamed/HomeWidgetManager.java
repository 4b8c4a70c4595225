/*
 * Keeps the home screen's widget views in step with a list of tile items and sizes them in dp.
 * syncWidgets does most of the work: it sorts the tracked views into reusable ones and orphans,
 * clears the map, then reuses or creates one view per widget-type item and binds its size through
 * bindView and applyWidgetSize. viewsByWidget maps each bound TileItem instance to its view and is
 * shared by every lookup. sizeCache keeps each widget id's natural size once measured.
 * resizeWidget updates the layout at once and sends hosted widgets their new size through one
 * deferred task held in pendingResize.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public final class HomeWidgetManager {

    public final HomeScreenView screen;
    public final Context context;

    /**
     * Keys are compared by reference, so two tiles with equal contents still get separate views,
     * and getView, refreshView and resizeWidget find a view only for the exact TileItem instance
     * that was bound.
     */
    public final IdentityHashMap<TileItem, View> viewsByWidget = new IdentityHashMap<>();

    /**
     * Natural size in dp per widget id, filled the first time a non-hosted widget view is created;
     * each side is at least 60.
     */
    public final HashMap<Integer, int[]> sizeCache = new HashMap<>();

    /**
     * Latest resize task posted by resizeWidget; a new resize within 150 ms removes it, so only
     * the last size reaches the widget.
     */
    public DeferredAction pendingResize;

    public HomeWidgetManager(HomeScreenView screen) {
        this.screen = screen;
        this.context = screen.getContext();
    }

    /**
     * Acts only when the item is hosted and the view is a LinearLayout whose first child is an
     * AppWidgetHostView. On API 31 and above it sends a list of one SizeF; below that it passes
     * the same width and height as both minimum and maximum. Any exception is logged and
     * swallowed, so one widget that refuses a size does not break binding.
     */
    public static void applyWidgetSize(TileItem item, View view) {
        if (!item.hostedWidget || !(view instanceof LinearLayout)) return;
        LinearLayout container = (LinearLayout) view;
        if (container.getChildCount() == 0) return;
        View child = container.getChildAt(0);
        if (!(child instanceof AppWidgetHostView)) return;
        try {
            AppWidgetHostView hostView = (AppWidgetHostView) child;
            if (Build.VERSION.SDK_INT >= 31) {
                ArrayList<SizeF> sizes = new ArrayList<>(1);
                sizes.add(new SizeF(item.widthDp, item.heightDp));
                hostView.updateAppWidgetSize(new Bundle(), sizes);
            } else {
                hostView.updateAppWidgetSize(null, item.widthDp, item.heightDp, item.widthDp, item.heightDp);
            }
        } catch (Exception e) {
            Log.w("HomeWidgetHost", "widget refused a size update: " + e.getMessage());
        }
    }

    /**
     * Only views still tracked are rebound, and the widget is always told its size.
     */
    public final void refreshView(TileItem item) {
        View view = viewsByWidget.get(item);
        if (view != null) bindView(item, view, true);
    }

    /**
     * The dp size goes through LauncherUtils2.dpToPx and is written onto the existing layout
     * params; a view with no params yet keeps whatever size addView gives it. With notifyResize
     * false only the layout changes, which lets resizeWidget defer the widget's own update.
     */
    public final void bindView(TileItem item, View view, boolean notifyResize) {
        int w = LauncherUtils2.dpToPx(item.widthDp, context);
        int h = LauncherUtils2.dpToPx(item.heightDp, context);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = w;
            lp.height = h;
            view.setLayoutParams(lp);
        }

        if (view instanceof LinearLayout) {
            LinearLayout container = (LinearLayout) view;
            if (container.getChildCount() != 0) {
                View child = container.getChildAt(0);
                ViewGroup.LayoutParams childLp = child.getLayoutParams();
                if (childLp != null) {
                    // -1 is MATCH_PARENT, so the hosted widget fills the container that was just
                    // sized.
                    childLp.width = -1;
                    childLp.height = -1;
                    child.setLayoutParams(childLp);
                }
            }
        }

        if (notifyResize) applyWidgetSize(item, view);
    }

    /**
     * Applies WidgetTheme to every tracked view whose item is not hosted and has a widgetId below
     * 1900000000, the same test syncWidgets uses after creating a view.
     */
    public final void recycleUnusedViews() {
        for (Map.Entry<TileItem, View> entry : viewsByWidget.entrySet()) {
            TileItem item = entry.getKey();
            if (!item.hostedWidget && item.widgetId < 1900000000) {
                WidgetTheme.apply(entry.getValue());
            }
        }
    }

    public final void syncWidgets(ArrayList<TileItem> items) {
        HomeScreenView host = screen;

        HashMap<Integer, TileItem> previousById = new HashMap<>();
        HashMap<Integer, View> reusableById = new HashMap<>();
        ArrayList<View> orphans = new ArrayList<>();

        // Only the first hosted view per widget id can be reused; a later hosted entry with the
        // same id and every non-hosted entry become orphans and are detached.
        for (Map.Entry<TileItem, View> entry : viewsByWidget.entrySet()) {
            TileItem item = entry.getKey();
            if (item.hostedWidget && !reusableById.containsKey(item.widgetId)) {
                previousById.put(item.widgetId, item);
                reusableById.put(item.widgetId, entry.getValue());
            } else {
                orphans.add(entry.getValue());
            }
        }
        // Cleared before rebuilding, so after the pass only items in the new list are tracked.
        viewsByWidget.clear();
        for (int i = 0; i < orphans.size(); i++) {
            removeWidgetView(orphans.get(i));
        }

        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (!TileItem.isWidgetType(item.type)) continue;

            boolean isWidget = item.hostedWidget;
            View view = null;

            if (isWidget) {
                // Removing the entry stops two items with the same id from claiming one view, and
                // leaves in reusableById only the views whose ids are gone from the list.
                view = reusableById.remove(item.widgetId);
            }

            // A view is reused only while the screen is still its parent. The widget is told its
            // size only when there was no previous item or the dp size changed, e.g. 200x100
            // before and 200x100 now sends nothing.
            if (view != null && view.getParent() == host) {
                TileItem previous = previousById.get(item.widgetId);
                viewsByWidget.put(item, view);
                view.setTag(item);
                bindView(item, view, previous == null || previous.widthDp != item.widthDp || previous.heightDp != item.heightDp);
                updateResizeFlags(item);
                view.setLongClickable(true);
                host.requestLayout();
                continue;
            }

            if (view != null) removeWidgetView(view);

            Context ctx = context;
            HashMap<Integer, int[]> sizes = sizeCache;
            // Skips an item instance already placed in this pass, such as one listed twice.
            if (viewsByWidget.containsKey(item)) continue;

            View createdView = null;
            try {
                createdView = LauncherUtils2.createWidgetView(ctx, item.toViewItem());
            } catch (Exception e) {
                Log.e("HomeWidgetHost", "could not create widget " + item.widgetId + ": " + e.getMessage());
            }
            if (createdView == null) continue;

            // Detaching from any old parent first is needed because addView throws for a view that
            // already has a parent.
            ViewGroup oldParent = (ViewGroup) createdView.getParent();
            if (oldParent != null) oldParent.removeView(createdView);

            boolean measured = false;
            // Measured once per widget id. Positive layout-param sizes are used as they are;
            // otherwise, including the WRAP_CONTENT default of -2, the view is measured with an
            // unspecified spec. Pixels are divided by density, rounded and raised to at least 60,
            // e.g. 330 px at density 2.75 gives 120 dp, and 110 px gives 40, stored as 60.
            if (!item.hostedWidget && !sizes.containsKey(item.widgetId)) {
                int pw = -2;
                int ph = -2;
                ViewGroup.LayoutParams lp = createdView.getLayoutParams();
                if (lp != null) {
                    pw = lp.width;
                    ph = lp.height;
                }
                int mw = pw;
                int mh = ph;
                if (mw <= 0 || mh <= 0) {
                    int unspecified = View.MeasureSpec.makeMeasureSpec(0, 0);
                    createdView.measure(unspecified, unspecified);
                    if (mw <= 0) mw = createdView.getMeasuredWidth();
                    if (mh <= 0) mh = createdView.getMeasuredHeight();
                }
                float denom = ctx.getResources().getDisplayMetrics().density;
                sizes.put(item.widgetId, new int[]{Math.max(60, Math.round(mw / denom)), Math.max(60, Math.round(mh / denom))});
            }

            // a 150x150 widget still has its default size and takes its natural one
            if (!item.hostedWidget && item.widthDp == 150 && item.heightDp == 150) {
                // The block above always leaves an entry for a non-hosted id, so native_size is
                // set here.
                int[] native_size = sizes.get(item.widgetId);
                float denom = host.getResources().getDisplayMetrics().density;
                GridConfig grid = host.getGrid();
                // Anchoring needs a grid with rows and columns and an item that has a grid
                // position; without them the new size is saved without moving the item.
                boolean canAnchor = grid.columnCount > 0 && grid.rowCount > 0 && item.hasGridPosition();

                // The tile is found with the natural size, so the placeholder's span does not pull
                // the anchor up, and the item is moved onto it, which keeps where it was placed.
                item.widthDp = native_size[0];
                item.heightDp = native_size[1];
                TileRect save = canAnchor ? TileUtils.findTile(item, grid, denom) : null;
                if (save != null) TileUtils.moveToTile(item, grid, save, save.column, save.row, denom);
                HomeGridUtils.saveWidgetLayout(host, item);
                measured = true;
            }

            viewsByWidget.put(item, createdView);
            createdView.setTag(item);
            host.addView(createdView);
            host.requestLayout();

            bindView(item, createdView, true);
            if (!item.hostedWidget && item.widgetId < 1900000000) WidgetTheme.apply(createdView);
            updateResizeFlags(item);
            // Only a view that just took its natural size posts a HomeScreenAction with code 3,
            // which runs after the current message finishes.
            if (measured) host.post(new HomeScreenAction(host, item, (byte) 3));
            createdView.setLongClickable(true);
        }

        // Hosted views whose widget ids no longer appear in the list are detached.
        for (View view : reusableById.values()) removeWidgetView(view);
    }

    public final View getView(TileItem w) {
        return viewsByWidget.get(w);
    }

    /**
     * Clamps the offset so the widget stays on screen, e.g. screen 1080 px, width 200 dp at
     * density 3 gives 600 px and a maximum left of 480, so 700 becomes 480 and -10 becomes 0. A
     * widget wider than the screen gets a maximum of 0 and is pinned to the edge.
     */
    public final void setOffset(TileItem w, int left, int top) {
        float density = context.getResources().getDisplayMetrics().density;
        int maxLeft = Math.max(0, screen.getWidth() - Math.round(w.widthDp * density));
        int maxTop = Math.max(0, screen.getHeight() - Math.round(w.heightDp * density));
        w.left = maxLeft < 0 ? 0 : Math.max(0, Math.min(maxLeft, left));
        w.top = maxTop < 0 ? 0 : Math.max(0, Math.min(maxTop, top));
        screen.requestLayout();
    }

    /**
     * Bits 1 and 2 of resizeMode are the horizontal and vertical resize flags of
     * AppWidgetProviderInfo. Missing provider info counts as resizable, and
     * TileUtils.isHeightLocked also blocks vertical resizing.
     */
    public final void updateResizeFlags(TileItem w) {
        ViewItem v4 = w.toViewItem();

        AppWidgetProviderInfo info = LauncherUtils2.getWidgetProviderInfo(context, v4);
        w.horizontallyResizable = info == null || (info.resizeMode & 1) != 0;

        AppWidgetProviderInfo info2 = LauncherUtils2.getWidgetProviderInfo(context, v4);
        w.verticallyResizable = (info2 == null || (info2.resizeMode & 2) != 0) && !TileUtils.isHeightLocked(w);
    }

    /**
     * maxW and maxH are in dp and are clamped to between 60 and the screen size in dp, or to 60
     * when the screen is under 60 dp, e.g. screen 360 dp with maxW 500 gives 360, and maxW 40
     * gives 60. Only resizable axes change, and nothing happens when the size is locked or
     * unchanged.
     */
    public final void resizeWidget(TileItem w, int maxW, int maxH) {
        View view = viewsByWidget.get(w);
        if (view == null) return;
        float density = context.getResources().getDisplayMetrics().density;
        int hostW = (int) (screen.getWidth() / density);
        int hostH = (int) (screen.getHeight() / density);

        int newW = w.widthDp;
        int newH = w.heightDp;
        if (!TileUtils.isSizeLocked(w)) {
            if (w.horizontallyResizable) newW = hostW < 60 ? 60 : Math.max(60, Math.min(hostW, maxW));
            if (w.verticallyResizable) newH = hostH < 60 ? 60 : Math.max(60, Math.min(hostH, maxH));
            if (newW == w.widthDp && newH == w.heightDp) return;

            w.widthDp = newW;
            w.heightDp = newH;
            // The layout takes the new size now; hosted widgets get it 150 ms later through one
            // DeferredAction with code 12, so a drag sends only its final size.
            bindView(w, view, false);

            if (w.hostedWidget) {
                if (pendingResize != null) screen.removeCallbacks(pendingResize);
                screen.postDelayed(pendingResize = new DeferredAction(this, w, view, (byte) 12), 150L);
            }
            screen.requestLayout();
        }
    }

    /**
     * Before detaching, it drops every MainActivity.viewRegistry entry that is the view or sits
     * anywhere inside it, found by walking each entry's parent chain. Errors while removing the
     * view from the screen are logged, not thrown.
     */
    public final void removeWidgetView(View view) {
        if (context instanceof MainActivity) {
            Iterator<RegisteredView> it = ((MainActivity) context).viewRegistry.iterator();
            while (it.hasNext()) {
                View child = it.next().view;
                // drop registered views that are the detached view or sit inside it
                if (child == view) {
                    it.remove();
                    continue;
                }
                ViewParent ancestor = child.getParent();
                while (ancestor != null) {
                    if (ancestor == view) {
                        it.remove();
                        break;
                    }
                    ancestor = ancestor.getParent();
                }
            }
        }
        try {
            screen.removeView(view);
            screen.requestLayout();
        } catch (IllegalArgumentException e) {
            Log.w("HomeWidgetHost", "widget threw while detaching: " + e.getMessage());
        } catch (Exception e) {
            MathUtils.logWarning(e, new StringBuilder("unexpected error detaching widget: "), "HomeWidgetHost");
        }
    }
}
