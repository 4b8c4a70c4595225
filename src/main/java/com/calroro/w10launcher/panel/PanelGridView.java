/*
 * Lays out the panel's children and lets the user reorder them by touch. onMeasure counts rows and
 * onLayout places children by walking them with the same row rules, so the child list order is the
 * grid order. A drag passes through onInterceptTouchEvent, which arms longPressRunnable over a
 * tile, then startDrag, onTouchEvent and endDrag. Reordering moves the dragged child inside the
 * child list and forces a fresh measure and layout. endDrag stores the order as id entry names in
 * TileUtils' shared preferences, and restoreOrder applies it after inflation.
 */
package com.calroro.w10launcher.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.TileUtils;

/**
 * The control panel's grid of quick-setting tiles and sliders. Tiles (PanelTileView and any other
 * child) fill the grid row by row, one cell each, columnCount to a row; a PanelSliderView takes a
 * whole row of its own. Every row is rowHeight tall, with spacing between cells and rows.
 * <p>
 * A long press on a tile picks it up: while isDragging, the tile follows the finger and the other
 * tiles make room; the new order is saved and restored the next time the panel is built. While
 * the drag runs and until the finger is lifted, clicksSuppressed keeps the tiles from reacting to
 * the press.
 */
public class PanelGridView extends ViewGroup {

    /**
     * Preference key whose value is the comma-separated id entry names built by currentOrder.
     */
    public static final String ORDER_KEY = "panel_tile_order";

    /**
     * Values below 1 are treated as 1 by getColumnWidth, onMeasure and onLayout.
     */
    public int columnCount = 4;
    public int rowHeight;
    public int spacing;

    /**
     * isDragging is true from startDrag until endDrag; clicksSuppressed is set by startDrag and
     * cleared 200 ms after endDrag by releaseClicksRunnable, or at the next ACTION_DOWN.
     */
    public boolean isDragging;
    public boolean clicksSuppressed;

    public final int touchSlop;
    /**
     * The tile under the last ACTION_DOWN, the candidate for startDrag; cleared once the finger
     * moves past touchSlop, on lift and in endDrag.
     */
    public View pressedView;
    public View draggedView;
    public float downX;
    public float downY;
    /**
     * Finger position inside the tile at pickup, so the tile keeps the same grab point under the
     * finger while it moves.
     */
    public float dragOffsetX;
    public float dragOffsetY;

    /**
     * Posted with the system long-press timeout when a press lands on a tile; removed again by
     * movement past touchSlop or by lifting the finger.
     */
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public final Runnable releaseClicksRunnable = new Runnable() {
        @Override
        public void run() {
            clicksSuppressed = false;
        }
    };

    public PanelGridView(Context context) {
        this(context, null);
    }

    public PanelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 64 dp rows and 4 dp gaps; at density 2.0 that is 128 px and 8 px.
        rowHeight = Math.round(64.0F * density);
        spacing = Math.round(4.0F * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Lets the picked-up tile, scaled to 1.08 and translated, draw beyond the bounds of its
        // cell.
        setClipChildren(false);
    }

