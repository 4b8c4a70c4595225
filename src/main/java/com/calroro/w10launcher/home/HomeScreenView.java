package com.calroro.w10launcher.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.util.CustomViewPager;

import desktop.CustomViews.TopViewDrawing;
import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ActionRunnable;
import unnamed.ActionRunnable2;
import unnamed.AdLoadErrorTask;
import unnamed.AnimUtils;
import unnamed.AppLockEntity;
import unnamed.AppTileLabel;
import unnamed.Callback;
import unnamed.ClickHandler;
import unnamed.CreateFolderTask;
import unnamed.DeferredAction;
import unnamed.DispatchAdapter;
import unnamed.DispatchRunnable;
import unnamed.Dispatcher2;
import unnamed.DistanceComparator;
import unnamed.DragAnimationEnd;
import unnamed.DragController;
import unnamed.DragHost;
import unnamed.DragSession;
import unnamed.EditRunnable;
import unnamed.ErrorLog;
import unnamed.FolderOverlayView;
import unnamed.Formatter;
import unnamed.GridConfig;
import unnamed.HomeCallbacks;
import unnamed.HomeEdgeListener;
import unnamed.HomeGridUtils;
import unnamed.HomeWidgetManager;
import unnamed.IconSizeUpdate;
import unnamed.IconUtil;
import unnamed.IconUtils;
import unnamed.ItemSizeUpdate;
import unnamed.LauncherCallback;
import unnamed.LauncherUtils;
import unnamed.LauncherUtils2;
import unnamed.LoadAppListTask;
import unnamed.LongPressHandler;
import unnamed.MathUtils;
import unnamed.MoveIntoFolderTask;
import unnamed.PageCallback;
import unnamed.PageUpdateRunnable;
import unnamed.PagerEdgeRunnable;
import unnamed.Particle;
import unnamed.PendingAddRunnable;
import unnamed.PendingDrop;
import unnamed.PermissionDialogTask;
import unnamed.PostUtils;
import unnamed.ProgressDialogHelper;
import unnamed.RectAnimationRunnable;
import unnamed.ResultCallback;
import unnamed.SizeTag;
import unnamed.SortComparator;
import unnamed.TaggedPair;
import unnamed.TapListener;
import unnamed.TaggedStateHolder;
import unnamed.TaskRunner;
import unnamed.TileAnimationCallback;
import unnamed.TileDragView;
import unnamed.TileItem;
import unnamed.TileRect;
import unnamed.TileUtils;
import unnamed.ToastUtils;
import unnamed.TouchRouter;
import unnamed.WidgetContextMenu;
import unnamed.ZOrderComparator;

public class HomeScreenView extends ViewGroup {
    public static final int[][] INIT = new int[][]{
            new int[]{2, 2},
            new int[]{1, 1},
            new int[]{1, 1},
            new int[]{1, 2},
            new int[]{1, 1},
            new int[]{2, 1},
            new int[]{1, 1},
            new int[]{1, 1},
            new int[]{2, 2},
            new int[]{1, 1},
            new int[]{2, 1},
            new int[]{1, 1},
            new int[]{1, 2},
            new int[]{1, 1}
    };
    /**
     * Set by onInterceptTouchEvent when a down outside the context menu closes it while a folder
     * window is open. onTouchEvent then consumes the rest of that gesture and clears the flag on
     * up or cancel, and dispatchTouchEvent clears it on the next fresh down if that end never
     * came.
     */
    public boolean menuTapPending;
    /**
     * The widget whose child view was under the last down, found by onInterceptTouchEvent. It
     * gates the long-press tracking and is cleared once the finger passes the slop, on up or
     * cancel, or when a second pointer lands.
     */
    public TileItem pressedItem;
    /**
     * Position of the down that set pressedItem, in page coordinates. The slop test measures from
     * it, and dispatchDragTouch replays it as the down of a handed-over gesture.
     */
    public float downX;
    public float downY;
    /**
     * True while the current gesture is being fed to dragView through dispatchDragTouch.
     * onTouchEvent forwards every event until up or cancel, and a fresh down clears it.
     */
    public boolean widgetDriving;
    /**
     * While true, onInterceptTouchEvent takes every event. onTouchEvent then sends raw moves to
     * MainActivity.moveCarriedWidget and ends with dropCarriedWidget on up or cancel.
     */
    public boolean widgetCarrying;
    /**
     * Cleared on each down. When it is true at a move and dragView shows pressedItem, the gesture
     * is handed to that view.
     */
    public boolean longPressFired;
    /**
     * Built lazily on the first dispatched event once a host Activity is found, so a page without
     * an Activity never routes gestures.
     */
    public TouchRouter touchRouter;
    /**
     * Page index stamped onto items placed here and passed to the background loaders and folder
     * tasks.
     */
    public int currentPage;
    /**
     * Passed to every AppTileLabel.bind. While it is false, setItems and setTileEnabled shrink
     * icons to one cell through normalizeItemSizes.
     */
    public boolean tileEnabled;
    /**
     * onDraw outlines empty slots and the drop target only while this is true; setEditMode keeps
     * setWillNotDraw in step with it.
     */
    public boolean editMode;
    /**
     * Cell range highlighted as the drop spot. onDraw skips empty slots whose anchor lies inside
     * it and draws it with the stronger paints instead.
     */
    public TileRect dropTarget;
    /**
     * All four paints are created together on the first edit-mode draw, so all four stay null
     * until then.
     */
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint dropFillPaint;
    public Paint dropStrokePaint;
    /**
     * Set when onSizeChanged posts its follow-up after a resize of a page that has had a load
     * requested. A burst of resizes therefore posts one task until the flag is cleared.
     */
    public boolean relayoutPending;
    /**
     * Incremented by postAfterLoad for each load it submits, and the new value travels with that
     * request's Callback. onSizeChanged reads a value above zero as a sign that a load was
     * requested.
     */
    public int loadSerial;
    /**
     * Read by the cross-page drop. On a page where it is false, no merge target is searched and
     * the item's add is queued in pendingAfterLayout instead of being run.
     */
    public boolean loaded;
    /**
     * ImageView made by showDragImage. Its SizeTag makes getViewBounds give it a square frame at
     * the page origin.
     */
    public ImageView dragImage;
    /**
     * Frame view over a widget. Non-null means isDragging; dispatchDragTouch feeds it events and
     * endDrag removes it.
     */
    public TileDragView dragView;
    /**
     * restoreSaved copies savedBounds back only onto this exact record. The six values are left,
     * top, widthDp, heightDp, spanX and spanY, in that order, and dropItem clears both fields
     * after dropping a record that is on this page.
     */
    public TileItem restoredItem;
    public int[] savedBounds;
    /**
     * When set, dropItem and endDrag clear it and leave edit mode, so edit mode ends together with
     * the drag.
     */
    public boolean editLocked;
    public Runnable loadListener;
    /**
     * True only for the span of the folder-window dismissal in onDetachedFromWindow.
     */
    public boolean detaching;
    /**
     * Cleared on detach. applyMoves and the in-page drop save positions only while it is set,
     * through the owner page of the DispatchAdapter it is cast to.
     */
    public HomeCallbacks callbacks;
    public WidgetContextMenu menuController;
    public FolderOverlayView folderWindow;
    public float touchX;
    public float touchY;
    /**
     * Every record of the page, empty slots and widgets included. sortItems puts it in
     * ZOrderComparator order, which decides itemAt's first match and the child order rebuildViews
     * produces; getItems hands out a read-only view of it.
     */
    public final ArrayList<TileItem> items = new ArrayList<>(32);
    /**
     * Scratch Rect shared by onMeasure and onLayout, so laying out children allocates nothing per
     * child.
     */
    public final Rect tmpRect = new Rect();
    /**
     * Down position of the latest gesture, truncated to int. getLastTouchDown returns a copy, so
     * callers cannot change it.
     */
    public final int[] lastTouchDown = new int[2];
    /**
     * Posted 300 ms after a down on a widget. It is removed on up, on cancel, when a second
     * pointer lands, or on a move past the slop.
     */
    public final TapListener longPressRunnable = new TapListener(this, (byte) 3);
    public final AdLoadErrorTask touchListener = new AdLoadErrorTask(this, (byte) 12);
    /**
     * Actions to run once this page's items are loaded. postAfterLoad queues its action here, and
     * the cross-page drop queues its add when the target page is not loaded yet.
     */
    public final ArrayList<Runnable> pendingAfterLayout = new ArrayList<>(2);
    public final EditRunnable editUnlockRunnable = new EditRunnable(this, (byte) 12);
    /**
     * Scratch rects for findMergeTarget: the first is used for the hit test and the second for the
     * center test.
     */
    public final Rect cellRect = new Rect();
    public final Rect cellRect2 = new Rect();
    public final GridConfig grid;
    public final HomeWidgetManager widgetHost;
    public final DragController dragController;
    /**
     * System touch slop in pixels: how far a finger must move from downX/downY before
     * onInterceptTouchEvent drops the pending long press.
     */
    public final float touchSlop;

    public HomeScreenView(Context context) {
        this(context, null);
    }

    /**
     * Builds the grid, widget host and drag controller before any measuring, then turns drawing
     * off until edit mode. The page is made long-clickable, so a press that onTouchEvent passes to
     * default View handling can reach the LongPressHandler.
     */
    public HomeScreenView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        grid = new GridConfig(context);
        widgetHost = new HomeWidgetManager(this);
        dragController = new DragController(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
        setClipToPadding(false);
        setWillNotDraw(true);
        setLongClickable(true);
        setOnLongClickListener(new LongPressHandler(this, (byte) 0));
    }

