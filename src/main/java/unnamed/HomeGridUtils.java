/*
 * Helpers for the home-screen grid. They drop items onto a page, check and make folder names
 * unique, rename folders and carry page changes through nested folders, and do the rect maths for
 * freely placed widget items: overlap, occupancy grids and relocation. They also save positions
 * and widget layouts. Database work either runs through performBlocking on the repository's
 * database or is posted to Dispatcher2 as a task. The static safeMode and updateCount fields hold
 * state shared across calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class HomeGridUtils {

    /**
     * Caches the package manager's safe-mode answer; null means removeStaleWidgets has not asked
     * yet.
     */
    public static Boolean safeMode;
    /**
     * Incremented by moveItemBetweenPages and by saveItemPositions for a non-empty list; this
     * class never reads or decrements it.
     */
    public static int updateCount;

    public static final Object lock = new Object();
    public static final List protectedTableNames = Arrays.asList("launcher_booster", "launcher_daily_bonus");

    /**
     * Without an Activity, the drop fails at once: resultCallback, if given, gets false and
     * nothing is posted. Otherwise the item is stamped with the view's current page, and the drop
     * coordinates and both callbacks go to a DropTask, which reports the result later.
     */
    public static void dropItemOnPage(HomeScreenView homeScreenView, ViewItem viewItem, float x, float y, DropCallback dropCallback, ResultCallback resultCallback) {
        Activity activity = getActivity(homeScreenView);
        if (activity == null) {
            if (resultCallback != null) {
                resultCallback.onResult(false);
                return;
            }
            return;
        }
        // Set before the task is built, because the task takes both viewItem and this page number.
        viewItem.pageNo = homeScreenView.getPage();
        Dispatcher2.post(new DropTask(viewItem.pageNo, activity, viewItem, resultCallback, homeScreenView, x, y, dropCallback));
    }

    /**
     * Resolves through the view's Context, so a view hosted outside any Activity yields null.
     */
    public static Activity getActivity(HomeScreenView homeScreenView) {
        return getActivity(homeScreenView.getContext());
    }

    /** The Activity that context is or wraps; null when the ContextWrapper chain ends first. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * A name counts as taken if the folder-icon query returns any row or any item on page pageNo
     * already uses it.
     */
    public static boolean nameInUse(ViewItemRepository viewItemRepository, String name, int pageNo) {
        // Checks for a folder-icon row with this name on the page. The result is cast to List, and
        // a non-empty list short-circuits before the item lookup by page and name.
        DbQueryTask dbQueryTask = new DbQueryTask(name, "AppFolderIcon", pageNo, (byte) 4);
        if (!((List) ((AppDatabase_Impl) viewItemRepository.first).performBlocking(true, false, dbQueryTask)).isEmpty()) {
            return true;
        }
        List itemsByPageAndName = viewItemRepository.getItemsByPageAndName(pageNo, name);
        return !itemsByPageAndName.isEmpty();
    }

    /**
     * When the name changes, every item on oldPage filed under oldName is re-parented to newName
     * and saved one by one. The page propagation then looks items up by newName, so the rename
     * must come first or the moved children would not be found. Propagation runs even when the
     * names are equal.
     */
    public static void renameGroup(ViewItemRepository viewItemRepository, String oldName, String newName, int oldPage, int newPage) {
        if (!newName.equals(oldName)) {
            List<DesktopItemEntity> itemsByPageAndName = (List) viewItemRepository.getItemsByPageAndName(oldPage, oldName);
            for (DesktopItemEntity desktopItemEntity : itemsByPageAndName) {
                desktopItemEntity.parentFolder = newName;
                viewItemRepository.updateEntity(desktopItemEntity);
            }
        }
        propagatePageChange(viewItemRepository, newName, oldPage, newPage, 0);
    }

    /**
     * Reads the children of folderName on oldPage, runs PagePropagateTask for the folder, then
     * recurses into child folder icons. depth above 4 returns at once, so calls at depths 0 to 4
     * run, five levels at most. A folder nested six deep is left untouched.
     */
    public static void propagatePageChange(ViewItemRepository viewItemRepository, String folderName, int oldPage, int newPage, int depth) {
        int nextDepth;
        if (depth > 4) {
            return;
        }
        // The child list is read before the propagate task runs, so recursion follows the children
        // as they were before this step.
        List itemsByPageAndName = viewItemRepository.getItemsByPageAndName(oldPage, folderName);
        ((AppDatabase_Impl) viewItemRepository.first).performBlocking(false, true, new PagePropagateTask(folderName, newPage, oldPage));
        Iterator it = itemsByPageAndName.iterator();
        while (it.hasNext()) {
            DesktopItemEntity desktopItemEntity = (DesktopItemEntity) it.next();
            if ("AppFolderIcon".equals(desktopItemEntity.type)) {
                String label = desktopItemEntity.label;
                if (label != null && !label.isEmpty()) {
                    nextDepth = depth + 1;
                    // Only folder icons with a non-empty folderName recurse, keeping the same page
                    // arguments oldPage and newPage.
                    propagatePageChange(viewItemRepository, desktopItemEntity.label, oldPage, newPage, nextDepth);
                }
            }
        }
    }

    /**
     * A negative id means the item has no stored row and is ignored, matching the id < 0 checks in
     * moveItemBetweenPages and saveItemPositions. The move runs through performBlocking on the app
     * repository's database.
     */
    public static void updateItemPage(long id, int page, int x, int y, boolean portrait) {
        if (id < 0) {
            return;
        }
        try {
            // portrait picks task variant 0 or 1. Failures are logged and not rethrown.
            if (portrait) {
                ((AppDatabase_Impl) FileExplorerApp.getInstance().getRepository().first).performBlocking(false, true, new PageMoveTask(page, x, y, id, (byte) 0));
            } else {
                ((AppDatabase_Impl) FileExplorerApp.getInstance().getRepository().first).performBlocking(false, true, new PageMoveTask(page, x, y, id, (byte) 1));
            }
        } catch (Exception e) {
            // The log message is built as "page move failed for id <id>: " and logged under the
            // tag HomeRepository together with the exception.
            MathUtils.logError(e, new StringBuilder("page move failed for id ").append(id).append(": "), "HomeRepository");
        }
    }

    /**
     * Returns baseName if it is free on page targetPage. Otherwise it tries "baseName 2", "baseName 3" and so on, and
     * each of these must be free on both targetPage and otherPage. Example: "Games" and "Games 2" taken gives
     * "Games 3". The loop only ends once a free name is found.
     */
    public static String uniqueFolderName(ViewItemRepository viewItemRepository, String baseName, int otherPage, int targetPage) {
        if (!nameInUse(viewItemRepository, baseName, targetPage)) {
            return baseName;
        }
        String candidate = baseName + " 2";
        int suffix = 3;
        while (true) {
            // next is built one step ahead of candidate. On the first pass candidate is "baseName
            // 2" and next is "baseName 3", so suffix always runs one past the name being checked.
            String next = baseName + " " + suffix;
            if (!nameInUse(viewItemRepository, candidate, targetPage) && !nameInUse(viewItemRepository, candidate, otherPage)) {
                return candidate;
            }
            candidate = next;
            suffix++;
        }
    }

    /**
     * Captures the orientation and turns the source and target cells into pixel rects through
     * their own grid configs. targetId is -1 when there is no second item. A null pageName becomes
     * parent folder "Desktop". Only a type-5 item with a non-negative id that moves to another
     * page carries its title as groupName. For example, a type-5 item titled "Work" moving from
     * page 0 to 1 passes "Work", and the same item staying on page 0 passes null.
     */
    public static void moveItemBetweenPages(MainActivity mainActivity, TileItem layoutItem, int fromPage, TileRect cell, GridConfig gridConfig, TileItem layoutItem2, int toPage, TileRect cell2, GridConfig gridConfig2, TileItem layoutItem3) {
        String parentFolder;
        String groupName;
        boolean portrait = mainActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        Rect fromRect = new Rect();
        Rect toRect = new Rect();
        gridConfig.cellToRect(cell, fromRect);
        gridConfig2.cellToRect(cell2, toRect);
        long id = layoutItem.id;
        long targetId = layoutItem2 != null ? layoutItem2.id : -1L;
        String pageName = layoutItem.pageName;
        if (pageName == null) {
            parentFolder = "Desktop";
        } else {
            parentFolder = pageName;
        }
        if (layoutItem.type != 5 || toPage == fromPage || id < 0) {
            groupName = null;
        } else {
            groupName = layoutItem.title;
        }
        updateCount++;
        Dispatcher2.post(new MoveItemTask(groupName, mainActivity, layoutItem, id, toPage, fromPage, fromRect, portrait, targetId, toRect, parentFolder, layoutItem3));
    }

    /**
     * Returns null when even a 1x1 cell at this origin does not fit. Otherwise each span shrinks
     * by one until it ends inside the grid, never below 1. Example: 4 columns, col 2, colSpan 3
     * gives 2+3=5>4, so the span drops to 2, and 2+2=4 stops the loop.
     */
    public static TileRect clampToGrid(TileRect cell, GridConfig gridConfig) {
        if (!gridConfig.fits(cell.withSpan(1, 1))) {
            return null;
        }
        int colSpan = cell.colSpan;
        while (colSpan > 1 && cell.col + colSpan > gridConfig.columns) {
            colSpan--;
        }
        int rowSpan = cell.rowSpan;
        while (rowSpan > 1 && cell.row + rowSpan > gridConfig.rows) {
            rowSpan--;
        }
        return cell.withSpan(colSpan, rowSpan);
    }

    /**
     * Sums the intersection area of rect with each Rect in the list, in long. Overlaps among the
     * list's own rects are counted again, so the total can exceed rect's area. Example:
     * (0,0,10,10) against (5,5,20,20) gives 5*5=25, and rects that only share an edge add 0.
     */
    public static long overlapArea(Rect rect, ArrayList arrayList) {
        long total = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Rect other = (Rect) arrayList.get(i);
            long min = Math.min(rect.right, other.right) - Math.max(rect.left, other.left);
            long min2 = Math.min(rect.bottom, other.bottom) - Math.max(rect.top, other.top);
            if (min > 0 && min2 > 0) {
                total += min * min2;
            }
        }
        return total;
    }

    public static boolean overlapsSignificantly(Rect rect, Rect other) {
        // For disjoint rects the intersection width or height is zero or negative, so the test
        // below fails.
        int min = Math.min(rect.right, other.right) - Math.max(rect.left, other.left);
        int min2 = Math.min(rect.bottom, other.bottom) - Math.max(rect.top, other.top);
        // Overlap must exceed one eighth of the first rect's width and height, using integer
        // division. Example: width 80 needs more than 10. The test is measured against rect only,
        // not other.
        return min > rect.width() / 8 && min2 > rect.height() / 8;
    }

    /**
     * Returns the index of the Integer closest to target. Ties keep the earlier index because of
     * the strict comparison, and an empty list returns 0. Example: [0,12,23] with target 17 gives
     * distances 17, 5 and 6, so the result is 1.
     */
    public static int nearestIndex(int target, ArrayList arrayList) {
        int bestIndex = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int index = 0; index < arrayList.size(); index++) {
            int abs = Math.abs(((Integer) arrayList.get(index)).intValue() - target);
            if (abs < bestDistance) {
                bestIndex = index;
                bestDistance = abs;
            }
        }
        return bestIndex;
    }

    public static void savePagePositions(HomeScreenView homeScreenView, ArrayList arrayList) {
        // Without an Activity nothing is saved.
        Activity activity = getActivity(homeScreenView);
        if (activity != null) {
            saveItemPositions(activity, arrayList, homeScreenView.getGrid(), homeScreenView.getPage());
        }
    }

    /**
     * Does nothing in safe mode. Otherwise it drops hosted widgets whose provider lookup returns
     * null. Each one is removed from the list, a RemoveWidgetTask is posted, and a MainActivity
     * host is told to remove its view.
     */
    public static void removeStaleWidgets(Activity activity, ArrayList arrayList) {
        Boolean inSafeMode = safeMode;
        if (inSafeMode == null) {
            inSafeMode = Boolean.valueOf(activity.getPackageManager().isSafeMode());
            safeMode = inSafeMode;
        }
        if (inSafeMode.booleanValue()) {
            return;
        }
        // Walks backwards so that remove(size) shifts only entries that have already been visited.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            TileItem layoutItem = (TileItem) arrayList.get(size);
            if (TileItem.isWidgetType(layoutItem.type) && layoutItem.hostedWidget) {
                int widgetId = layoutItem.widgetId;
                try {
                    if (AppWidgetHelper.getProviderInfo(activity, widgetId) != null) {
                        continue;
                    }
                } catch (RuntimeException ignored) {
                    // a failed lookup keeps the widget
                    continue;
                }
                Log.w("HomeRepository", "dropping app widget " + layoutItem.widgetId + " on page " + layoutItem.page + ": its provider is gone");
                arrayList.remove(size);
                Dispatcher2.post(new RemoveWidgetTask(layoutItem.pageName, layoutItem.widgetId, layoutItem.page, (byte) 0));
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).removeWidget(layoutItem.widgetId, layoutItem.page, true);
                }
            }
        }
    }

    /**
     * Builds a list the same size and order as the input. Widget-type items get {left, top,
     * widthDp, heightDp, spanX, spanY}, and others get null. findChangedItems depends on this
     * index order.
     */
    public static ArrayList snapshotLayouts(ArrayList arrayList) {
        ArrayList snapshots = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            TileItem layoutItem = (TileItem) arrayList.get(i);
            snapshots.add(TileItem.isWidgetType(layoutItem.type) ? new int[]{layoutItem.left, layoutItem.top, layoutItem.widthDp, layoutItem.heightDp, layoutItem.spanX, layoutItem.spanY} : null);
        }
        return snapshots;
    }

    /**
     * Compares by index up to the shorter list. An item is reported when it has a snapshot, is
     * still a placed widget type, and any of the six stored values differs. Reordering the list
     * between the snapshot and this call pairs the wrong entries.
     */
    public static ArrayList findChangedItems(ArrayList arrayList, ArrayList arrayList2) {
        ArrayList changed = new ArrayList();
        for (int i = 0; i < arrayList.size() && i < arrayList2.size(); i++) {
            TileItem layoutItem = (TileItem) arrayList.get(i);
            int[] snapshot = (int[]) arrayList2.get(i);
            if (snapshot != null && TileItem.isWidgetType(layoutItem.type) && layoutItem.isPlaced() && (snapshot[0] != layoutItem.left || snapshot[1] != layoutItem.top || snapshot[2] != layoutItem.widthDp || snapshot[3] != layoutItem.heightDp || snapshot[4] != layoutItem.spanX || snapshot[5] != layoutItem.spanY)) {
                changed.add(layoutItem);
            }
        }
        return changed;
    }

    /**
     * Makes a rows x columns grid, with negative sizes clamped to 0. For each placed widget it
     * scales the size and marks every cell that the item overlaps significantly. Cells already
     * marked are skipped, and each item costs one check per unmarked cell.
     */
    public static boolean[][] buildOccupancyGrid(ArrayList arrayList, GridConfig gridConfig, float scale) {
        int rows = Math.max(0, gridConfig.rows);
        int columns = Math.max(0, gridConfig.columns);
        boolean[][] grid = (boolean[][]) Array.newInstance((Class<?>) boolean.class, rows, columns);
        Rect cellRect = new Rect();
        Rect itemRect = new Rect();
        for (int i = 0; i < arrayList.size(); i++) {
            TileItem layoutItem = (TileItem) arrayList.get(i);
            if (TileItem.isWidgetType(layoutItem.type) && layoutItem.isPlaced()) {
                // Spans are scaled by scale and rounded.
                itemRect.set(layoutItem.left, layoutItem.top, layoutItem.left + Math.round(layoutItem.widthDp * scale), layoutItem.top + Math.round(layoutItem.heightDp * scale));
                for (int row = 0; row < rows; row++) {
                    for (int col = 0; col < columns; col++) {
                        if (!grid[row][col]) {
                            // The cell is passed as the first argument, so the one-eighth
                            // threshold is measured against the cell's size, not the item's.
                            gridConfig.getCellRect(row, col, 1, 1, cellRect);
                            if (overlapsSignificantly(cellRect, itemRect)) {
                                grid[row][col] = true;
                            }
                        }
                    }
                }
            }
        }
        return grid;
    }

    /**
     * True only when every cell of the span is inside the grid and false in both arrays. A zero or
     * negative span runs no iterations and returns true.
     */
    public static boolean isAreaFree(TileRect cell, boolean[][] occupied, boolean[][] origins) {
        int startRow = cell.row;
        int startCol = cell.col;
        for (int row = startRow; row < cell.rowSpan + startRow; row++) {
            for (int col = startCol; col < cell.colSpan + startCol; col++) {
                // Anything outside the grid counts as occupied. origins is indexed after occupied's
                // bounds check, so both grids must have the same size.
                if (row < 0 || col < 0 || row >= occupied.length || col >= occupied[row].length || occupied[row][col] || origins[row][col]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * No bounds check: the cell must already lie inside both grids, for example after isAreaFree
     * returned true. The whole span is marked in occupied, but only the top-left cell in origins.
     */
    public static void markOccupied(TileItem layoutItem, TileRect cell, boolean[][] occupied, boolean[][] origins) {
        layoutItem.cell = cell;
        for (int row = cell.row; row < cell.row + cell.rowSpan; row++) {
            for (int col = cell.col; col < cell.col + cell.colSpan; col++) {
                occupied[row][col] = true;
            }
        }
        origins[cell.row][cell.col] = true;
    }

    /**
     * areaWidth and areaHeight are the area width and height; if either is not positive, nothing moves. Placed
     * desktop items that fit become obstacles. Those whose scaled rect passes the right or bottom
     * edge are relocated, and only their cellX and cellY change.
     */
    public static void placeUnpositionedItems(ArrayList arrayList, ArrayList arrayList2, int areaWidth, int areaHeight, float scale) {
        if (areaWidth <= 0 || areaHeight <= 0) {
            return;
        }
        ArrayList obstacles = new ArrayList();
        ArrayList misplaced = new ArrayList();
        // Placed widget items that fit inside the area become obstacle rects, and those that cross
        // the right or bottom edge are queued for moving.
        for (int i = 0; i < arrayList.size(); i++) {
            TileItem layoutItem = (TileItem) arrayList.get(i);
            if (TileItem.isWidgetType(layoutItem.type) && layoutItem.isPlaced()) {
                Rect rect = new Rect(layoutItem.left, layoutItem.top, layoutItem.left + Math.round(layoutItem.widthDp * scale), layoutItem.top + Math.round(layoutItem.heightDp * scale));
                if (rect.right > areaWidth || rect.bottom > areaHeight) {
                    misplaced.add(layoutItem);
                } else {
                    obstacles.add(rect);
                }
            }
        }
        // Scan step scales with scale, never below 1. Example: scale 1.5 gives 12.
        int step = Math.max(1, Math.round(8.0f * scale));
        for (int i = 0; i < misplaced.size(); i++) {
            TileItem layoutItem2 = (TileItem) misplaced.get(i);
            int width = Math.round(layoutItem2.widthDp * scale);
            int height = Math.round(layoutItem2.heightDp * scale);
            // An item wider or taller than the area gets maxLeft or maxTop 0, so it lands at the
            // edge and still overhangs.
            int maxLeft = Math.max(0, areaWidth - width);
            int maxTop = Math.max(0, areaHeight - height);
            // The original position, clamped into range, is both the fallback and the origin for
            // distance scoring.
            int startLeft = Math.min(layoutItem2.left, maxLeft);
            int startTop = Math.min(layoutItem2.top, maxTop);
            Rect candidate = new Rect();
            // Candidates rank first by overlap with obstacles, then by overlap with the rects in
            // arrayList2 (which must hold Rects), then by squared distance from the start. Strict
            // comparisons keep the earliest scanned position on ties.
            long bestOverlap = Long.MAX_VALUE;
            long bestOtherOverlap = Long.MAX_VALUE;
            long bestDistance = Long.MAX_VALUE;
            int bestLeft = startLeft;
            int bestTop = startTop;
            // scan the whole area in steps, both far edges included
            for (int top = 0; ; top = Math.min(top + step, maxTop)) {
                for (int left = 0; ; left = Math.min(left + step, maxLeft)) {
                    candidate.set(left, top, left + width, top + height);
                    long overlapArea = overlapArea(candidate, obstacles);
                    long overlapArea2 = overlapArea(candidate, arrayList2);
                    long dx = left - startLeft;
                    long dy = top - startTop;
                    long distance = (dx * dx) + (dy * dy);
                    if (overlapArea < bestOverlap || (overlapArea == bestOverlap && (overlapArea2 < bestOtherOverlap || (overlapArea2 == bestOtherOverlap && distance < bestDistance)))) {
                        bestOtherOverlap = overlapArea2;
                        bestDistance = distance;
                        bestOverlap = overlapArea;
                        bestLeft = left;
                        bestTop = top;
                    }
                    // Breaking after the edge position is scored makes the last column count, and
                    // ends the loop even when maxLeft is 0.
                    if (left >= maxLeft) {
                        break;
                    }
                }
                if (top >= maxTop) {
                    break;
                }
            }
            layoutItem2.left = bestLeft;
            layoutItem2.top = bestTop;
            // The chosen rect becomes an obstacle, so later queued items avoid it and earlier
            // items in the list get first pick.
            obstacles.add(new Rect(bestLeft, bestTop, bestLeft + width, bestTop + height));
        }
    }

    public static void saveWidgetLayout(HomeScreenView homeScreenView, TileItem layoutItem) {
        // Only widget-type items are saved.
        if (!TileItem.isWidgetType(layoutItem.type)) {
            return;
        }
        // An unplaced item is saved at 0,0. The span flag is true only when both spans are
        // positive, and the page comes from the view, not the item.
        Dispatcher2.post(new SaveWidgetTask(homeScreenView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT, layoutItem.pageName, layoutItem.hostedWidget, layoutItem.widgetId, homeScreenView.getPage(), layoutItem.widthDp, layoutItem.heightDp, layoutItem.isPlaced() ? layoutItem.left : 0, layoutItem.isPlaced() ? layoutItem.top : 0, layoutItem.spanX > 0 && layoutItem.spanY > 0, layoutItem.spanX, layoutItem.spanY));
    }

    /**
     * Keeps sorted savedX or savedY values that are more than minGap past the last kept value. Example:
     * minGap 10 with 0,5,12,20,23 keeps 0,12,23.
     */
    public static ArrayList filterSpacedPositions(int minGap, ArrayList arrayList, boolean horizontal) {
        // Values come from anchorX when horizontal and anchorY otherwise. For non-widget items
        // saveItemPositions sets these.
        ArrayList positions = new ArrayList(arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            TileItem layoutItem = (TileItem) arrayList.get(i);
            positions.add(Integer.valueOf(horizontal ? layoutItem.anchorX : layoutItem.anchorY));
        }
        Collections.sort(positions);
        ArrayList kept = new ArrayList();
        for (int i = 0; i < positions.size(); i++) {
            Integer position = (Integer) positions.get(i);
            int intValue = position.intValue();
            if (kept.isEmpty() || intValue - ((Integer) ListUtils.last(kept)).intValue() > minGap) {
                kept.add(position);
            }
        }
        return kept;
    }

    /**
     * Looks up rows by viewItem.mID and considers only the first. It is returned only when filed
     * under "Desktop" and LauncherUtils2.isSameItem matches; otherwise the result is null.
     */
    public static DesktopItemEntity findDesktopShortcut(Activity activity, ViewItemRepository viewItemRepository, ViewItem viewItem) {
        List itemsById = viewItemRepository.getItemsById(viewItem.mID);
        if (!itemsById.isEmpty()) {
            DesktopItemEntity desktopItemEntity = (DesktopItemEntity) itemsById.get(0);
            if ("Desktop".equals(desktopItemEntity.parentFolder) && LauncherUtils2.isSameItem(activity, desktopItemEntity, viewItem)) {
                return desktopItemEntity;
            }
        }
        return null;
    }

    /**
     * An empty list returns before updateCount is bumped. A non-empty list bumps it even if every
     * item is then skipped.
     */
    public static void saveItemPositions(Activity activity, ArrayList arrayList, GridConfig gridConfig, int page) {
        if (arrayList.isEmpty()) {
            return;
        }
        updateCount++;
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        ArrayList viewItems = new ArrayList(arrayList.size());
        Rect rect = new Rect();
        for (int i = 0; i < arrayList.size(); i++) {
            TileItem layoutItem = (TileItem) arrayList.get(i);
            // Items with a negative id have no stored row and are left out.
            if (layoutItem.id >= 0) {
                ViewItem viewItem = layoutItem.toViewItem();
                int x;
                int y;
                // Placed widgets save their free left/top. Other items save the top-left pixel of
                // their grid cell.
                if (TileItem.isWidgetType(layoutItem.type) && layoutItem.isPlaced()) {
                    x = layoutItem.left;
                    y = layoutItem.top;
                } else {
                    gridConfig.cellToRect(layoutItem.cell, rect);
                    x = rect.left;
                    y = rect.top;
                }
                // Only the current orientation's coordinate pair is written; the other pair stays
                // as toViewItem produced it.
                if (portrait) {
                    viewItem.xP = x;
                    viewItem.yP = y;
                } else {
                    viewItem.xL = x;
                    viewItem.yL = y;
                }
                // Non-widget anchors follow the saved position, which feeds filterSpacedPositions.
                if (!TileItem.isWidgetType(layoutItem.type)) {
                    layoutItem.anchorX = x;
                    layoutItem.anchorY = y;
                }
                viewItems.add(viewItem);
            }
        }
        // A single SavePositionsTask covers the whole page and is posted only if some item
        // survived.
        if (viewItems.isEmpty()) {
            return;
        }
        Dispatcher2.post(new SavePositionsTask(page, viewItems, portrait));
    }

    /**
     * Finds the first type-5 item titled groupName. If it is found and an Activity exists, the
     * view is removed and an AppGroupTask gets the id, name, runnable and activity. The runnable
     * is handed to the task, not run here. If no item or no Activity is found, the runnable runs
     * directly when non-null.
     */
    public static void removeWidgetItem(HomeScreenView homeScreenView, String groupName, boolean animate, Runnable runnable) {
        TileItem layoutItem;
        Activity activity = getActivity(homeScreenView);
        Iterator<TileItem> it = homeScreenView.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                layoutItem = null;
                break;
            } else {
                layoutItem = it.next();
                // Takes the first type-5 item with this group name; groupName must not be null.
                if (layoutItem.type == 5 && groupName.equals(layoutItem.title)) break;
            }
        }
        if (layoutItem != null && activity != null) {
            long id = layoutItem.id;
            View viewFor = homeScreenView.viewFor(layoutItem);
            // The remover is shared by both paths: run now, or run by the Finisher when the
            // animation ends.
            ItemRemover itemRemover = new ItemRemover(homeScreenView, layoutItem, (byte) 0);
            // Shrinks and fades over 260 ms only when the view exists and animate is set; otherwise
            // removes at once.
            if (viewFor != null && animate) {
                viewFor.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(260L).setInterpolator(AnimUtils.interpolator).withEndAction(new Finisher(viewFor, itemRemover, (byte) 1)).start();
            } else {
                itemRemover.run();
            }
            // Posted at once, without waiting for the removal animation to finish.
            Dispatcher2.post(new AppGroupTask(id, groupName, runnable, activity));
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