    public int getColumnWidth() {
        int columns = Math.max(1, columnCount);
        // Before the first layout getWidth() is 0, so the measured width is used; e.g. width 400,
        // no padding, 4 columns, spacing 8 gives (400 - 24) / 4 = 94.
        int available = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        available -= getPaddingLeft() + getPaddingRight();
        return Math.max(0, (available - (columns - 1) * spacing) / columns);
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public static boolean isFullRow(View child) {
        return child instanceof PanelSliderView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        restoreOrder();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with 4 columns and children tile, tile, slider, tile: the first tile opens row
        // 1, the slider closes the part-filled row and opens row 2, and the last tile opens row 3,
        // giving 3 rows and 2 gaps.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columns = Math.max(1, columnCount);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int columnWidth = Math.max(0, (inner - (columns - 1) * spacing) / columns);
        int rows = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth;
            if (isFullRow(child)) {
                if (column > 0) {
                    column = 0;
                }
                childWidth = inner;
                rows++;
            } else {
                childWidth = columnWidth;
                if (column == 0) {
                    rows++;
                }
                // The modulo wraps a full row back to 0, so the next tile opens a new row just as
                // a slider leaves column at 0.
                column = (column + 1) % columns;
            }
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        }
        int height = getPaddingTop() + getPaddingBottom() + rows * rowHeight + Math.max(0, rows - 1) * spacing;
        // resolveSize keeps the parent's EXACTLY or AT_MOST limit instead of the computed height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = Math.max(1, columnCount);
        int columnWidth = getColumnWidth();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isFullRow(child)) {
                // A slider after a part-filled row of tiles first moves y past that row, matching
                // the extra row counted in onMeasure.
                if (column > 0) {
                    y += rowHeight + spacing;
                    column = 0;
                }
                child.layout(getPaddingLeft(), y, getPaddingLeft() + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                y += rowHeight + spacing;
            } else {
                // Column width comes from the laid-out width, which equals what onMeasure used
                // when the parent gives the measured width.
                x = getPaddingLeft() + column * (columnWidth + spacing);
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                column++;
                if (column == columns) {
                    column = 0;
                    y += rowHeight + spacing;
                }
            }
        }
    }

    /**
     * The tile under a point, or null; sliders are never picked up.
     */
    public View tileAt(float x, float y) {
        // Walks from the last child back, so the child drawn on top wins; the dragged tile is
        // skipped so the hit is the tile beneath it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && !isFullRow(child) && child != draggedView
                    && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Down and move return false so tiles still get their own touch events; the gesture is
        // only taken over once a drag is running.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture cancels the pending release so suppression is reset now rather
                // than by a stale post.
                removeCallbacks(releaseClicksRunnable);
                clicksSuppressed = false;
                downX = event.getX();
                downY = event.getY();
                pressedView = tileAt(downX, downY);
                if (pressedView != null) {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    return true;
                }
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                    pressedView = null;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                pressedView = null;
                // An up that arrives here while dragging ends the drag and is consumed so the tile
                // does not see it.
                boolean wasDragging = isDragging;
                if (wasDragging) {
                    endDrag();
                }
                return wasDragging;
            default:
                return isDragging;
        }
    }

    public void startDrag() {
        View view = pressedView;
        // The pressed tile may have left the grid between the press and the timeout; then no drag
        // starts.
        if (view == null || view.getParent() != this) {
            return;
        }
        isDragging = true;
        clicksSuppressed = true;
        draggedView = view;
        dragOffsetX = downX - view.getLeft();
        dragOffsetY = downY - view.getTop();
        // Clears the tile's own pressed state and pending long click so it gives no click feedback
        // of its own.
        view.setPressed(false);
        view.cancelLongPress();
        view.animate().scaleX(1.08F).scaleY(1.08F).setDuration(120L).start();
        view.setElevation(view.getElevation() + 8.0F * getResources().getDisplayMetrics().density);
        view.performHapticFeedback(0);
        // Keeps an enclosing scrolling parent from taking over the gesture while the tile is being
        // moved.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a running drag the default handling applies.
        if (!isDragging || draggedView == null) {
            return super.onTouchEvent(event);
        }
        View view = draggedView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                // With dragOffsetX 20, finger at x 300 and tile left 100, translationX is 180 and
                // the tile is drawn from 280, keeping the grab point under the finger.
                view.setTranslationX(x - dragOffsetX - view.getLeft());
                view.setTranslationY(y - dragOffsetY - view.getTop());
                View target = tileAt(x, y);
                if (target != null) {
                    int from = indexOfChild(view);
                    int to = indexOfChild(target);
                    // The picked-up tile takes the slot under the finger; its translation is
                    // corrected so it stays under the finger after the new layout.
                    float rawLeft = view.getLeft() + view.getTranslationX();
                    float rawTop = view.getTop() + view.getTranslationY();
                    // Dragging index 0 over index 2 in [A,B,C] gives [B,C,A], and index 2 over 0
                    // gives [C,A,B]: the dragged tile takes the target's slot and the tiles
                    // between shift by one.
                    removeViewAt(from);
                    addView(view, to);
                    // Measuring and laying out at once updates getLeft and getTop to the new slot
                    // before the translation is corrected; e.g. rawLeft 280 and new left 200 give
                    // translationX 80.
                    measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                    layout(getLeft(), getTop(), getRight(), getBottom());
                    view.setTranslationX(rawLeft - view.getLeft());
                    view.setTranslationY(rawTop - view.getTop());
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    public void endDrag() {
        // State is cleared before the animation so a new press is not treated as part of the
        // finished drag.
        View view = draggedView;
        draggedView = null;
        pressedView = null;
        isDragging = false;
        if (view != null) {
            // Undoes the 8 dp raise from startDrag, never going below 0.
            view.setElevation(Math.max(0.0F, view.getElevation() - 8.0F * getResources().getDisplayMetrics().density));
            view.animate().translationX(0.0F).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(160L).start();
            // Saved only when a tile was actually dragged.
            saveOrder();
        }
        // The click that the lifted finger may still deliver is swallowed.
        postDelayed(releaseClicksRunnable, 200L);
    }

    /**
     * Child id names in their current order, comma separated. Children without an id are left
     * out.
     */
    public String currentOrder() {
        Resources res = getResources();
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            int id = getChildAt(i).getId();
            if (id == NO_ID) {
                continue;
            }
            try {
                if (order.length() > 0) {
                    order.append(',');
                }
                order.append(res.getResourceEntryName(id));
            } catch (Resources.NotFoundException e) {
                // generated ids have no name and keep their place
            }
        }
        return order.toString();
    }

    public void saveOrder() {
        // apply() writes the preference asynchronously and returns at once.
        TileUtils.getSharedPrefs(getContext()).edit().putString(ORDER_KEY, currentOrder()).apply();
    }

    /**
     * Puts the children with saved ids back in the saved order, in the slots those children
     * hold now. Children not named in the saved order keep their places.
     */
    public void restoreOrder() {
        SharedPreferences prefs = TileUtils.getSharedPrefs(getContext());
        // No saved order leaves the inflated order unchanged.
        String saved = prefs.getString(ORDER_KEY, null);
        if (saved == null || saved.isEmpty()) {
            return;
        }
        Resources res = getResources();
        ArrayList<View> named = new ArrayList<>();
        ArrayList<Integer> slots = new ArrayList<>();
        // Each saved name claims the first child with that entry name not yet claimed, so repeated
        // names match different children and unknown names are skipped.
        for (String name : saved.split(",")) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int id = child.getId();
                if (id == NO_ID || named.contains(child)) {
                    continue;
                }
                String entry;
                try {
                    entry = res.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    continue;
                }
                if (entry.equals(name)) {
                    named.add(child);
                    slots.add(i);
                    break;
                }
            }
        }
        // With fewer than two matches there is nothing to swap.
        if (named.size() < 2) {
            return;
        }
        // Matched children are dealt into their own slots in ascending order; e.g. children
        // [A,S,B,C] with saved "C,A" match slots 3 and 0 and become [C,S,B,A].
        ArrayList<Integer> sortedSlots = new ArrayList<>(slots);
        Collections.sort(sortedSlots);
        View[] order = new View[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            order[i] = getChildAt(i);
        }
        for (int i = 0; i < named.size(); i++) {
            order[sortedSlots.get(i)] = named.get(i);
        }
        // The children are re-added in the new order, which also becomes the grid order.
        removeAllViews();
        for (View child : order) {
            addView(child);
        }
    }
}