    /**
     * Accepts region only when it lies wholly inside grid and none of its cells is set. The width
     * test reads grid[0], so every row is taken to be as long as the first. With 4 rows by 5
     * columns, a 2x2 region at row 2, col 3 checks (2,3), (2,4), (3,3) and (3,4), while a 3-wide
     * region at col 3 ends at 6 and is refused. An empty grid refuses everything.
     */
    public static boolean canPlace(boolean[][] grid, TileRect region) {
        int startRow = region.row;
        int spanX = region.spanX;
        int spanY = region.spanY;
        int startCol = region.col;
        if (startRow >= 0 && startCol >= 0 && startRow + spanY <= grid.length && grid.length != 0) {
            int endCol = spanX + startCol;
            if (endCol <= grid[0].length) {
                for (int y = startRow; y < startRow + spanY; y++) {
                    for (int x = startCol; x < endCol; x++) {
                        if (grid[y][x]) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Counts rows plus columns from b's top-left cell to the nearest cell that a covers, giving
     * zero when that cell lies inside a. For a at row 1, col 1 spanning 2x2 and b at row 4, col 0:
     * dy = 4 - (1 + 2 - 1) = 2 and dx = 1 - 0 = 1, so the result is 3.
     */
    public static int cellDistance(TileRect a, TileRect b) {
        int dy = b.row < a.row
                ? a.row - b.row
                : Math.max(0, b.row - (a.row + a.spanY - 1));
        int dx = b.col < a.col
                ? a.col - b.col
                : Math.max(0, b.col - (a.col + a.spanX - 1));
        return dy + dx;
    }

    /**
     * Sets every cell of region, stopping at the grid's bottom and right edges, so a span reaching
     * past them marks only the part that fits.
     */
    public static void markOccupied(boolean[][] grid, TileRect region) {
        for (int y = region.row; y < region.row + region.spanY && y < grid.length; y++) {
            for (int x = region.col; x < region.col + region.spanX && x < grid[y].length; x++) {
                grid[y][x] = true;
            }
        }
    }

    /**
     * Scans rows top to bottom and columns left to right for the first spot where a spanX by spanY
     * block is all free. The result is that spot's top-left as a 1x1 rect, so callers must put the
     * span back with withSpan. Returns null when nothing fits or a span is larger than the grid.
     */
    public static TileRect findFreeCell(boolean[][] grid, int spanX, int spanY) {
        int rows = grid.length;
        int cols = rows > 0 ? grid[0].length : 0;
        for (int y = 0; y + spanY <= rows; y++) {
            for (int x = 0; x + spanX <= cols; x++) {
                boolean fits = true;
                for (int j = y; j < y + spanY && fits; j++) {
                    for (int i = x; i < x + spanX; i++) {
                        if (grid[j][i]) {
                            fits = false;
                            break;
                        }
                    }
                }
                if (fits) {
                    return new TileRect(y, x, 1, 1);
                }
            }
        }
        return null;
    }

    /**
     * Same test as findFreeCell, but column by column, so results fill the first column top to
     * bottom before moving right. It also returns a 1x1 rect at the spot.
     */
    public static TileRect findFreeCellByColumn(boolean[][] grid, int spanX, int spanY) {
        int rows = grid.length;
        int cols = rows > 0 ? grid[0].length : 0;
        for (int x = 0; x + spanX <= cols; x++) {
            for (int y = 0; y + spanY <= rows; y++) {
                boolean fits = true;
                for (int j = y; j < y + spanY && fits; j++) {
                    for (int i = x; i < x + spanX; i++) {
                        if (grid[j][i]) {
                            fits = false;
                            break;
                        }
                    }
                }
                if (fits) {
                    return new TileRect(y, x, 1, 1);
                }
            }
        }
        return null;
    }

    /**
     * Stops at the first folder with that title and returns its view, or null when that folder has
     * no child view, even if a later folder has the same title.
     */
    public final AppTileLabel findFolderView(String title) {
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (IconUtil.isFolder(item.type) && title.equals(item.title)) {
                AppTileLabel view = viewFor(item);
                if (view != null) {
                    return view;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Works on a copy of event, so the original keeps its action and coordinates for normal
     * dispatch. The copy is recycled once dragView has seen it.
     */
    public final void dispatchDragTouch(MotionEvent event, int action, float x, float y) {
        if (dragView == null) {
            return;
        }
        MotionEvent dispatch = MotionEvent.obtain(event);
        dispatch.setAction(action);
        dispatch.setLocation(x, y);
        dragView.onTouchEvent(dispatch);
        dispatch.recycle();
    }

    /**
     * Returns the first record in list order whose cell range contains the cell. Empty slots count
     * too, so where a slot sits under a larger item, the winner depends on the order sortItems
     * left.
     */
    public final TileItem itemAt(int row, int col) {
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (item.cell.contains(row, col)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches children to the record by identity, so a record replaced by an equal copy has no
     * view.
     */
    public final AppTileLabel viewFor(TileItem item) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppTileLabel) {
                AppTileLabel view = (AppTileLabel) child;
                if (view.getItem() == item) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Drops the pressed look and any pending long press of the page and of each child.
     */
    public final void clearPressedState() {
        cancelLongPress();
        setPressed(false);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.cancelLongPress();
            child.setPressed(false);
        }
    }

    public final void dismissMenu() {
        WidgetContextMenu menu = this.menuController;
        if (menu != null) {
            menu.removeFromOverlay();
        }
    }

    /**
     * True when the cell is under a widget, or inside a larger item that is not anchored at it.
     */
    public final boolean isCoveredByLargerItem(TileRect cell) {
        if (overlapsWidget(cell, null)) {
            return true;
        }
        int row = cell.row;
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (!item.isEmpty() && !IconUtil.isWidget(item.type) && item.cell.isValid()) {
                TileRect area = item.cell;
                if (area.spanX > 1 || area.spanY > 1) {
                    int col = cell.col;
                    // A multi-cell item does not cover its own anchor. An item at row 0, col 0
                    // spanning 2x2 covers (0,1), (1,0) and (1,1) but not (0,0), so an empty slot
                    // at its anchor is not reported.
                    if (area.contains(row, col) && (area.row != row || area.col != col)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Converts the cell range to pixels with GridConfig.toRect and tests it against each
     * positioned widget's frame through HomeGridUtils.overlapsSignificantly. A frame is left/top
     * plus the dp size times density, so a 110 dp widget at density 2.0 spans 220 px. exclude lets
     * a widget ignore its own frame, and a region outside the grid is never reported as covered.
     */
    public final boolean overlapsWidget(TileRect region, TileItem exclude) {
        GridConfig grid = this.grid;
        if (grid.isInside(region)) {
            Rect cellBounds = new Rect();
            grid.toRect(region, cellBounds);
            float density = getResources().getDisplayMetrics().density;
            Rect widgetBounds = new Rect();
            for (int i = 0; i < items.size(); i++) {
                TileItem item = items.get(i);
                if (item != exclude && IconUtil.isWidget(item.type) && item.hasPosition()) {
                    int left = item.left;
                    int top = item.top;
                    widgetBounds.set(left, top, Math.round(item.widthDp * density) + left,
                            Math.round(item.heightDp * density) + item.top);
                    if (HomeGridUtils.overlapsSignificantly(cellBounds, widgetBounds)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public final boolean isDragging() {
        return dragView != null;
    }

    /**
     * The resolved group name picks the loader. The locked and hidden groups each load on a new
     * thread with LoadAppListTask; any other name goes to LauncherUtils2.submitTask with the
     * current page. Without a host Activity nothing loads and callback is not called.
     */
    public final void openAppGroup(String name, LauncherCallback callback) {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        String groupName = resolveGroupName(name);
        if ("Locked Apps".equals(groupName)) {
            new Thread(new LoadAppListTask(activity, callback, (byte) 0)).start();
            return;
        }
        if ("Hidden Apps".equals(groupName)) {
            new Thread(new LoadAppListTask(activity, callback, (byte) 1)).start();
            return;
        }
        LauncherUtils2.submitTask(currentPage, callback, activity, groupName);
    }

    /**
     * Until the grid has columns, the request is handed to a DeferredAction posted on this view
     * instead of being submitted. After that, each call bumps loadSerial, queues action in
     * pendingAfterLayout, and submits one load for the current page to LauncherUtils2.executor
     * with a Callback holding the new serial.
     */
    public final void postAfterLoad(Activity activity, Runnable action) {
        GridConfig grid = this.grid;
        if (grid.columns <= 0) {
            post(new DeferredAction(this, activity, action, (byte) 9));
            return;
        }
        int serial = ++loadSerial;
        if (action != null) {
            pendingAfterLayout.add(action);
        }
        int page = currentPage;
        Callback callback = new Callback(this, serial, activity);
        TaggedStateHolder task = new TaggedStateHolder(activity, grid, page, callback);
        LauncherUtils2.executor.submit(new ActionRunnable(page, activity, task, (byte) 11));
    }

    /**
     * Plans where the icons overlapping target go when target is taken over, such as by a widget
     * being snapped. It returns item-to-new-cell entries, an empty map when nothing overlaps, or
     * null when target is outside the grid or some displaced icon has no room. Widgets never enter
     * the plan themselves.
     */
    public final LinkedHashMap planPlacement(TileRect target, TileItem mover) {
        GridConfig grid = this.grid;
        int rows = grid.rows;
        int cols = grid.columns;
        if (!grid.isInside(target)) {
            return null;
        }
        ArrayList<TileItem> movers = new ArrayList<>();
        // Occupied cells are the icons that stay put, every cell under a widget other than mover,
        // and target itself, so displaced icons can only go elsewhere.
        boolean[][] occupied = new boolean[rows][cols];
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (!item.isEmpty() && !IconUtil.isWidget(item.type) && item.cell.isValid() && grid.isInside(item.cell)) {
                if (item.cell.overlaps(target)) {
                    movers.add(item);
                } else {
                    markOccupied(occupied, item.cell);
                }
            }
        }
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                if (overlapsWidget(new TileRect(y, x, 1, 1), mover)) {
                    occupied[y][x] = true;
                }
            }
        }
        markOccupied(occupied, target);
        ArrayList<TileRect> cells = new ArrayList<>(rows * cols);
        for (int i = 0; i < grid.cellCount(); i++) {
            cells.add(grid.cellAt(i));
        }
        // Candidate anchors are ordered by DistanceComparator around target, and displaced icons
        // by ZOrderComparator. Each icon takes the first anchor in that order where its whole span
        // fits, and that span is marked before the next icon is tried. The LinkedHashMap keeps
        // this order for applyMoves.
        Collections.sort(cells, new DistanceComparator(this, target, (byte) 0));
        Collections.sort(movers, new ZOrderComparator(this, (byte) 0));
        LinkedHashMap<TileItem, TileRect> planned = new LinkedHashMap<>();
        for (int i = 0; i < movers.size(); i++) {
            TileItem item = movers.get(i);
            TileRect slot = null;
            for (int j = 0; j < cells.size(); j++) {
                TileRect candidate = cells.get(j).withSpan(item.cell.spanX, item.cell.spanY);
                if (grid.isInside(candidate) && canPlace(occupied, candidate)) {
                    slot = candidate;
                    break;
                }
            }
            if (slot == null) {
                return null;
            }
            markOccupied(occupied, slot);
            planned.put(item, slot);
        }
        return planned;
    }

    /**
     * Puts the item into the oldest empty slot on this page.
     */
    public final boolean addItem(ViewItem ref) {
        int oldest = -1;
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (item.isEmpty()) {
                long id = item.id;
                // The lowest non-negative id wins among empty slots. Slots with a negative id are
                // never chosen; if no slot qualifies, the method returns false and ref is
                // untouched.
                if (id >= 0L && (oldest < 0 || id < items.get(oldest).id)) {
                    oldest = i;
                }
            }
        }
        if (oldest < 0) {
            return false;
        }
        TileItem old = items.get(oldest);
        TileItem item = TileItem.fromViewItem(ref);
        // The new item takes over the slot's cell and id; ref gets the id too, so that its caller
        // stores it in the slot's row.
        item.cell = old.cell;
        item.id = old.id;
        ref.mID = (int) old.id;
        items.set(oldest, item);
        // If the chosen slot lies under a multi-cell item, the new record swaps cells with the
        // first empty slot that isCoveredByLargerItem does not report. The list is then re-sorted
        // and both records' positions are saved at once. If every empty slot is covered, the
        // record keeps the covered cell.
        if (isCoveredByLargerItem(item.cell)) {
            for (int i = 0; i < items.size(); i++) {
                TileItem other = items.get(i);
                if (other.isEmpty() && !isCoveredByLargerItem(other.cell)) {
                    TileRect cell = item.cell;
                    item.cell = other.cell;
                    other.cell = cell;
                    sortItems();
                    ArrayList<TileItem> changed = new ArrayList<>(2);
                    changed.add(item);
                    changed.add(other);
                    HomeGridUtils.savePagePositions(this, changed);
                    break;
                }
            }
        }
        // Views are rebuilt first, and the icon then loads afterwards through
        // IconUtils.loadIconsAsync with a HomeEdgeListener. Without a host Activity no icon is
        // loaded.
        rebuildViews();
        Activity activity = getHostActivity();
        if (activity != null) {
            IconUtils.loadIconsAsync(activity, Collections.singletonList(item), grid, new HomeEdgeListener(this, (byte) 1));
        }
        return true;
    }

    /**
     * Finds where a widget frame should snap. Its span comes from TileUtils.spanFor, clamped to
     * the grid (a 5-column span on 4 columns becomes 4), and the cell range comes from the center
     * of its current pixel bounds. The result carries that range and the icon moves planPlacement
     * needs to clear it. It is null when the grid is empty, no widget-free range exists, or the
     * icons cannot be moved.
     */
    public final PendingDrop planMove(TileItem item) {
        float density = getResources().getDisplayMetrics().density;
        GridConfig grid = this.grid;
        int[] span = TileUtils.spanFor(item, grid, density);
        Rect rect = TileUtils.boundsOf(item, density);
        float centerX = rect.exactCenterX();
        float centerY = rect.exactCenterY();
        int rows = grid.rows;
        int cols = grid.columns;
        if (rows > 0 && cols > 0) {
            int spanX = Math.max(1, Math.min(span[0], cols));
            int spanY = Math.max(1, Math.min(span[1], rows));
            TileRect cell = grid.cellAtPoint(centerX, centerY, spanX, spanY);
            if (overlapsAnyWidget(cell, item)) {
                // Nearest spot that is clear of other widgets.
                int bestDistance = Integer.MAX_VALUE;
                TileRect best = null;
                // Scans every position for the span; distance is rows plus columns from the first
                // pick. The strict comparison keeps the first position in row-major order among
                // ties. With a first pick at (2,1), candidates (1,1) and (2,0) are both at
                // distance 1, and (1,1) is met first and kept.
                for (int y = 0; y + spanY <= rows; y++) {
                    for (int x = 0; x + spanX <= cols; x++) {
                        TileRect candidate = new TileRect(y, x, spanX, spanY);
                        int distance = Math.abs(x - cell.col) + Math.abs(y - cell.row);
                        if (distance < bestDistance && !overlapsAnyWidget(candidate, item)) {
                            best = candidate;
                            bestDistance = distance;
                        }
                    }
                }
                if (best == null) {
                    return null;
                }
                cell = best;
            }
            LinkedHashMap moves = planPlacement(cell, item);
            if (moves != null) {
                return new PendingDrop((byte) 6, cell, moves, false);
            }
        }
        return null;
    }

    /**
     * Plans an icon drag: mover goes to cell, and the icons it overlaps are moved out. Returns
     * null when cell is outside the grid, touches a widget, or leaves a displaced icon without
     * room. Otherwise the map's first entry is mover at cell, followed by each displaced icon at
     * its new anchor.
     */
    public final LinkedHashMap planMove(TileRect cell, TileItem mover) {
        GridConfig grid = this.grid;
        int rows = grid.rows;
        int cols = grid.columns;
        if (!grid.isInside(cell)) {
            return null;
        }
        for (int y = cell.row; y < cell.row + cell.spanY; y++) {
            for (int x = cell.col; x < cell.col + cell.spanX; x++) {
                if (overlapsWidget(new TileRect(y, x, 1, 1), null)) {
                    return null;
                }
            }
        }
        // mover is left out of both lists, so its old cells count as free and displaced icons can
        // move into them.
        ArrayList<TileItem> movers = new ArrayList<>();
        boolean[][] occupied = new boolean[rows][cols];
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (item != mover && !item.isEmpty() && !IconUtil.isWidget(item.type) && item.cell.isValid()) {
                if (item.cell.overlaps(cell)) {
                    movers.add(item);
                } else {
                    markOccupied(occupied, item.cell);
                }
            }
        }
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                if (overlapsWidget(new TileRect(y, x, 1, 1), null)) {
                    occupied[y][x] = true;
                }
            }
        }
        markOccupied(occupied, cell);
        // Displaced items are sorted by distance from where the mover came from.
        TileRect keep = mover.cell.isValid() ? mover.cell : cell;
        ArrayList<TileRect> cells = new ArrayList<>(rows * cols);
        for (int i = 0; i < grid.cellCount(); i++) {
            cells.add(grid.cellAt(i));
        }
        Collections.sort(cells, new DistanceComparator(this, keep, (byte) 1));
        // Displaced icons are placed in SortComparator order. Each takes the first anchor, in the
        // order around keep, where its span fits, and that span is marked before the next icon.
        Collections.sort(movers, new SortComparator((byte) 6));
        LinkedHashMap<TileItem, TileRect> planned = new LinkedHashMap<>();
        planned.put(mover, cell);
        for (int i = 0; i < movers.size(); i++) {
            TileItem item = movers.get(i);
            TileRect slot = null;
            for (int j = 0; j < cells.size(); j++) {
                TileRect candidate = cells.get(j).withSpan(item.cell.spanX, item.cell.spanY);
                if (grid.isInside(candidate) && canPlace(occupied, candidate)) {
                    slot = candidate;
                    break;
                }
            }
            if (slot == null) {
                return null;
            }
            markOccupied(occupied, slot);
            planned.put(item, slot);
        }
        return planned;
    }

    /**
     * The placement, scanning from the bottom row up, that displaces the fewest items.
     */
    public final LinkedHashMap findBottomPlacement(int width, int height) {
        GridConfig grid = this.grid;
        int rows = grid.rows;
        int cols = grid.columns;
        if (rows > 0 && cols > 0) {
            int spanX = Math.max(1, Math.min(width, cols));
            int spanY = Math.max(1, Math.min(height, rows));
            LinkedHashMap best = null;
            // Rows run from the lowest one a block of spanY fits down to 0, and columns left to
            // right; with 4 rows and spanY 2, the rows tried are 2, 1 and 0. Positions touching a
            // widget are skipped, and every other position is planned with planPlacement. A plan
            // replaces the best only when it moves strictly fewer icons, so among ties the lowest,
            // leftmost position wins, and a plan that moves nothing is never displaced.
            for (int y = rows - spanY; y >= 0; y--) {
                for (int x = 0; x + spanX <= cols; x++) {
                    TileRect candidate = new TileRect(y, x, spanX, spanY);
                    boolean blocked = false;
                    for (int j = y; j < y + spanY && !blocked; j++) {
                        for (int i = x; i < x + spanX; i++) {
                            if (overlapsWidget(new TileRect(j, i, 1, 1), null)) {
                                blocked = true;
                                break;
                            }
                        }
                    }
                    if (!blocked) {
                        LinkedHashMap moves = planPlacement(candidate, null);
                        if (moves != null && (best == null || moves.size() < best.size())) {
                            best = moves;
                        }
                    }
                }
            }
            return best;
        }
        return null;
    }

    /** The first tile of app pkg that is (or is not) a shortcut; null when this page has none. */
    public final TileItem findItem(String pkg, boolean shortcut) {
        for (TileItem item : items) {
            if (item.shortcut == shortcut && java.util.Objects.equals(item.packageName, pkg)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Rebinds the one view of item with the current grid and tileEnabled; a record without a view
     * is ignored.
     */
    public final void refreshView(TileItem item) {
        AppTileLabel view = viewFor(item);
        if (view != null) {
            view.bind(item, grid, tileEnabled);
        }
    }

    /** Drops the selected look of every tile, as when a menu over the desktop closes. */
    public final void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /**
     * Rebinds every tile view to its own record in place, without creating, removing or reordering
     * views.
     */
    public final void refreshAll() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppTileLabel) {
                AppTileLabel view = (AppTileLabel) child;
                TileItem item = view.getItem();
                if (item != null) {
                    view.bind(item, grid, tileEnabled);
                }
            }
        }
    }

    /**
     * Recycles tile views. Every AppTileLabel child is taken off the page into a pool, walking
     * backwards so each removal does not shift the indices still to visit. Each non-empty,
     * non-widget record then gets a pooled view, or a new one with click and long-click handlers.
     * Views are inserted from index 0 upward, so tiles sit before widget views and the drag image
     * in child order, and pooled views left over are dropped.
     */
    public final void rebuildViews() {
        ArrayList<AppTileLabel> pool = new ArrayList<>();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof AppTileLabel) {
                pool.add((AppTileLabel) child);
                removeViewAt(i);
            }
        }
        int poolIndex = 0;
        int zPos = 0;
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (!item.isEmpty() && !IconUtil.isWidget(item.type)) {
                int nextPoolIndex;
                AppTileLabel view;
                if (poolIndex < pool.size()) {
                    nextPoolIndex = poolIndex + 1;
                    view = pool.get(poolIndex);
                } else {
                    view = new AppTileLabel(getContext());
                    view.setOnClickListener(new ClickHandler(this, (byte) 3));
                    view.setOnLongClickListener(new LongPressHandler(this, (byte) 1));
                    nextPoolIndex = poolIndex;
                }
                // A recycled view may still carry an animation or a pressed state.
                view.animate().cancel();
                // A record without a valid cell still gets a view, but it is GONE, so onMeasure
                // and onLayout skip it.
                view.setVisibility(item.cell.isValid() ? View.VISIBLE : View.GONE);
                view.setAlpha(1.0F);
                view.setScaleX(1.0F);
                view.setScaleY(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                view.bind(item, grid, tileEnabled);
                addView(view, zPos);
                zPos++;
                poolIndex = nextPoolIndex;
            }
        }
        // Re-attach an ongoing drag to the item and view that now stand for it.
        DragController drag = this.dragController;
        if (drag != null) {
            HomeScreenView page = drag.page;
            TileItem dragged = drag.item;
            if (dragged != null) {
                // If the dragged record is no longer in the list, for example after setItems
                // replaced it, the drag moves to the record with the same non-negative id. With no
                // such record, or no view for it, the drag is cancelled.
                if (!page.getItems().contains(dragged)) {
                    long id = drag.item.id;
                    ArrayList<TileItem> pageItems = page.items;
                    TileItem found = null;
                    if (id >= 0L) {
                        for (int i = 0; i < pageItems.size(); i++) {
                            if (pageItems.get(i).id == id) {
                                found = pageItems.get(i);
                                break;
                            }
                        }
                    }
                    dragged = found;
                }
                View live = dragged != null ? page.viewFor(dragged) : null;
                if (dragged != null && live != null) {
                    drag.item = dragged;
                    drag.view = live;
                    // The live view stays hidden while the floating copy is on screen. Reorder,
                    // placeholder and hover state are reset for the new view.
                    if (drag.dragging) {
                        live.setVisibility(View.INVISIBLE);
                    }
                    drag.cancelReorder();
                    drag.refreshPlaceholder();
                    drag.sourceView = null;
                    drag.hoverCell = null;
                } else {
                    drag.cancel();
                }
            }
        }
        requestLayout();
    }

    /**
     * Gives empty slots that have no valid cell of their own a free cell, and returns them.
     */
    public final ArrayList<TileItem> collectOrphans() {
        GridConfig grid = this.grid;
        // Only each icon's anchor index is recorded, so an empty slot can stay on a non-anchor
        // cell of a multi-cell icon.
        HashSet<Integer> held = new HashSet<>();
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (!item.isEmpty() && !IconUtil.isWidget(item.type) && item.cell.isValid()) {
                held.add(grid.indexOf(item.cell));
            }
        }
        HashSet<Integer> taken = new HashSet<>();
        ArrayList<TileItem> lost = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (item.isEmpty()) {
                int index;
                if (item.cell.isValid()) {
                    index = grid.indexOf(item.cell);
                } else {
                    index = -1;
                }
                // A slot counts as lost when it has no valid cell, its index is outside the grid,
                // an icon's anchor holds that index, or an earlier slot already claimed it.
                // taken.add returns false for that second claimant.
                if (index < 0 || index >= grid.cellCount() || held.contains(index) || !taken.add(index)) {
                    lost.add(item);
                }
            }
        }
        ArrayList<TileItem> placed = new ArrayList<>(lost.size());
        // next only moves forward, so each lost slot takes the lowest index above the previous
        // pick that is neither held nor taken. With three cells, an icon at index 0 and empty
        // slots at 0 and 2, the slot at 0 is lost and moves to 1. Slots still waiting when the
        // indices run out keep their old cell and are not returned.
        int next = 0;
        for (int i = 0; i < lost.size(); i++) {
            TileRect where = null;
            while (next < grid.cellCount()) {
                int index = next++;
                if (!held.contains(index) && !taken.contains(index)) {
                    taken.add(index);
                    where = grid.cellAt(index);
                    break;
                }
            }
            if (where != null) {
                lost.get(i).cell = where;
                placed.add(lost.get(i));
            }
        }
        return placed;
    }

    /**
     * Wraps action in a PageUpdateRunnable and queues it through postAfterLoad, which also starts
     * a new load. Without a host Activity it is dropped.
     */
    public final void runWhenReady(PageCallback action) {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        postAfterLoad(activity, action == null ? null : new PageUpdateRunnable(action, (byte) 0));
    }

    /**
     * Rereads the grid settings. Items are repacked only when the page already has a size and
     * grid.resize returns true, but a layout pass is requested in every case.
     */
    public final void reloadGrid() {
        Context context = getContext();
        GridConfig grid = this.grid;
        grid.reload(context);
        if (getWidth() > 0 && getHeight() > 0 && grid.resize(getWidth(), getHeight())) {
            packItems();
        }
        requestLayout();
    }

    /**
     * Starts a background thread running a TaskRunner for the current page, with a
     * HomeEdgeListener on this page. Without a host Activity nothing starts.
     */
    public final void exportLayout() {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        int page = currentPage;
        HomeEdgeListener listener = new HomeEdgeListener(this, (byte) 4);
        TaggedPair runner = new TaggedPair((byte) 5, listener, activity, false);
        new Thread(new TaskRunner(page, activity, runner, (byte) 4)).start();
    }

    /**
     * Keeps the record in the list with its cell and id, and turns it into the same kind of type-2
     * record that clearItem builds, so a slot still holds the cell.
     */
    public final void removeItem(TileItem item) {
        AppTileLabel view = viewFor(item);
        if (view != null) {
            removeView(view);
        }
        item.type = 2;
        item.icon = null;
        item.title = null;
        requestLayout();
    }

    /**
     * Only the first non-empty record of that package is removed; a null package removes nothing.
     */
    public final void removeItemByPackage(String pkg) {
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (pkg != null && !item.isEmpty() && pkg.equals(item.packageName)) {
                removeItem(item);
                return;
            }
        }
    }

    public final boolean restoreSaved(TileItem item) {
        if (restoredItem == item) {
            int[] saved = this.savedBounds;
            if (saved != null) {
                item.left = saved[0];
                item.top = saved[1];
                item.widthDp = saved[2];
                item.heightDp = saved[3];
                item.spanX = saved[4];
                item.spanY = saved[5];
                return true;
            }
        }
        return false;
    }

    /**
     * Moves an item to a cell, or to the first empty slot it fits in. Returns the empty slot it replaced.
     */
    public final TileItem placeItem(TileRect cell, TileItem item) {
        TileItem occupant = itemAt(cell.row, cell.col);
        ArrayList<TileItem> items = this.items;
        // The requested cell is used only when no non-empty record sits there and canMoveTo
        // accepts it with the item's own span. Otherwise the first empty slot whose cell canMoveTo
        // accepts is taken, and that slot becomes the record to replace.
        if (occupant != null && !occupant.isEmpty() || !canMoveTo(cell, item)) {
            cell = null;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isEmpty() && canMoveTo(items.get(i).cell, item)) {
                    cell = items.get(i).cell;
                    occupant = items.get(i);
                    break;
                }
            }
            if (cell == null) {
                return null;
            }
        }
        TileRect span = item.cell;
        item.cell = cell.withSpan(span.spanX, span.spanY);
        item.page = currentPage;
        // The item replaces the record found at the cell, keeping the list's size, or is appended
        // when the cell had no record at all.
        if (occupant != null) {
            items.set(items.indexOf(occupant), item);
        } else {
            items.add(item);
        }
        sortItems();
        rebuildViews();
        Activity activity = getHostActivity();
        if (activity != null && item.icon == null) {
            IconUtils.loadIconsAsync(activity, Collections.singletonList(item), grid, new HomeEdgeListener(this, (byte) 0));
        }
        // Returns the empty slot that was replaced, or null when the item was appended.
        if (occupant != null && occupant.isEmpty()) {
            return occupant;
        }
        return null;
    }

    /**
     * Copies origin so later changes to the caller's Rect cannot move the animation's start.
     * RectAnimationRunnable runs after the next layout, once the item's new frame is known.
     */
    public final void animateTo(TileItem item, Rect origin) {
        Rect from = new Rect(origin);
        PostUtils.runAfterLayout(this, new RectAnimationRunnable(this, item, from, (byte) 1));
    }

    /**
     * Walks the ContextWrapper chain down to the first Activity. An application or other
     * non-Activity base context gives null, and each caller then skips its work.
     */
    public final Activity getHostActivity() {
        for (Context context = getContext(); context instanceof ContextWrapper;
             context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    /**
     * Finishes a widget frame drop: clears the highlight, ends a locked edit mode, then snaps the
     * frame with planMove and applyPlan. A record no longer on the page is ignored.
     */
    public final void dropItem(TileItem moved) {
        setDropTarget(null);
        if (editLocked) {
            editLocked = false;
            setEditMode(false);
        }
        ArrayList<TileItem> items = this.items;
        if (!items.contains(moved)) {
            return;
        }
        PendingDrop plan = planMove(moved);
        // With no room at the drop spot, the widget returns to its saved bounds. When none were
        // saved, TileUtils.placeWidget finds it a place and the layout is saved. Either way it
        // animates from where it was dropped, and a no-room toast is shown.
        if (plan == null) {
            Rect from = getItemBounds(moved);
            if (!restoreSaved(moved)) {
                float density = getResources().getDisplayMetrics().density;
                TileUtils.placeWidget(moved, items, grid, density);
                HomeGridUtils.saveWidgetLayout(this, moved);
            }
            widgetHost.refreshView(moved);
            requestLayout();
            PostUtils.runAfterLayout(this, new RectAnimationRunnable(this, moved, from, (byte) 0));
            syncDragView(moved);
            ToastUtils.makeText(getContext(), com.protheme.launcher.winx2.launcher.R.string.widget_no_room_here, 0).show();
        } else {
            applyPlan(moved, plan);
        }
        // Saved bounds belong to a single drop, so they are cleared on both paths.
        restoredItem = null;
        savedBounds = null;
    }

    /**
     * Removes the record whose non-negative id equals removed.mID, using the effect named by the
     * "icon_remove_effect" preference. Nothing happens when no record matches; a record without a
     * view is removed at once.
     */
    public final void removeItemAnimated(ViewItem removed) {
        TileItem target = null;
        if (removed != null) {
            for (int i = 0; i < items.size(); i++) {
                TileItem item = items.get(i);
                long id = item.id;
                if (id == removed.mID && id >= 0L) {
                    target = item;
                    break;
                }
            }
        }
        if (target == null) {
            return;
        }
        View view = viewFor(target);
        if (view == null) {
            removeItem(target);
            return;
        }
        // "DEFAULT", null, and any name Formatter.parseEffect rejects all give effect 0; "FADE"
        // gives 5; any other name is parsed. Effect 0, a host that is not MainActivity, a missing
        // overlay, or a view not yet laid out all lead to the plain fade at the end.
        String effectName = LauncherUtils.getPrefs(getContext()).getString("icon_remove_effect", "DEFAULT");
        int effect;
        if (effectName != null && !"DEFAULT".equals(effectName)) {
            if ("FADE".equals(effectName)) {
                effect = 5;
            } else {
                try {
                    effect = Formatter.parseEffect(effectName);
                } catch (IllegalArgumentException e) {
                    effect = 0;
                }
            }
        } else {
            effect = 0;
        }
        Activity activity = getHostActivity();
        particles:
        {
            if (effect != 0 && activity instanceof MainActivity) {
                TopViewDrawing overlay = ((MainActivity) activity).topViewDrawing;
                if (overlay != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    Bitmap bitmap;
                    try {
                        // An OutOfMemoryError here leaves the labelled block, so the plain fade
                        // runs instead.
                        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        break particles;
                    }
                    view.draw(new Canvas(bitmap));
                    int[] viewPos = new int[2];
                    int[] overlayPos = new int[2];
                    view.getLocationOnScreen(viewPos);
                    overlay.getLocationOnScreen(overlayPos);
                    // The snapshot is positioned relative to the overlay by subtracting the two
                    // screen positions, so particle coordinates are in overlay space.
                    int relX = viewPos[0] - overlayPos[0];
                    int relY = viewPos[1] - overlayPos[1];
                    overlay.cachedBitmap = bitmap;
                    overlay.offsetX = relX;
                    overlay.offsetY = relY;
                    // Overlay state is reset before the new effect starts, and particles are then
                    // turned on with an empty list, so nothing from an earlier removal carries
                    // over.
                    overlay.progress = 1.0F;
                    overlay.particlesActive = false;
                    overlay.finished = false;
                    overlay.setVisibility(View.VISIBLE);
                    overlay.effect = effect;
                    overlay.particlesActive = true;
                    overlay.finished = false;
                    ArrayList particleList = overlay.particles;
                    particleList.clear();
                    Bitmap source = overlay.cachedBitmap;
                    if (source != null && !source.isRecycled()) {
                        int width = overlay.cachedBitmap.getWidth();
                        int height = overlay.cachedBitmap.getHeight();
                        if (width > 0 && height > 0) {
                            // Bottom edge of the visible content, for the melting effect.
                            int contentBottom;
                            if (overlay.effect == 7) {
                                // Scans rows from the bottom for the first pixel with alpha above
                                // 70. contentBottom is one past that row, or the full height when
                                // no pixel qualifies.
                                boolean found = false;
                                contentBottom = height;
                                for (int y = height - 1; y >= 0; y--) {
                                    for (int x = 0; x < width; x++) {
                                        if (Color.alpha(overlay.cachedBitmap.getPixel(x, y)) > 70) {
                                            contentBottom = y + 1;
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (found) {
                                        break;
                                    }
                                }
                            } else {
                                contentBottom = height;
                            }
                            // centerX and centerY are the snapshot's middle in overlay
                            // coordinates.
                            overlay.centerX = width / 2.0F + overlay.offsetX;
                            overlay.centerY = height / 2.0F + overlay.offsetY;
                            // Pixels are sampled every step pixels in both directions, never
                            // closer than 3; a 144 by 144 snapshot gives 144 / 20 = 7.
                            int step = Math.max(3, Math.min(width, height) / 20);
                            // Up to 500 particles. Velocity and lifetime are drawn first into
                            // three 500-slot tables according to the effect's MathUtils.ordinal,
                            // and particle number n takes slot n % 500.
                            float[] velocityX = new float[500];
                            float[] velocityY = new float[500];
                            float[] lifetime = new float[500];
                            for (int p = 0; p < 500; p++) {
                                // Ordinals 1 to 3 pick a random angle with a speed of 4 to 12, -8
                                // to -2, and 2 to 6. Ordinal 4 gives -1 to 1 on each axis. Ordinal
                                // 5 gives -1 to 1 sideways and 5 to 10 vertically. Ordinal 6 gives
                                // -3 to 3 sideways and -4 to -1 vertically. All others give -3 to
                                // 3 sideways and -1 to 4 vertically. Each case also draws its
                                // lifetime from its own random range.
                                switch (MathUtils.ordinal(overlay.effect)) {
                                    case 1: {
                                        float angle = (float) (Math.random() * 2.0 * Math.PI);
                                        float speed = (float) (Math.random() * 8.0 + 4.0);
                                        velocityX[p] = (float) (Math.cos(angle) * speed);
                                        velocityY[p] = (float) (Math.sin(angle) * speed);
                                        lifetime[p] = (float) (Math.random() * 1.5 + 0.3);
                                        break;
                                    }
                                    case 2: {
                                        float angle = (float) (Math.random() * 2.0 * Math.PI);
                                        float speed = (float) (Math.random() * -6.0 - 2.0);
                                        velocityX[p] = (float) (Math.cos(angle) * speed);
                                        velocityY[p] = (float) (Math.sin(angle) * speed);
                                        lifetime[p] = (float) (Math.random() * 2.0 + 0.5);
                                        break;
                                    }
                                    case 3: {
                                        float angle = (float) (Math.random() * 2.0 * Math.PI);
                                        double speed = (float) (Math.random() * 4.0 + 2.0);
                                        velocityX[p] = (float) (Math.cos(angle) * speed);
                                        velocityY[p] = (float) (Math.sin(angle) * speed);
                                        lifetime[p] = (float) (Math.random() * 1.8 + 0.4);
                                        break;
                                    }
                                    case 4:
                                        velocityX[p] = (float) (Math.random() * 2.0 - 1.0);
                                        velocityY[p] = (float) (Math.random() * 2.0 - 1.0);
                                        lifetime[p] = (float) (Math.random() * 1.0 + 0.2);
                                        break;
                                    case 5:
                                        velocityX[p] = (float) (Math.random() * 2.0 - 1.0);
                                        velocityY[p] = (float) (Math.random() * 5.0 + 5.0);
                                        lifetime[p] = (float) (Math.random() * 2.0 + 1.0);
                                        break;
                                    case 6:
                                        velocityX[p] = (float) (Math.random() * 6.0 - 3.0);
                                        velocityY[p] = (float) -(Math.random() * 3.0 + 1.0);
                                        lifetime[p] = (float) (Math.random() * 1.5 + 0.5);
                                        break;
                                    default:
                                        velocityX[p] = (float) (Math.random() * 6.0 - 3.0);
                                        velocityY[p] = (float) (Math.random() * 5.0 - 1.0);
                                        lifetime[p] = (float) (Math.random() * 2.5 + 0.5);
                                        break;
                                }
                            }
                            // Walks columns, then rows within each column. Only pixels with alpha
                            // of at least 70 become particles, and the walk stops after 500. Each
                            // particle starts at its pixel's overlay position and takes that
                            // pixel's color.
                            int count = 0;
                            sampling:
                            for (int xi = 0; xi < width && count < 500; xi += step) {
                                int yi = 0;
                                while (yi < height && count < 500) {
                                    try {
                                        int color = overlay.cachedBitmap.getPixel(xi, yi);
                                        if (Color.alpha(color) >= 70) {
                                            int slot = count % 500;
                                            float px = overlay.offsetX + xi;
                                            float py = overlay.offsetY + yi;
                                            // For effect 3 the start point is pushed 50 px outward
                                            // along the line from the center; a pixel exactly at
                                            // the center stays put.
                                            if (overlay.effect == 3) {
                                                float dx = px - overlay.centerX;
                                                float dy = py - overlay.centerY;
                                                float dist = (float) Math.sqrt(dy * dy + dx * dx);
                                                if (dist > 0.0F) {
                                                    px += dx / dist * 50.0F;
                                                    py += dy / dist * 50.0F;
                                                }
                                            }
                                            Particle particle = new Particle(px, py, velocityX[slot], velocityY[slot], lifetime[slot], color);
                                            // Effect 4 particles record the center and their
                                            // starting angle around it.
                                            if (overlay.effect == 4) {
                                                particle.originX = overlay.centerX;
                                                particle.originY = overlay.centerY;
                                                particle.angle = (float) Math.atan2(py - particle.originY, px - particle.originX);
                                            }
                                            int kind = overlay.effect;
                                            // Effect 6 delays grow with depth, yi / 2.5 (row 100
                                            // waits 40), with a floor 20 px below the snapshot.
                                            // Effect 7 delays count up from contentBottom, so
                                            // lower pixels start first: with contentBottom 120,
                                            // row 20 waits 50. These particles get gravity 2 and a
                                            // floor at contentBottom.
                                            if (kind == 6) {
                                                particle.delay = (int) (yi / 2.5F);
                                                particle.floorY = overlay.offsetY + height + 20;
                                            }
                                            if (kind == 7) {
                                                particle.delay = (int) ((contentBottom - yi) / 2.0F);
                                                if (particle.delay < 0) {
                                                    particle.delay = 0;
                                                }
                                                particle.gravity = 2.0F;
                                                particle.floorY = overlay.offsetY + contentBottom;
                                            }
                                            particleList.add(particle);
                                            count++;
                                        }
                                        yi += step;
                                    } catch (Exception e) {
                                        // Any failure while sampling is logged and empties the
                                        // list; the overlay is still started below.
                                        ErrorLog.log("TopViewDrawing", e);
                                        particleList.clear();
                                        break sampling;
                                    }
                                }
                            }
                        }
                    }
                    // The overlay's frame runnable starts after 16 ms, and the record is cleared
                    // at once because the overlay now draws the snapshot. After 1200 ms the bitmap
                    // goes to the overlay's ActionRunnable2.
                    overlay.mainHandler.postDelayed(new DispatchRunnable(overlay, (byte) 23), 16L);
                    removeItem(target);
                    overlay.postDelayed(new ActionRunnable2(overlay, bitmap, (byte) 4), 1200L);
                    return;
                }
            }
        }
        // Plain removal: the view fades and shrinks to 60% over 250 ms, and DragAnimationEnd runs
        // when the animation ends.
        view.animate().alpha(0.0F).scaleX(0.6F).scaleY(0.6F).setDuration(250L).setInterpolator(AnimUtils.standardInterpolator)
                .withEndAction(new DragAnimationEnd(this, target, (byte) 6)).start();
    }

    /**
     * Re-snaps a positioned widget on a sized grid. A feasible plan is applied; otherwise
     * TileUtils.placeWidget moves the widget, and the frame is refreshed, laid out, saved and its
     * drag view resynced. Unlike dropItem, this uses no saved bounds and shows no toast.
     */
    public final void repositionWidget(TileItem item) {
        ArrayList<TileItem> items = this.items;
        if (items.contains(item) && item.hasPosition()) {
            GridConfig grid = this.grid;
            if (grid.columns > 0) {
                PendingDrop plan = planMove(item);
                if (plan != null) {
                    applyPlan(item, plan);
                    return;
                }
                TileUtils.placeWidget(item, items, grid, getResources().getDisplayMetrics().density);
                widgetHost.refreshView(item);
                requestLayout();
                HomeGridUtils.saveWidgetLayout(this, item);
                syncDragView(item);
            }
        }
    }

    /**
     * Old bounds are read before anything moves, so the animation starts where the widget was.
     * Icon moves go first, then TileUtils.fitToCell fits the widget to the target range and span,
     * and after the next layout RectAnimationRunnable animates from the old bounds. Finally the
     * layout is saved and an open frame is resized.
     */
    public final void applyPlan(TileItem item, PendingDrop plan) {
        Rect from = getItemBounds(item);
        applyMoves((LinkedHashMap) plan.moves);
        TileRect area = (TileRect) plan.target;
        int spanX = area.spanX;
        int spanY = area.spanY;
        float density = getResources().getDisplayMetrics().density;
        TileUtils.fitToCell(item, grid, area, spanX, spanY, density);
        widgetHost.refreshView(item);
        requestLayout();
        PostUtils.runAfterLayout(this, new RectAnimationRunnable(this, item, from, (byte) 0));
        HomeGridUtils.saveWidgetLayout(this, item);
        syncDragView(item);
    }

    public final void sortItems() {
        // Sorts into ZOrderComparator order; itemAt's first match and rebuildViews' child order
        // follow it.
        Collections.sort(items, new ZOrderComparator(this, (byte) 1));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // A fresh down clears any gesture state whose end was never delivered.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getEventTime() == event.getDownTime()) {
            // A carry left over from a lost gesture is dropped through MainActivity at 0,0 with
            // the cancel flag set.
            if (widgetCarrying) {
                widgetCarrying = false;
                Activity activity = getHostActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).dropCarriedWidget(0.0F, 0.0F, true);
                }
                Log.w("StaleTouch", "page: a widget carry whose lift never came");
            }
            if (menuTapPending) {
                menuTapPending = false;
                Log.w("StaleTouch", "page: a menu tap still being swallowed");
            }
            if (widgetDriving) {
                widgetDriving = false;
                Log.w("StaleTouch", "page: a widget frame still being driven");
            }
            // A drag that still holds a record at a new down is cancelled.
            DragController drag = this.dragController;
            if (drag.item != null) {
                drag.cancel();
                Log.w("StaleTouch", "page: a drag whose drop never came");
            }
            FolderOverlayView folder = this.folderWindow;
            // A folder window that reports being closed more than 1680 ms ago, max(480, 680) +
            // 1000, but is still referenced, is dismissed here.
            if (folder != null && folder.closed && folder.closedAt > 0L
                    && SystemClock.uptimeMillis() - folder.closedAt > Math.max(480L, 680L) + 1000L) {
                this.folderWindow.dismiss();
                Log.w("StaleTouch", "page: a folder window that closed but never went");
            }
        }
        if (touchRouter == null) {
            Activity activity = getHostActivity();
            if (activity != null) {
                touchRouter = new TouchRouter(activity, touchListener);
            }
        }
        TouchRouter router = touchRouter;
        // Every event reaches the router's scale and gesture detectors. A second finger marks
        // multi-touch and cancels all long presses on the router's owner page, including the
        // pending widget long press; up or cancel clear the router's multi-touch and scaling
        // flags. The event always continues to normal dispatch.
        if (router != null) {
            int action = event.getActionMasked();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    router.multiTouch = true;
                    HomeScreenView page = (HomeScreenView) router.callback.owner;
                    page.cancelLongPress();
                    for (int i = 0; i < page.getChildCount(); i++) {
                        page.getChildAt(i).cancelLongPress();
                    }
                    page.removeCallbacks(page.longPressRunnable);
                    page.pressedItem = null;
                }
            } else {
                router.multiTouch = false;
            }
            router.scaleDetector.onTouchEvent(event);
            router.gestureDetector.onTouchEvent(event);
            int endAction = event.getActionMasked();
            if (endAction == MotionEvent.ACTION_UP || endAction == MotionEvent.ACTION_CANCEL) {
                router.multiTouch = false;
                router.scaling = false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reads each moved view's visual spot (left/top plus translation) before any cell changes.
     * Each record still on the page then takes its new anchor with its own span, orphaned slots
     * are repaired, and the list is re-sorted and relaid. After layout, ActionRunnable2 animates
     * views from the recorded spots, and the moved records are saved through the owner page of
     * callbacks. An empty map does nothing.
     */
    public final void applyMoves(LinkedHashMap moves) {
        if (!moves.isEmpty()) {
            HashMap<TileItem, PointF> from = new HashMap<>();
            for (TileItem item : (Set<TileItem>) moves.keySet()) {
                View view = viewFor(item);
                if (view != null) {
                    float left = view.getLeft();
                    float x = view.getTranslationX() + left;
                    float top = view.getTop();
                    float y = view.getTranslationY() + top;
                    from.put(item, new PointF(x, y));
                }
            }
            ArrayList<TileItem> persist = new ArrayList<>(moves.size() + 4);
            for (Map.Entry entry : (Set<Map.Entry>) moves.entrySet()) {
                TileItem item = (TileItem) entry.getKey();
                if (!items.contains(item)) {
                    continue;
                }
                TileRect to = (TileRect) entry.getValue();
                TileRect span = item.cell;
                item.cell = to.withSpan(span.spanX, span.spanY);
                persist.add(item);
            }
            persist.addAll(collectOrphans());
            sortItems();
            requestLayout();
            if (!from.isEmpty()) {
                PostUtils.runAfterLayout(this, new ActionRunnable2(this, from, (byte) 5));
            }
            if (callbacks != null && !persist.isEmpty()) {
                HomeGridUtils.savePagePositions((HomeScreenView) ((DispatchAdapter) callbacks).owner, persist);
            }
        }
    }

    /**
     * Ignores a recycled bitmap. The image replaces any earlier one and is a square of 1.3 icon
     * sizes (a 96 px icon gives round(124.8) = 125), recorded in a SizeTag so getViewBounds frames
     * it. It gets 12 dp of elevation and starts invisible.
     */
    public final void showDragImage(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            return;
        }
        removeDragImage();
        ImageView view = new ImageView(getContext());
        int size = Math.round(grid.iconSize * 1.3F);
        view.setImageBitmap(bitmap);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setElevation(getResources().getDisplayMetrics().density * 12.0F);
        view.setTag(new SizeTag(size));
        view.setVisibility(View.INVISIBLE);
        dragImage = view;
        addView(view);
    }

    /**
     * Needs a sized grid. Widgets are laid out first by TileUtils.layoutWidgets, watch faces
     * report changed spans, and then every record without a valid cell is given one, in list
     * order.
     */
    public final void packItems() {
        GridConfig grid = this.grid;
        if (grid.columns > 0) {
            float density = getResources().getDisplayMetrics().density;
            ArrayList<TileItem> items = this.items;
            TileUtils.layoutWidgets(items, grid, density);
            for (int i = 0; i < items.size(); i++) {
                TileItem item = items.get(i);
                // In portrait, a watch face whose last reported span is at most 1x1 and differs
                // from its current span sends an IconSizeUpdate with the new span and remembers
                // it, so the same span is not sent twice.
                if (TileUtils.isWatchFace(item) && item.spanX > 0
                        && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    int reportedX = item.reportedSpanX;
                    if (reportedX <= 1) {
                        int reportedY = item.reportedSpanY;
                        if (reportedY <= 1) {
                            int spanX = item.spanX;
                            if (spanX != reportedX || item.spanY != reportedY) {
                                String key = item.pageName;
                                boolean internal = item.hostedWidget;
                                int widgetId = item.widgetId;
                                int page = item.page;
                                int spanY = item.spanY;
                                if (spanX > 0 && spanY > 0) {
                                    Dispatcher2.execute(new IconSizeUpdate(widgetId, page, spanX, spanY, key, internal));
                                }
                                item.reportedSpanX = item.spanX;
                                item.reportedSpanY = item.spanY;
                            }
                        }
                    }
                }
            }
            int rows = grid.rows;
            int cols = grid.columns;
            // Occupied cells are the valid icons inside the grid; widget cells are tested per cell
            // below with overlapsWidget.
            boolean[][] occupied = new boolean[rows][cols];
            for (int i = 0; i < items.size(); i++) {
                TileItem item = items.get(i);
                if (!item.isEmpty() && !IconUtil.isWidget(item.type) && item.cell.isValid() && grid.isInside(item.cell)) {
                    markOccupied(occupied, item.cell);
                }
            }
            // nextSpot keeps each placement after every record already passed, by moving beyond
            // each record's anchor index. Once it reaches the cell count, the remaining records
            // without a cell are skipped.
            int nextSpot = 0;
            for (int i = 0; i < items.size(); i++) {
                TileItem item = items.get(i);
                if (!item.cell.isValid()) {
                    if (nextSpot >= grid.cellCount()) {
                        continue;
                    }
                    if (!item.isEmpty() && !IconUtil.isWidget(item.type)) {
                        int count = grid.cellCount();
                        TileRect bestArea = null;
                        for (int j = 0; j < count; j++) {
                            // An icon without a cell tries anchors from nextSpot onward, wrapping
                            // to the start, and takes the first where its span is free of icons
                            // and widgets; if none fits, it stays without a cell. On 20 cells with
                            // records at 0 and 1, a third 1x1 icon is tried from index 2.
                            TileRect base = grid.cellAt((nextSpot + j) % count);
                            TileRect area = base.withSpan(item.cell.spanX, item.cell.spanY);
                            if (grid.isInside(area)) {
                                boolean free = true;
                                for (int y = area.row; y < area.spanY + area.row && free; y++) {
                                    for (int x = area.col; x < area.spanX + area.col; x++) {
                                        if (occupied[y][x] || overlapsWidget(new TileRect(y, x, 1, 1), null)) {
                                            free = false;
                                            break;
                                        }
                                    }
                                }
                                if (free) {
                                    bestArea = area;
                                    break;
                                }
                            }
                        }
                        if (bestArea == null) {
                            continue;
                        }
                        item.cell = bestArea;
                        markOccupied(occupied, bestArea);
                    } else {
                        // Empty slots and widgets without a cell take the cell at nextSpot
                        // directly, with no occupancy check.
                        TileRect base = grid.cellAt(nextSpot);
                        TileRect span = item.cell;
                        item.cell = base.withSpan(span.spanX, span.spanY);
                    }
                }
                nextSpot = Math.max(nextSpot, grid.indexOf(item.cell) + 1);
            }
        }
    }

    /**
     * True when the item's stored anchor is set, with both parts non-negative, and
     * GridConfig.matchesPosition says it matches target. autoArrange uses it to leave records
     * whose cell and stored anchor already agree out of the moved list.
     */
    public final boolean hasPinnedPosition(TileRect target, TileItem item) {
        int anchorX = item.anchorX;
        if (anchorX >= 0) {
            int anchorY = item.anchorY;
            if (anchorY >= 0 && grid.matchesPosition(target, anchorX, anchorY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Packs large items and then single icons column by column, and empty slots into what is left.
     */
    public final void autoArrange() {
        GridConfig grid = this.grid;
        if (grid.columns > 0 && grid.rows > 0) {
            ArrayList<TileItem> icons = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                TileItem item = items.get(i);
                if (!IconUtil.isWidget(item.type) && !item.isEmpty()) {
                    icons.add(item);
                }
            }
            int rows = grid.rows;
            int cols = grid.columns;
            boolean[][] occupied = new boolean[rows][cols];
            // Only widget cells start occupied. Icons' current cells are ignored, so every icon is
            // repacked.
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) {
                    occupied[y][x] = overlapsWidget(new TileRect(y, x, 1, 1), null);
                }
            }
            ArrayList<TileItem> moved = new ArrayList<>();
            ArrayList<TileItem> singles = new ArrayList<>();
            for (int i = 0; i < icons.size(); i++) {
                TileItem item = icons.get(i);
                TileRect cell = item.cell;
                int spanX = cell.spanX;
                int spanY = cell.spanY;
                if (spanX == 1 && spanY == 1) {
                    singles.add(item);
                } else {
                    // Multi-cell icons go first, column by column, and one that does not fit keeps
                    // its cell. An icon is recorded as moved when its cell changes or its stored
                    // anchor does not match the new spot.
                    TileRect free = findFreeCellByColumn(occupied, spanX, spanY);
                    if (free != null) {
                        markOccupied(occupied, free.withSpan(item.cell.spanX, item.cell.spanY));
                        TileRect current = item.cell;
                        if (!current.equals(free.withSpan(current.spanX, current.spanY)) || !hasPinnedPosition(free, item)) {
                            TileRect span = item.cell;
                            item.cell = free.withSpan(span.spanX, span.spanY);
                            moved.add(item);
                        }
                    }
                }
            }
            // Every multi-cell icon's cell inside the grid is marked again, including those that
            // did not fit, so single icons pack around them.
            for (int i = 0; i < icons.size(); i++) {
                TileRect cell = icons.get(i).cell;
                if ((cell.spanX > 1 || cell.spanY > 1) && grid.isInside(cell)) {
                    markOccupied(occupied, cell);
                }
            }
            // Singles take the next free cell, column by column. Once the grid is full the loop
            // stops, and the rest keep their cells.
            for (int i = 0; i < singles.size(); i++) {
                TileItem item = singles.get(i);
                TileRect free = findFreeCellByColumn(occupied, 1, 1);
                if (free == null) {
                    break;
                }
                occupied[free.row][free.col] = true;
                if (!item.cell.equals(free) || !hasPinnedPosition(free, item)) {
                    item.cell = free;
                    moved.add(item);
                }
            }
            // Empty slots then take, in index order, the cells that are no icon's anchor.
            // Non-anchor cells of multi-cell icons count as free, so a slot can land under such an
            // icon, where isCoveredByLargerItem keeps onDraw from outlining it.
            boolean[][] taken = new boolean[rows][cols];
            for (int i = 0; i < icons.size(); i++) {
                TileRect cell = icons.get(i).cell;
                if (grid.isInside(cell.withSpan(1, 1))) {
                    taken[cell.row][cell.col] = true;
                }
            }
            int next = 0;
            for (int i = 0; i < items.size(); i++) {
                TileItem item = items.get(i);
                if (item.isEmpty()) {
                    TileRect slot = null;
                    while (next < grid.cellCount()) {
                        TileRect candidate = grid.cellAt(next++);
                        if (!taken[candidate.row][candidate.col]) {
                            taken[candidate.row][candidate.col] = true;
                            slot = candidate;
                            break;
                        }
                    }
                    if (slot != null && (!item.cell.equals(slot) || !hasPinnedPosition(slot, item))) {
                        item.cell = slot;
                        moved.add(item);
                    }
                }
            }
            sortItems();
            rebuildViews();
            if (!moved.isEmpty()) {
                HomeGridUtils.savePagePositions(this, moved);
            }
        }
    }

    /**
     * Top-left pixel of the first free run of cells big enough for the given size in dp, or null.
     */
    public final int[] findFreeSpot(int widthDp, int heightDp) {
        GridConfig grid = this.grid;
        int cols = grid.columns;
        if (cols > 0) {
            int rows = grid.rows;
            if (rows > 0) {
                // Taken cells are those holding a non-empty record or lying under a widget.
                // dpToCells turns the dp size into a span, findFreeCell finds the first anchor in
                // row-major order, and the pixel top-left of the spanned range is returned.
                boolean[][] taken = new boolean[rows][cols];
                for (int y = 0; y < rows; y++) {
                    for (int x = 0; x < cols; x++) {
                        TileItem item = itemAt(y, x);
                        taken[y][x] = item != null && !item.isEmpty() || overlapsWidget(new TileRect(y, x, 1, 1), null);
                    }
                }
                float density = getResources().getDisplayMetrics().density;
                int[] span = dpToCells(widthDp, heightDp);
                int spanX = span[0];
                int spanY = span[1];
                TileRect free = findFreeCell(taken, spanX, spanY);
                if (free != null) {
                    int[] px = new int[2];
                    Rect r = new Rect();
                    grid.toRect(free.withSpan(spanX, spanY), r);
                    px[0] = r.left;
                    px[1] = r.top;
                    return px;
                }
            }
        }
        return null;
    }

    public DragController getDragController() {
        return dragController;
    }

    public GridConfig getGrid() {
        return grid;
    }

    /**
     * Read-only view over the live list, so it reflects later changes.
     */
    public List<TileItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    public int[] getLastTouchDown() {
        int[] result = new int[2];
        int[] down = lastTouchDown;
        result[0] = down[0];
        result[1] = down[1];
        return result;
    }

    public int getPage() {
        return currentPage;
    }

    public HomeWidgetManager getWidgetHost() {
        return widgetHost;
    }

    /**
     * Supplies each child's frame for onMeasure and onLayout. TileDragView and FolderOverlayView
     * fill the page, and SizeTag views get a square at the origin. Widget records get their pixel
     * left/top (0 when unset) plus their dp size times density, and icons get their cell's grid
     * rect. A false return, for an icon without a valid cell or an untagged child, makes onLayout
     * use the measured size at the origin.
     */
    public final boolean getViewBounds(Rect rect, View view) {
        boolean isDragView = view instanceof TileDragView;
        int top = 0;
        if (!isDragView && !(view instanceof FolderOverlayView)) {
            if (view.getTag() instanceof SizeTag) {
                int size = ((SizeTag) view.getTag()).size;
                rect.set(0, 0, size, size);
                return true;
            }
            TileItem item;
            if (view instanceof AppTileLabel) {
                item = ((AppTileLabel) view).getItem();
            } else {
                Object tag = view.getTag();
                if (tag instanceof TileItem) {
                    item = (TileItem) tag;
                } else {
                    item = null;
                }
            }
            if (item != null) {
                if (IconUtil.isWidget(item.type)) {
                    float density = getResources().getDisplayMetrics().density;
                    int width = Math.round(item.widthDp * density);
                    int height = Math.round(item.heightDp * density);
                    int left;
                    if (item.hasPosition()) {
                        left = item.left;
                    } else {
                        left = 0;
                    }
                    if (item.hasPosition()) {
                        top = item.top;
                    }
                    rect.set(left, top, width + left, height + top);
                    return true;
                }
                if (item.cell.isValid()) {
                    grid.toRect(item.cell, rect);
                    return true;
                }
            }
            return false;
        }
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        return true;
    }

    public final void syncDragView(TileItem item) {
        TileDragView dragView = this.dragView;
        if (dragView != null && dragView.getItem() == item) {
            this.dragView.updateBounds();
        }
    }

    /**
     * Cells the item already covers are skipped, so an item can shift partly onto itself: a 2x1
     * item at (0,0) moved to (0,1) checks only (0,2). Every other cell must be inside the grid,
     * clear of widgets, and hold no non-empty record but the item.
     */
    public final boolean canMoveTo(TileRect rect, TileItem item) {
        TileRect span = item.cell;
        TileRect region = rect.withSpan(span.spanX, span.spanY);
        int col = region.col;
        int row = region.row;
        if (!grid.isInside(region)) {
            return false;
        }
        for (int y = row; y < region.spanY + row; y++) {
            for (int x = col; x < region.spanX + col; x++) {
                if (!item.cell.contains(y, x)) {
                    if (overlapsWidget(new TileRect(y, x, 1, 1), null)) {
                        return false;
                    }
                    TileItem at = itemAt(y, x);
                    if (at != null && at != item && !at.isEmpty()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Tests each cell of rect on its own with overlapsWidget, letting except ignore its own frame.
     */
    public final boolean overlapsAnyWidget(TileRect rect, TileItem except) {
        int row = rect.row;
        int col = rect.col;
        for (int y = row; y < rect.spanY + row; y++) {
            for (int x = col; x < rect.spanX + col; x++) {
                if (overlapsWidget(new TileRect(y, x, 1, 1), except)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Computes the span for a dp size: pixels divided by the pitch of cell plus gap, rounded up
     * and clamped to 1..columns and 1..rows. 180 dp at density 2 is 360 px; with cellWidth 160 and
     * gap 16 the pitch is 176, and ceil(2.05) = 3. A pitch of 0 or less gives 1x1.
     */
    public final int[] dpToCells(int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        GridConfig grid = this.grid;
        int gap = grid.gap;
        int cellPitchX = grid.cellWidth + gap;
        int cellPitchY = grid.cellHeight + gap;
        if (cellPitchX > 0 && cellPitchY > 0) {
            return new int[]{Math.min(Math.max(1, grid.columns), Math.max(1, (int) Math.ceil(widthDp * density / cellPitchX))),
                    Math.min(Math.max(1, grid.rows), Math.max(1, (int) Math.ceil(heightDp * density / cellPitchY)))};
        }
        return new int[]{1, 1};
    }

    /**
     * A laid-out widget view gives its frame in page coordinates, translation included. Otherwise
     * the frame is worked out from the record by TileUtils.boundsOf.
     */
    public final Rect getItemBounds(TileItem item) {
        View view = widgetHost.getView(item);
        if (view != null && view.getWidth() > 0) {
            float left = view.getLeft();
            int drawLeft = Math.round(view.getTranslationX() + left);
            float top = view.getTop();
            int drawTop = Math.round(view.getTranslationY() + top);
            return new Rect(drawLeft, drawTop, view.getWidth() + drawLeft, view.getHeight() + drawTop);
        }
        return TileUtils.boundsOf(item, getResources().getDisplayMetrics().density);
    }

    /**
     * Returns dp, not pixels: cells times cell size plus the gaps between them, divided by density
     * and truncated. Two columns of 160 px with a 16 px gap at density 2 give (320 + 16) / 2 =
     * 168. Spans are clamped to the grid, and an unsized grid gives null.
     */
    public final int[] cellsToPixels(int spanX, int spanY) {
        GridConfig grid = this.grid;
        if (grid.columns > 0 && grid.rows > 0) {
            int[] size = new int[2];
            float density = getResources().getDisplayMetrics().density;
            int cellsX = Math.max(1, Math.min(spanX, grid.columns));
            int cellsY = Math.max(1, Math.min(spanY, grid.rows));
            int width = grid.cellWidth * cellsX;
            int gap = grid.gap;
            int height = (cellsY - 1) * gap + grid.cellHeight * cellsY;
            size[0] = (int) (((cellsX - 1) * gap + width) / density);
            size[1] = (int) (height / density);
            return size;
        }
        return null;
    }

    /**
     * The top-left corner in pixels of the place a new widget of that dp size would take on this
     * page, clear of the other widgets; null when the grid is not laid out or has no such place.
     */
    public final int[] findFreePosition(int widthDp, int heightDp) {
        // A throwaway widget record is placed with TileUtils.placeWidget against the current
        // items; it is never added to the page.
        TileItem probe = new TileItem();
        probe.type = TileItem.TYPE_WIDGET;
        probe.widthDp = widthDp;
        probe.heightDp = heightDp;
        if (!TileUtils.placeWidget(probe, items, grid, getResources().getDisplayMetrics().density)) {
            return null;
        }
        return new int[]{probe.left, probe.top};
    }

    /**
     * A null name is ignored; otherwise the group opens through openAppGroup with a
     * DispatchAdapter bound to this page and the name.
     */
    public final void openGroup(String name) {
        if (name == null) {
            return;
        }
        openAppGroup(name, new DispatchAdapter(this, name, (byte) 15));
    }

    /**
     * Replaces the item with an empty slot at its cell and returns the slot.
     */
    public final TileItem clearItem(TileItem item) {
        ArrayList<TileItem> items = this.items;
        int index = items.indexOf(item);
        if (index < 0) {
            return null;
        }
        AppTileLabel view = viewFor(item);
        if (view != null) {
            removeView(view);
        }
        // The slot is one cell at the item's anchor, so the other cells of a multi-cell item get
        // no slot here.
        TileItem hollow = new TileItem();
        hollow.type = 2;
        hollow.cell = item.cell.withSpan(1, 1);
        hollow.page = currentPage;
        items.set(index, hollow);
        requestLayout();
        return hollow;
    }

    /**
     * Drops an item onto an app (creating a folder) or into an existing folder.
     */
    public final void handleDrop(HomeScreenView from, TileItem item, TileItem target) {
        int targetType = target.type;
        String password = null;
        if (targetType == 1) {
            AppTileLabel floater = from.viewFor(item);
            DragController drag = from.getDragController();
            // The drag session is taken from the source page's controller and handed to the
            // callback, and the controller's reference is cleared.
            DragSession session = drag.session;
            drag.session = null;
            TileAnimationCallback done = new TileAnimationCallback(this, target, session, floater, from, item, (byte) 1);
            Activity activity = HomeGridUtils.getActivity(this);
            if (activity == null) {
                done.onResult(false);
                return;
            }
            int page = target.page;
            ViewItem folderView = target.toViewItem();
            folderView.pageNo = page;
            ViewItem dragged = item.toViewItem();
            dragged.pageNo = page;
            String targetPkg = target.packageName;
            String itemPkg = item.packageName;
            // The folder is named after the target app's category, or after the dragged app's
            // category when the target has none or its package is not found, using
            // ApplicationInfo.getCategoryTitle. With neither, or with an empty title, the
            // new-folder string is used. The folder is created on Dispatcher2, which reports to
            // done.
            int category;
            if (targetPkg != null) {
                try {
                    category = activity.getPackageManager().getApplicationInfo(targetPkg, 0).category;
                } catch (Exception e) {
                    category = -1;
                }
            } else {
                category = -1;
            }
            int itemCategory;
            if (itemPkg != null) {
                try {
                    itemCategory = activity.getPackageManager().getApplicationInfo(itemPkg, 0).category;
                } catch (Exception e) {
                    itemCategory = -1;
                }
            } else {
                itemCategory = -1;
            }
            if (category == -1) {
                category = itemCategory;
            }
            CharSequence categoryTitle;
            String label;
            if (category != -1 && (categoryTitle = ApplicationInfo.getCategoryTitle(activity, category)) != null
                    && categoryTitle.length() > 0) {
                label = categoryTitle.toString();
            } else {
                label = activity.getString(com.protheme.launcher.winx2.launcher.R.string.new_folder);
            }
            Dispatcher2.execute(new CreateFolderTask(activity, folderView, dragged, page, label, done));
            return;
        }
        // Otherwise the target's title names the folder to move into. The dragged item's own title
        // is passed only when it is of type 5 and comes from another page. Without an Activity or
        // a title, done gets false at once.
        AppTileLabel floater = from.viewFor(item);
        DragController drag = from.getDragController();
        DragSession session = drag.session;
        drag.session = null;
        TileAnimationCallback done = new TileAnimationCallback(this, target, session, floater, from, item, (byte) 0);
        Activity activity = HomeGridUtils.getActivity(this);
        String folder = target.title;
        if (activity != null && folder != null) {
            ViewItem moved = item.toViewItem();
            int page = target.page;
            moved.pageNo = page;
            int oldPage = item.page;
            String folderTitle = item.type == 5 && oldPage != page ? item.title : password;
            Dispatcher2.execute(new MoveIntoFolderTask(folder, page, activity, moved, folderTitle, oldPage, done));
            return;
        }
        done.onResult(false);
    }

    @Override
    public final void onDetachedFromWindow() {
        detaching = true;
        FolderOverlayView folder = this.folderWindow;
        if (folder != null) {
            folder.dismiss();
        }
        detaching = false;
        HomeWidgetManager host = this.widgetHost;
        // The widget views are copied and the map is cleared before each view is removed, so
        // removal never runs while the map is being iterated.
        IdentityHashMap views = host.viewsByWidget;
        ArrayList list = new ArrayList<>(views.values());
        views.clear();
        for (int i = 0; i < list.size(); i++) {
            host.removeWidgetView((View) list.get(i));
        }
        callbacks = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only in edit mode on a sized grid, and setEditMode makes sure onDraw is called
        // only then.
        if (editMode) {
            GridConfig grid = this.grid;
            if (grid.columns > 0) {
                if (fillPaint == null) {
                    float density = getResources().getDisplayMetrics().density;
                    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(0x24FFFFFF);
                    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(density);
                    strokePaint.setColor(0x73FFFFFF);
                    dropFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    dropFillPaint.setStyle(Paint.Style.FILL);
                    dropFillPaint.setColor(0x40FFFFFF);
                    dropStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    dropStrokePaint.setStyle(Paint.Style.STROKE);
                    dropStrokePaint.setStrokeWidth(density * 2.0F);
                    dropStrokePaint.setColor(0xE6FFFFFF);
                }
                // Each empty slot inside the grid that is neither under a larger item nor in the
                // drop target gets a rounded box with an 8 dp radius. The drop target is drawn
                // last, with more opaque paints and a stroke twice as wide.
                float radius = getResources().getDisplayMetrics().density * 8.0F;
                Rect cell = new Rect();
                RectF box = new RectF();
                for (int i = 0; i < items.size(); i++) {
                    TileItem item = items.get(i);
                    if (item.isEmpty() && grid.isInside(item.cell) && !isCoveredByLargerItem(item.cell)) {
                        TileRect target = dropTarget;
                        if (target != null && target.contains(item.cell.row, item.cell.col)) {
                            continue;
                        }
                        grid.toRect(item.cell, cell);
                        box.set(cell);
                        canvas.drawRoundRect(box, radius, radius, fillPaint);
                        canvas.drawRoundRect(box, radius, radius, strokePaint);
                    }
                }
                TileRect target = dropTarget;
                if (target != null && grid.isInside(target)) {
                    grid.toRect(dropTarget, cell);
                    box.set(cell);
                    canvas.drawRoundRect(box, radius, radius, dropFillPaint);
                    canvas.drawRoundRect(box, radius, radius, dropStrokePaint);
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While a widget is carried, every event is intercepted by the return at the end.
        if (!widgetCarrying) {
            this.touchX = event.getX();
            this.touchY = event.getY();
            // Records the down. A down outside the open context menu's view removes the menu, and
            // with a folder window open that tap is also intercepted.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float downTouchX = this.touchX;
                int[] down = lastTouchDown;
                down[0] = (int) downTouchX;
                float downTouchY = this.touchY;
                down[1] = (int) downTouchY;
                WidgetContextMenu menu = this.menuController;
                if (menu != null) {
                    View menuView = menu.attachedView;
                    if (menuView != null) {
                        boolean inside;
                        if (menuView == null) {
                            inside = false;
                        } else {
                            Rect rect = new Rect();
                            menu.attachedView.getHitRect(rect);
                            inside = rect.contains((int) downTouchX, (int) downTouchY);
                        }
                        if (!inside) {
                            this.menuController.removeFromOverlay();
                            if (this.folderWindow != null) {
                                // The tap that closed the menu is swallowed.
                                menuTapPending = true;
                                return true;
                            }
                        }
                    }
                }
            }
            DragController drag = this.dragController;
            // With no drag, the page only watches widget presses and does not intercept. With a
            // drag, every event except cancel is intercepted so onTouchEvent moves the item, and
            // cancel cancels the drag.
            if (drag.item == null) {
                float x = event.getX();
                float y = event.getY();
                int action = event.getActionMasked();
                TapListener longPress = longPressRunnable;
                TileItem hit = null;
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            if (pressedItem == null) {
                                return false;
                            }
                            // After the long press, if dragView now frames the pressed widget, the
                            // gesture is handed over. The original down is replayed at downX,
                            // downY, then this move, and the rest goes through onTouchEvent with
                            // widgetDriving set.
                            if (longPressFired) {
                                TileDragView dragView = this.dragView;
                                if (dragView != null && dragView.getItem() == pressedItem) {
                                    // The long press opened a frame on this widget; drive it with the same finger.
                                    widgetDriving = true;
                                    dispatchDragTouch(event, MotionEvent.ACTION_DOWN, downX, downY);
                                    dispatchDragTouch(event, MotionEvent.ACTION_MOVE, x, y);
                                    return true;
                                }
                            }
                            // Moving past the slop on either axis ends the press: the long press
                            // is removed and pressedItem cleared. A move within the slop leaves it
                            // armed.
                            float dx = Math.abs(x - downX);
                            float slop = touchSlop;
                            if (!(dx > slop) && !(Math.abs(y - downY) > slop)) {
                                return false;
                            }
                            if (isDragging()) {
                                dismissMenu();
                            }
                            removeCallbacks(longPress);
                            pressedItem = null;
                            return false;
                        }
                        if (action != MotionEvent.ACTION_CANCEL) {
                            return false;
                        }
                    }
                    removeCallbacks(longPress);
                    pressedItem = null;
                    return false;
                }
                // A down resets the press state. With no folder window open, it looks for a widget
                // child under the finger, from the top child down, and arms the long press 300 ms
                // out when one is found.
                pressedItem = null;
                widgetDriving = false;
                longPressFired = false;
                if (this.folderWindow == null) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        View child = getChildAt(i);
                        Object tag = child.getTag();
                        if (tag instanceof TileItem) {
                            TileItem item = (TileItem) tag;
                            if (IconUtil.isWidget(item.type) && x >= child.getLeft() && x < child.getRight()
                                    && y >= child.getTop() && y < child.getBottom()) {
                                hit = item;
                                break;
                            }
                        }
                    }
                    pressedItem = hit;
                    if (hit != null) {
                        downX = x;
                        downY = y;
                        postDelayed(longPress, 300L);
                    }
                    return false;
                }
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                drag.cancel();
                return false;
            }
        }
        return true;
    }

    /**
     * Children with a frame from getViewBounds are placed there; others go to the page origin at
     * their measured size. GONE children are skipped.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                Rect frame = this.tmpRect;
                if (getViewBounds(frame, child)) {
                    child.layout(frame.left, frame.top, frame.right, frame.bottom);
                } else {
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The page takes the full size it is offered. Children with a frame are measured exactly
        // to it, and others at most to the page size.
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                Rect frame = this.tmpRect;
                if (getViewBounds(frame, child)) {
                    child.measure(View.MeasureSpec.makeMeasureSpec(frame.width(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(frame.height(), View.MeasureSpec.EXACTLY));
                } else {
                    measureChild(child, View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.AT_MOST));
                }
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        GridConfig grid = this.grid;
        // When grid.resize returns false, only watch faces are re-laid out. Otherwise items are
        // repacked and relaid, and if a load was requested a TapListener is posted once, until
        // relayoutPending is cleared.
        if (!grid.resize(w, h)) {
            for (int i = 0; i < items.size(); i++) {
                if (TileUtils.isWatchFace(items.get(i))) {
                    TileUtils.layoutWidgets(items, grid, getResources().getDisplayMetrics().density);
                    requestLayout();
                    return;
                }
            }
            return;
        }
        packItems();
        requestLayout();
        if (loadSerial > 0 && !relayoutPending) {
            relayoutPending = true;
            post(new TapListener(this, (byte) 1));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Carry mode: while MainActivity holds a carried widget, moves go to it in raw screen
        // coordinates, and up or cancel end the carry, passing whether it was a cancel. Every
        // event is consumed.
        if (widgetCarrying) {
            Activity activity = getHostActivity();
            int action = event.getActionMasked();
            if (activity instanceof MainActivity) {
                MainActivity main = (MainActivity) activity;
                if (action == MotionEvent.ACTION_MOVE) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    if (main.carriedWidget != null) {
                        main.moveCarriedWidget(rawX, rawY);
                        return true;
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    widgetCarrying = false;
                    main.dropCarriedWidget(event.getRawX(), event.getRawY(), action == MotionEvent.ACTION_CANCEL);
                    return true;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                widgetCarrying = false;
                return true;
            }
        } else {
            this.touchX = event.getX();
            this.touchY = event.getY();
            // The swallowed menu tap is consumed through its up or cancel.
            if (menuTapPending) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    menuTapPending = false;
                    return true;
                }
            } else if (widgetDriving) {
                // Each event is forwarded to dragView at its own coordinates; up or cancel end the
                // hand-over and clear the press.
                int action = event.getActionMasked();
                dispatchDragTouch(event, action, event.getX(), event.getY());
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    widgetDriving = false;
                    removeCallbacks(longPressRunnable);
                    pressedItem = null;
                    return true;
                }
            } else {
                DragController drag = this.dragController;
                TileItem dragged = drag.item;
                ResultCallback reorder = drag.reorderRunnable;
                HomeScreenView page = drag.page;
                // With no drag, the default View handling runs, which is where the page's long
                // click comes from.
                if (dragged == null) {
                    return super.onTouchEvent(event);
                }
                int action = event.getActionMasked();
                float scale = 1.0F;
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        if (action == MotionEvent.ACTION_CANCEL) {
                            drag.cancel();
                            return true;
                        }
                    } else {
                        float x = event.getX();
                        float y = event.getY();
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        PointF touch = drag.touchPoint;
                        if (drag.view != null && drag.item != null) {
                            drag.lastRawX = rawX;
                            drag.lastRawY = rawY;
                            // The drag starts once the finger has moved drag.slop from the down.
                            // The floating copy starts at the raw point minus the page-scaled
                            // offset moved since the down, so it lines up with the view: at scale
                            // 0.8, a 20 px move puts the start 16 px back. The source view hides,
                            // edit mode starts, the menu closes, the pager enters drag mode, and
                            // every page shows drop targets.
                            if (!drag.dragging) {
                                float dx = x - drag.downX;
                                float dy = y - drag.downY;
                                if (!((float) Math.hypot(dx, dy) < drag.slop)) {
                                    drag.dragging = true;
                                    ViewGroup overlayRoot = drag.overlayRoot;
                                    ViewGroup group = overlayRoot == null ? page : overlayRoot;
                                    drag.session = new DragSession(group);
                                    float pageScale;
                                    if (page.getScaleX() > 0.0F) {
                                        pageScale = page.getScaleX();
                                    } else {
                                        pageScale = 1.0F;
                                    }
                                    drag.session.start(drag.view, rawX - (x - drag.downX) * pageScale,
                                            rawY - (y - drag.downY) * pageScale);
                                    drag.session.moveTo(rawX, rawY);
                                    drag.view.setVisibility(View.INVISIBLE);
                                    page.setEditMode(true);
                                    page.dismissMenu();
                                    PermissionDialogTask pagerHost = drag.pagerHost;
                                    if (pagerHost != null) {
                                        CustomViewPager pager = pagerHost.getPager();
                                        if (pager != null) {
                                            pager.setDragMode(true);
                                        }
                                        for (HomeScreenView view : (Collection<HomeScreenView>) ((DragHost) pagerHost.dragHost).pages.values()) {
                                            view.setDropTargetsShown(true);
                                        }
                                    }
                                }
                            }
                            if (drag.dragging) {
                                DragSession session = drag.session;
                                if (session != null) {
                                    session.moveTo(rawX, rawY);
                                }
                                // Over the taskbar, its slot under the finger is highlighted.
                                // Within 30 dp of a pager edge the direction is -1 or 1. On a
                                // change of direction, the old edge runnable is removed and a new
                                // one is posted for 1000 ms, so it runs only if the finger stays
                                // at that edge.
                                PermissionDialogTask pagerHost = drag.pagerHost;
                                if (pagerHost != null) {
                                    Handler handler = (Handler) pagerHost.handler;
                                    int[] location = (int[]) pagerHost.location;
                                    MainActivity activity = ((DragHost) pagerHost.dragHost).activity;
                                    if (activity.isOverTaskbar(rawX, rawY)) {
                                        activity.highlightTaskbarSlot(rawX);
                                    } else {
                                        activity.clearTaskbarHighlight();
                                    }
                                    CustomViewPager pager = pagerHost.getPager();
                                    if (pager != null) {
                                        pager.getLocationOnScreen(location);
                                        float pagerX = rawX - location[0];
                                        float edge = activity.getResources().getDisplayMetrics().density * 30.0F;
                                        int direction;
                                        if (pagerX < edge) {
                                            direction = -1;
                                        } else if (pagerX > pager.getWidth() - edge) {
                                            direction = 1;
                                        } else {
                                            direction = 0;
                                        }
                                        if (direction != pagerHost.edgeDirection) {
                                            pagerHost.edgeDirection = direction;
                                            PagerEdgeRunnable pending = (PagerEdgeRunnable) pagerHost.edgeRunnable;
                                            if (pending != null) {
                                                handler.removeCallbacks(pending);
                                                pagerHost.edgeRunnable = null;
                                            }
                                            if (direction != 0) {
                                                PagerEdgeRunnable edgeRunnable = new PagerEdgeRunnable(pagerHost, direction, (byte) 3);
                                                pagerHost.edgeRunnable = edgeRunnable;
                                                handler.postDelayed(edgeRunnable, 1000L);
                                            }
                                        }
                                        // When the pager shows a different page than the one the
                                        // drag started on, folder hover and reorder are dropped
                                        // and the page is not re-planned.
                                        if (pager.getCurrentItem() != ((HomeScreenView) pagerHost.sourcePage).getPage()) {
                                            if (drag.folderTarget != null) {
                                                drag.setFolderTarget(null);
                                                drag.hoverCell = null;
                                            }
                                            drag.cancelReorder();
                                            drag.refreshPlaceholder();
                                            return true;
                                        }
                                    }
                                }
                                TileRect cell = page.getGrid().cellUnder(x, y);
                                touch.set(x, y);
                                // The hover point is the floating copy's center mapped into page
                                // coordinates, (center - raw) / scale + x. A center 40 px right of
                                // the finger at scale 0.8 lands 50 px right; with no floating
                                // bounds, the hover point is the finger.
                                Rect carriedBounds = drag.floatingBounds;
                                if (drag.getFloatingBounds(carriedBounds)) {
                                    if (page.getScaleX() > 0.0F) {
                                        scale = page.getScaleX();
                                    }
                                    touch.set((carriedBounds.exactCenterX() - rawX) / scale + x,
                                            (carriedBounds.exactCenterY() - rawY) / scale + y);
                                }
                                // Over the taskbar, reordering stops and there is no merge target.
                                boolean wasOverTaskbar = drag.overTaskbar;
                                PermissionDialogTask host = drag.pagerHost;
                                boolean overTaskbar = host != null && ((DragHost) host.dragHost).activity.isOverTaskbar(rawX, rawY);
                                drag.overTaskbar = overTaskbar;
                                if (overTaskbar) {
                                    drag.cancelReorder();
                                    drag.updateHover();
                                }
                                TileItem target;
                                if (drag.overTaskbar) {
                                    target = null;
                                } else {
                                    target = drag.page.findMergeTarget(drag.item, cell, x, y, touch.x, touch.y);
                                }
                                // A target whose view is the drag's source view is ignored, so the
                                // item cannot merge with itself.
                                if (target != null && drag.sourceView != null && page.viewFor(target) == drag.sourceView) {
                                    target = null;
                                }
                                TileItem current = drag.folderTarget;
                                // Moving off a previous target clears hoverCell, so the next move
                                // plans again.
                                if (target != current) {
                                    boolean hadTarget = current != null;
                                    drag.setFolderTarget(target);
                                    if (hadTarget) {
                                        drag.hoverCell = null;
                                    }
                                }
                                // Over a merge target, no reorder or drop highlight is shown.
                                if (target != null) {
                                    drag.cancelReorder();
                                    page.setDropTarget(null);
                                    drag.endHover();
                                    return true;
                                }
                                GridConfig dragGrid = page.getGrid();
                                TileRect span = drag.item.cell;
                                // The hovered range comes from the hover point and the item's
                                // span. On the same range as before, the reorder is reposted only
                                // after leaving the taskbar or after a move of more than
                                // moveThreshold since the last post.
                                TileRect hoverCell = dragGrid.cellAtPoint(touch.x, touch.y, span.spanX, span.spanY);
                                if (hoverCell.equals(drag.hoverCell)) {
                                    if (!drag.overTaskbar && (wasOverTaskbar || drag.pendingCell != null
                                            && Math.hypot(rawX - drag.pendingRawX, rawY - drag.pendingRawY) > drag.moveThreshold)) {
                                        page.removeCallbacks(reorder);
                                        drag.pendingCell = hoverCell;
                                        drag.pendingRawX = rawX;
                                        drag.pendingRawY = rawY;
                                        page.postDelayed(reorder, 250L);
                                        return true;
                                    }
                                } else {
                                    // A new range is checked with planMove first; when it cannot
                                    // be planned, reordering stops and the highlight is cleared.
                                    // Otherwise it becomes hoverCell and is highlighted, and
                                    // unless over the taskbar the reorder is posted 250 ms out,
                                    // replacing any earlier post, so it runs only when the finger
                                    // rests.
                                    TileItem carried = drag.item;
                                    TileRect carriedSpan = carried.cell;
                                    if (page.planMove(hoverCell.withSpan(carriedSpan.spanX, carriedSpan.spanY), carried) == null) {
                                        drag.cancelReorder();
                                        page.setDropTarget(null);
                                        return true;
                                    }
                                    drag.hoverCell = hoverCell;
                                    TileRect newSpan = drag.item.cell;
                                    page.setDropTarget(hoverCell.withSpan(newSpan.spanX, newSpan.spanY));
                                    drag.updateHover();
                                    if (!drag.overTaskbar) {
                                        page.removeCallbacks(reorder);
                                        drag.pendingCell = hoverCell;
                                        drag.pendingRawX = rawX;
                                        drag.pendingRawY = rawY;
                                        page.postDelayed(reorder, 250L);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On up, a press that never became a drag just finishes. Otherwise the
                    // floating bounds are saved for the return animation and any reorder is
                    // cancelled.
                    TileItem service = drag.item;
                    if (service != null) {
                        View draggedView = drag.view;
                        if (draggedView != null) {
                            if (!drag.dragging) {
                                drag.finish();
                                return true;
                            }
                            Rect home = new Rect();
                            boolean restoreHome = drag.getFloatingBounds(home);
                            drag.cancelReorder();
                            // A folder target found while the pager shows another page is dropped.
                            // A remaining target takes the drop: its scale is reset when it is
                            // type 1, and handleDrop runs on this page.
                            if (drag.folderTarget != null) {
                                PermissionDialogTask pagerHost = drag.pagerHost;
                                if (pagerHost != null) {
                                    ViewPager pager = pagerHost.getPager();
                                    if (pager != null && pager.getCurrentItem() != ((HomeScreenView) pagerHost.sourcePage).getPage()) {
                                        drag.setFolderTarget(null);
                                        drag.hoverCell = null;
                                    }
                                }
                            }
                            TileItem folder = drag.folderTarget;
                            if (folder != null) {
                                drag.folderTarget = null;
                                if (folder.type == 1) {
                                    drag.setTargetScale(folder, 1.0F);
                                }
                                drag.endHover();
                                page.handleDrop(page, service, folder);
                                drag.finish();
                                return true;
                            }
                            PermissionDialogTask pagerHost = drag.pagerHost;
                            // Drops onto the taskbar or onto another page; a break falls back to the in-page drop.
                            crossPage:
                            {
                                if (pagerHost != null) {
                                    float rawX = drag.lastRawX;
                                    float rawY = drag.lastRawY;
                                    HomeScreenView from = (HomeScreenView) pagerHost.sourcePage;
                                    // The pending edge scroll is removed first.
                                    PagerEdgeRunnable edgeRunnable = (PagerEdgeRunnable) pagerHost.edgeRunnable;
                                    if (edgeRunnable != null) {
                                        ((Handler) pagerHost.handler).removeCallbacks(edgeRunnable);
                                        pagerHost.edgeRunnable = null;
                                    }
                                    DragHost dragHost = (DragHost) pagerHost.dragHost;
                                    MainActivity activity = dragHost.activity;
                                    HashMap pages = dragHost.pages;
                                    if (activity.isOverTaskbar(rawX, rawY)) {
                                        // Taskbar drop: only type-1 records with a package
                                        // qualify. A taskbar of 15 or more entries, or an entry
                                        // with the same package and matching isCurrentUser and
                                        // shortcut flags, shows a message, and the item falls back
                                        // to the in-page drop. The insert position is
                                        // taskbarInsertIndex, or the index under the finger when
                                        // that is negative.
                                        if (activity.taskbarView == null || service.type != 1) {
                                            activity.clearTaskbarHighlight();
                                            break crossPage;
                                        }
                                        String pkg = service.packageName;
                                        if (pkg == null || pkg.isEmpty()) {
                                            activity.clearTaskbarHighlight();
                                            break crossPage;
                                        }
                                        int pos = activity.taskbarInsertIndex;
                                        if (pos < 0) {
                                            pos = activity.taskbarIndexAt(rawX);
                                        }
                                        activity.clearTaskbarHighlight();
                                        if (activity.taskbarItems.size() >= 15) {
                                            IconUtil.showMessage(activity, com.protheme.launcher.winx2.launcher.R.string.taskbar_limit,
                                                    activity.rootLayout, 0);
                                            break crossPage;
                                        }
                                        for (int i = 0; i < activity.taskbarItems.size(); i++) {
                                            AppLockEntity entry = (AppLockEntity) activity.taskbarItems.get(i);
                                            if (service.packageName.equals(entry.packageName) && entry.isCurrentUser == service.shortcut) {
                                                IconUtil.showMessage(activity,
                                                        com.protheme.launcher.winx2.launcher.R.string.taskbar_item_already_present,
                                                        activity.rootLayout, 0);
                                                break crossPage;
                                            }
                                        }
                                        AppLockEntity data = new AppLockEntity();
                                        data.setValues(service.iconKey, service.title, service.packageName, service.activityName, false, service.shortcut);
                                        ViewItem viewItem = service.toViewItem();
                                        // The tile is removed from its page with removeItem, and
                                        // the entry is inserted at the position clamped to the
                                        // list size. The adapter is told about the clamped index,
                                        // and a copy of the list is saved in the background.
                                        from.removeItem(service);
                                        List taskbarItems = activity.taskbarItems;
                                        taskbarItems.add(Math.min(pos, taskbarItems.size()), data);
                                        ProgressDialogHelper taskbarAdapter = activity.taskbarAdapter;
                                        if (taskbarAdapter != null) {
                                            int inserted = Math.min(pos, activity.taskbarItems.size() - 1);
                                            taskbarAdapter.notifyItemRangeInserted(inserted, 1);
                                        }
                                        ArrayList list = new ArrayList<>(activity.taskbarItems);
                                        activity.runInBackground(new DeferredAction(activity, viewItem, list, (byte) 17));
                                    } else {
                                        ViewPager pager = pagerHost.getPager();
                                        if (pager == null) {
                                            break crossPage;
                                        }
                                        int[] location = new int[2];
                                        // The target page is the one whose scaled screen rect
                                        // contains the finger, or else the pager's current page.
                                        // If that is the source page itself, the drop falls back
                                        // to the in-page drop.
                                        Iterator iterator = pages.values().iterator();
                                        HomeScreenView under;
                                        while (true) {
                                            if (!iterator.hasNext()) {
                                                under = null;
                                                break;
                                            }
                                            under = (HomeScreenView) iterator.next();
                                            under.getLocationOnScreen(location);
                                            float width = under.getScaleX() * under.getWidth();
                                            float height = under.getScaleY() * under.getHeight();
                                            float left = location[0];
                                            if (!(rawX >= left) || !(rawX < left + width)) {
                                                continue;
                                            }
                                            float top = location[1];
                                            if (rawY >= top && rawY < top + height) {
                                                break;
                                            }
                                        }
                                        HomeScreenView targetPage = under == null
                                                ? (HomeScreenView) pages.get(Integer.valueOf(pager.getCurrentItem())) : under;
                                        if (targetPage == null || targetPage == from) {
                                            break crossPage;
                                        }
                                        int pageIndex = targetPage.getPage();
                                        int[] pageLocation = new int[2];
                                        targetPage.getLocationOnScreen(pageLocation);
                                        float pageScale;
                                        if (targetPage.getScaleX() > 0.0F) {
                                            pageScale = targetPage.getScaleX();
                                        } else {
                                            pageScale = 1.0F;
                                        }
                                        // The finger and the floating center are mapped into the
                                        // target page's unscaled coordinates, and the pager jumps
                                        // there without animation.
                                        float fingerX = (rawX - pageLocation[0]) / pageScale;
                                        float fingerY = (rawY - pageLocation[1]) / pageScale;
                                        if (pager.getCurrentItem() != pageIndex) {
                                            pager.setCurrentItem(pageIndex, false);
                                        }
                                        Rect floating = new Rect();
                                        boolean hasFloating = from.getDragController().getFloatingBounds(floating);
                                        float centerX;
                                        if (hasFloating) {
                                            centerX = (floating.exactCenterX() - pageLocation[0]) / pageScale;
                                        } else {
                                            centerX = fingerX;
                                        }
                                        float centerY;
                                        if (hasFloating) {
                                            centerY = (floating.exactCenterY() - pageLocation[1]) / pageScale;
                                        } else {
                                            centerY = fingerY;
                                        }
                                        // A loaded page is searched for a merge target. Otherwise
                                        // the item leaves a slot on the source page, and a
                                        // PendingAddRunnable built from the mapped center, the
                                        // record, its slot and its old cell runs at once on a
                                        // loaded page or is queued in pendingAfterLayout.
                                        TileItem mergeTarget;
                                        if (targetPage.loaded) {
                                            mergeTarget = targetPage.findMergeTarget(service, targetPage.getGrid().cellUnder(fingerX, fingerY),
                                                    fingerX, fingerY, centerX, centerY);
                                        } else {
                                            mergeTarget = null;
                                        }
                                        if (mergeTarget != null) {
                                            targetPage.handleDrop(from, service, mergeTarget);
                                        } else {
                                            TileRect oldCell = service.cell;
                                            TileItem placeholder = from.clearItem(service);
                                            PendingAddRunnable add = new PendingAddRunnable(pagerHost, targetPage, centerX, centerY,
                                                    service, placeholder, oldCell, hasFloating, floating, pageIndex);
                                            if (targetPage.loaded) {
                                                add.run();
                                            } else {
                                                targetPage.pendingAfterLayout.add(add);
                                            }
                                        }
                                    }
                                    drag.endHover();
                                    DragSession session = drag.session;
                                    if (session != null) {
                                        session.dismiss();
                                        drag.session = null;
                                    }
                                    drag.finish();
                                    return true;
                                }
                            }
                            // In-page drop: the hovered range, or the item's own cell when nothing
                            // was hovered, is planned with planMove, but only when it is inside
                            // the grid and differs from the current cell.
                            TileRect hover = drag.hoverCell;
                            if (hover == null) {
                                hover = service.cell;
                            }
                            if (page.getGrid().isInside(hover)) {
                                TileRect span = service.cell;
                                TileRect area = hover.withSpan(span.spanX, span.spanY);
                                if (page.grid.isInside(area) && !service.cell.equals(area)) {
                                    LinkedHashMap planned = page.planMove(area, service);
                                    if (planned != null) {
                                        // As in applyMoves, the displaced views' spots are read
                                        // first. Planned cells already carry their spans and are
                                        // assigned as they are; then orphans are repaired and the
                                        // list is sorted, relaid, animated and saved.
                                        HashMap<TileItem, PointF> from = new HashMap<>();
                                        for (TileItem moved : (Set<TileItem>) planned.keySet()) {
                                            if (moved != service) {
                                                View view = page.viewFor(moved);
                                                if (view != null) {
                                                    float left = view.getLeft();
                                                    float fromX = view.getTranslationX() + left;
                                                    float top = view.getTop();
                                                    float fromY = view.getTranslationY() + top;
                                                    from.put(moved, new PointF(fromX, fromY));
                                                }
                                            }
                                        }
                                        ArrayList<TileItem> persist = new ArrayList<>(planned.size() + 4);
                                        for (Map.Entry entry : (Set<Map.Entry>) planned.entrySet()) {
                                            ((TileItem) entry.getKey()).cell = (TileRect) entry.getValue();
                                            persist.add((TileItem) entry.getKey());
                                        }
                                        persist.addAll(page.collectOrphans());
                                        page.sortItems();
                                        page.requestLayout();
                                        if (!from.isEmpty()) {
                                            PostUtils.runAfterLayout(page, new ActionRunnable2(page, from, (byte) 5));
                                        }
                                        HomeCallbacks pageCallbacks = page.callbacks;
                                        if (pageCallbacks != null) {
                                            HomeGridUtils.savePagePositions((HomeScreenView) ((DispatchAdapter) pageCallbacks).owner, persist);
                                        }
                                    }
                                }
                            }
                            // This cleanup runs for any in-page drop, moved or not. The source
                            // view shows again and animates from the floating copy's bounds to its
                            // cell when those bounds were known.
                            drag.endHover();
                            DragSession session = drag.session;
                            if (session != null) {
                                session.dismiss();
                                drag.session = null;
                            }
                            draggedView.setVisibility(View.VISIBLE);
                            if (restoreHome) {
                                page.animateTo(service, home);
                            }
                            drag.finish();
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Counts empty slots with a valid cell that no larger item covers. This is close to the test
     * onDraw uses, without its grid-bounds and drop-target checks.
     */
    public final int countVisibleWidgets() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (item.isEmpty() && item.cell.isValid() && !isCoveredByLargerItem(item.cell)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clears the drop highlight even when there is no image.
     */
    public final void removeDragImage() {
        ImageView dragImage = this.dragImage;
        if (dragImage != null) {
            removeView(dragImage);
            this.dragImage = null;
        }
        setDropTarget(null);
    }

    /**
     * Acts only while a frame is open. It ends a locked edit mode and removes the frame and the
     * menu. If the widget is not settled on the grid, its saved bounds are restored or, failing
     * that, a watch face is settled. The widget layout is saved in either case.
     */
    public final void endDrag() {
        if (dragView != null) {
            setDropTarget(null);
            if (editLocked) {
                editLocked = false;
                setEditMode(false);
            }
            TileItem item = dragView.getItem();
            removeView(dragView);
            dragView = null;
            dismissMenu();
            if (item != null) {
                float density = getResources().getDisplayMetrics().density;
                if (!TileUtils.isSettled(item, grid, density)) {
                    if (!restoreSaved(item)) {
                        settleWatchFace(item);
                    }
                    widgetHost.refreshView(item);
                    requestLayout();
                }
                HomeGridUtils.saveWidgetLayout(this, item);
            }
        }
    }

    /**
     * Matches type-1 records by package and shortcut flag; a null package finds nothing.
     */
    public final TileItem findWidget(String pkg, boolean shortcut) {
        if (pkg != null) {
            for (int i = 0; i < items.size(); i++) {
                TileItem item = items.get(i);
                if (item.type == 1 && pkg.equals(item.packageName) && item.shortcut == shortcut) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The app tile of package pkg for the user whose key is userId, or null. */
    public final TileItem findTile(String pkg, String userId) {
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (item.type == TileItem.TYPE_APP && pkg != null && pkg.equals(item.packageName) && userId != null && userId.equals(item.iconKey)) {
                return item;
            }
        }
        return null;
    }

    public void setCallbacks(HomeCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Invalidates only on a real change and only in edit mode, since the highlight is drawn
     * nowhere else.
     */
    public void setDropTarget(TileRect rectangle) {
        TileRect current = dropTarget;
        if (rectangle == null ? current != null : !rectangle.equals(current)) {
            dropTarget = rectangle;
            if (editMode) {
                invalidate();
            }
        }
    }

    public void setDropTargetsShown(boolean shown) {
        setEditMode(shown);
    }

    /**
     * Toggling setWillNotDraw with the mode makes onDraw run only in edit mode; leaving edit mode
     * clears the drop target.
     */
    public void setEditMode(boolean state) {
        if (editMode != state) {
            editMode = state;
            setWillNotDraw(!state);
            if (!state) {
                dropTarget = null;
            }
            invalidate();
        }
    }

    /**
     * An open widget frame is ended first, because it refers to the old records. The list object
     * stays the same and takes the new contents. packItems gives cells to records without one,
     * icons shrink when tiles are off, views are rebuilt, and widget views are synced.
     */
    public void setItems(List<TileItem> list) {
        endDrag();
        ArrayList<TileItem> items = this.items;
        items.clear();
        items.addAll(list);
        packItems();
        if (!tileEnabled) {
            normalizeItemSizes();
        }
        rebuildViews();
        widgetHost.syncWidgets(items);
    }

    public void setLoadListener(Runnable loadListener) {
        this.loadListener = loadListener;
    }

    public void setMenuController(WidgetContextMenu menuController) {
        this.menuController = menuController;
    }

    public void setPage(int page) {
        currentPage = page;
    }

    public void setPageOutline(boolean on) {
        setBackground(on ? getContext().getDrawable(com.protheme.launcher.winx2.launcher.R.drawable.drag_mode_bg) : null);
    }

    /**
     * Turning tiles off rebuilds the views when icons shrank; otherwise the existing views are
     * rebound.
     */
    public void setTileEnabled(boolean enabled) {
        if (tileEnabled != enabled) {
            tileEnabled = enabled;
            if (!enabled && normalizeItemSizes()) {
                rebuildViews();
                return;
            }
            refreshAll();
        }
    }

    /**
     * Only watch faces are placed; refresh and layout follow only when placeWidget returns true.
     */
    public void settleWatchFace(TileItem item) {
        if (TileUtils.isWatchFace(item)) {
            float density = getResources().getDisplayMetrics().density;
            if (TileUtils.placeWidget(item, items, grid, density)) {
                widgetHost.refreshView(item);
                requestLayout();
            }
        }
    }

    /**
     * Returns the first widget record with that widgetId, or null.
     */
    public final TileItem findItemById(int widgetId) {
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (IconUtil.isWidget(item.type) && item.widgetId == widgetId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Shrinks every icon to a single cell, saving the new size. Returns whether anything changed.
     */
    public final boolean normalizeItemSizes() {
        boolean changed = false;
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (!item.isEmpty() && !IconUtil.isWidget(item.type)) {
                TileRect cell = item.cell;
                if (cell.spanX != 1 || cell.spanY != 1) {
                    TileRect single = cell.withSpan(1, 1);
                    item.cell = single;
                    // The anchor stays. Only records with a non-negative id are saved; the others
                    // change in memory only.
                    long id = item.id;
                    if (id >= 0L) {
                        Dispatcher2.execute(new ItemSizeUpdate(single.spanX, single.spanY, id));
                    }
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * The rect is a square 40% of the icon size, centered horizontally on the view's middle and
     * vertically on the icon's middle (iconTop plus half the icon). It is scaled by the view's
     * scale times the page's: a 100 px icon at scale 1 gives a 40 px square.
     */
    public final void getViewScreenRect(AppTileLabel view, RectF out) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        float pageScale = getScaleX() > 0.0F ? getScaleX() : 1.0F;
        float scale = view.getScaleX() * pageScale;
        float left = loc[0];
        float screenCenterX = view.getWidth() * scale / 2.0F + left;
        float top = loc[1];
        GridConfig grid = this.grid;
        float iconTop = grid.iconTop;
        float iconSize = grid.iconSize;
        float screenCenterY = (iconSize / 2.0F + iconTop) * scale + top;
        float half = iconSize * scale * 0.2F;
        out.set(screenCenterX - half, screenCenterY - half, screenCenterX + half, screenCenterY + half);
    }

    /**
     * The first folder with that title decides: type 6 gives "Locked Apps", type 7 gives "Hidden
     * Apps", and any other type gives the name as passed. With no such folder, the name is
     * compared with those two names and their localized strings. name must not be null.
     */
    public final String resolveGroupName(String name) {
        for (int i = 0; i < items.size(); i++) {
            TileItem item = items.get(i);
            if (IconUtil.isFolder(item.type) && name.equals(item.title)) {
                int type = item.type;
                if (type == 6) {
                    return "Locked Apps";
                }
                if (type != 7) {
                    return name;
                }
                return "Hidden Apps";
            }
        }
        if (name.equals("Locked Apps")
                || name.equals(getContext().getString(com.protheme.launcher.winx2.launcher.R.string.locked_apps))) {
            return "Locked Apps";
        }
        if (!name.equals("Hidden Apps")
                && !name.equals(getContext().getString(com.protheme.launcher.winx2.launcher.R.string.hidden_apps))) {
            return name;
        }
        return "Hidden Apps";
    }

    /**
     * The app or folder under the finger that the carried item would merge with, or null.
     */
    public final TileItem findMergeTarget(TileItem carried, TileRect cell, float fingerX, float fingerY,
                                          float centerX, float centerY) {
        // Only the record at the hovered anchor cell is considered. A type-1 record accepts only a
        // type-1 carried item. A titled type-5 record accepts carried items whose
        // MathUtils.ordinal is 0, 2 or 3, and ordinal 4 only when the titles differ.
        TileItem under = itemAt(cell.row, cell.col);
        if (under != null && under != carried) {
            int type = under.type;
            boolean combinable = false;
            if (type == 1) {
                if (carried.type == 1 && carried != under) {
                    combinable = true;
                }
            } else if (type == 5 && under.title != null) {
                int kind = MathUtils.ordinal(carried.type);
                if (kind != 0 && kind != 2 && kind != 3) {
                    if (kind == 4) {
                        combinable = !under.title.equals(carried.title);
                    }
                } else {
                    combinable = true;
                }
            }
            if (!combinable) {
                under = null;
            }
        } else {
            under = null;
        }
        if (under != null) {
            GridConfig grid = getGrid();
            TileRect underCell = under.cell;
            Rect bounds = this.cellRect;
            grid.toRect(underCell, bounds);
            int gap = getGrid().gap;
            // The finger must lie in the target's cell rect, widened by one gap to the right and
            // bottom.
            if (!(fingerX < bounds.left) && !(fingerY < bounds.top) && !(fingerX >= bounds.right + gap)
                    && !(fingerY >= bounds.bottom + gap)) {
                if (under.type == 1) {
                    // An app only counts when the carried icon is near its center.
                    GridConfig grid1 = getGrid();
                    // The carried center must be within 20% of the cell's width and height from
                    // the cell's center, so a 160 px wide cell allows 32 px either way. A cell
                    // under a widget never merges.
                    Rect center = this.cellRect2;
                    grid1.toRect(under.cell, center);
                    if (!(Math.abs(centerX - center.exactCenterX()) <= center.width() * 0.2F)
                            || !(Math.abs(centerY - center.exactCenterY()) <= center.height() * 0.2F)
                            || overlapsWidget(under.cell, null)) {
                        return null;
                    }
                }
                return under;
            }
        }
        return null;
    }
}
