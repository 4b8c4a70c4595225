/*
 * Helpers for the home grid that turn drags, drops, renames and layout passes into work posted
 * through Dispatcher2 or run blocking on the app database. Pixel geometry comes from GridConfig
 * cell rects, and from widget left/top plus dp sizes scaled by a density factor. The occupancy
 * grids are indexed row by column: buildOccupancyGrid fills one, isAreaFree reads two, and
 * markOccupied writes to both. snapshotLayouts and findChangedItems form a before-and-after pair
 * matched by list position. saveItemPositions refreshes the anchors that filterSpacedPositions
 * later reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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
     * Null until removeStaleWidgets first asks the package manager, then reused on later calls.
     */
    public static Boolean safeMode;
    /**
     * Bumped each time moveItemBetweenPages or saveItemPositions goes on to queue a write.
     */
    public static int updateCount;

    public static final Object lock = new Object();
    public static final List protectedTableNames = Arrays.asList("launcher_booster", "launcher_daily_bonus");

    /**
     * Without a hosting Activity the drop is refused: the callback, if given, hears false and no
     * task is queued. Otherwise the item first takes the view's current page, so DropTask sees the
     * page the drop landed on.
     */
    public static void dropItemOnPage(HomeScreenView homeScreenView, ViewItem viewItem, float f, float f2, DropCallback dropCallback, ResultCallback resultCallback) {
        Activity activity = getActivity(homeScreenView);
        if (activity == null) {
            if (resultCallback != null) {
                resultCallback.onResult(false);
                return;
            }
            return;
        }
        viewItem.pageNo = homeScreenView.getPage();
        Dispatcher2.post(new DropTask(viewItem.pageNo, activity, viewItem, resultCallback, homeScreenView, f, f2, dropCallback));
    }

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
     * True when either lookup for page i finds a match. The blocking database query for
     * "AppFolderIcon" entries named str runs first, and the repository's page-and-name lookup runs
     * only when that query comes back empty.
     */
    public static boolean nameInUse(ViewItemRepository viewItemRepository, String str, int i) {
        DbQueryTask dbQueryTask = new DbQueryTask(str, "AppFolderIcon", i, (byte) 4);
        if (!((List) ((AppDatabase_Impl) viewItemRepository.first).performBlocking(true, false, dbQueryTask)).isEmpty()) {
            return true;
        }
        List itemsByPageAndName = viewItemRepository.getItemsByPageAndName(i, str);
        return !itemsByPageAndName.isEmpty();
    }

    /**
     * When the name really changes, each entity the repository returns for page i and the old name
     * gets parentFolder str2 and is saved one at a time. The page propagation then runs under the
     * new name, even when the two names match.
     */
    public static void renameGroup(ViewItemRepository viewItemRepository, String str, String str2, int i, int i2) {
        if (!str2.equals(str)) {
            List<DesktopItemEntity> itemsByPageAndName = (List) viewItemRepository.getItemsByPageAndName(i, str);
            for (DesktopItemEntity desktopItemEntity : itemsByPageAndName) {
                desktopItemEntity.parentFolder = str2;
                viewItemRepository.updateEntity(desktopItemEntity);
            }
        }
        propagatePageChange(viewItemRepository, str2, i, i2, 0);
    }

    /**
     * Runs the page move for folder str, then recurses into each AppFolderIcon with a non-empty
     * label. The depth guard stops past depth 4, so at most five nesting levels are visited and a
     * folder that names itself cannot recurse forever.
     */
    public static void propagatePageChange(ViewItemRepository viewItemRepository, String str, int i, int i2, int i3) {
        int i4;
        if (i3 > 4) {
            return;
        }
        // The children are read by page i before the blocking task runs, so the list reflects the
        // folder as it stood beforehand.
        List itemsByPageAndName = viewItemRepository.getItemsByPageAndName(i, str);
        ((AppDatabase_Impl) viewItemRepository.first).performBlocking(false, true, new PagePropagateTask(str, i2, i));
        Iterator it = itemsByPageAndName.iterator();
        while (it.hasNext()) {
            DesktopItemEntity desktopItemEntity = (DesktopItemEntity) it.next();
            if ("AppFolderIcon".equals(desktopItemEntity.type)) {
                String str2 = desktopItemEntity.label;
                if (str2 != null && !str2.isEmpty()) {
                    i4 = i3 + 1;
                    propagatePageChange(viewItemRepository, desktopItemEntity.label, i, i2, i4);
                }
            }
        }
    }

    /**
     * Negative ids are ignored. The flag z picks which PageMoveTask variant runs blocking, and any
     * exception is logged with the id instead of reaching the caller.
     */
    public static void updateItemPage(long j, int i, int i2, int i3, boolean z) {
        if (j < 0) {
            return;
        }
        try {
            if (z) {
                ((AppDatabase_Impl) FileExplorerApp.getInstance().getRepository().first).performBlocking(false, true, new PageMoveTask(i, i2, i3, j, (byte) 0));
            } else {
                ((AppDatabase_Impl) FileExplorerApp.getInstance().getRepository().first).performBlocking(false, true, new PageMoveTask(i, i2, i3, j, (byte) 1));
            }
        } catch (Exception e) {
            MathUtils.logError(e, new StringBuilder("page move failed for id ").append(j).append(": "), "HomeRepository");
        }
    }

    /**
     * Returns str when it is free on page i2. Otherwise it tries str plus a space and 2, 3, 4 and
     * so on, and takes the first one free on both i2 and i. Example: "Games" is taken; if "Games
     * 2" is taken on either page, the next pass tests "Games 3".
     */
    public static String uniqueFolderName(ViewItemRepository viewItemRepository, String str, int i, int i2) {
        if (!nameInUse(viewItemRepository, str, i2)) {
            return str;
        }
        String str2 = str + " 2";
        int i3 = 3;
        while (true) {
            String str3 = str + " " + i3;
            if (!nameInUse(viewItemRepository, str2, i2) && !nameInUse(viewItemRepository, str2, i)) {
                return str2;
            }
            str2 = str3;
            i3++;
        }
    }

    /**
     * Converts both cells to pixel rects through their own grids and queues a MoveItemTask.
     * Orientation 1 is portrait. With no second item j2 is -1, and a null pageName falls back to
     * "Desktop".
     */
    public static void moveItemBetweenPages(MainActivity mainActivity, TileItem layoutItem, int i, TileRect cell, GridConfig gridConfig, TileItem layoutItem2, int i2, TileRect cell2, GridConfig gridConfig2, TileItem layoutItem3) {
        String str;
        String str2;
        boolean z = mainActivity.getResources().getConfiguration().orientation == 1;
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        gridConfig.cellToRect(cell, rect);
        gridConfig2.cellToRect(cell2, rect2);
        long j = layoutItem.id;
        long j2 = layoutItem2 != null ? layoutItem2.id : -1L;
        String str3 = layoutItem.pageName;
        if (str3 == null) {
            str = "Desktop";
        } else {
            str = str3;
        }
        // The title is passed only for a type-5 item with a valid id that changes page (i2 differs
        // from i); in every other case it is null.
        if (layoutItem.type != 5 || i2 == i || j < 0) {
            str2 = null;
        } else {
            str2 = layoutItem.title;
        }
        updateCount++;
        Dispatcher2.post(new MoveItemTask(str2, mainActivity, layoutItem, j, i2, i, rect, z, j2, rect2, str, layoutItem3));
    }

    /**
     * Returns null when even a 1x1 cell at the same position does not fit. Otherwise each span
     * shrinks one step at a time until it ends inside the grid or reaches 1. Example: col 3 with
     * colSpan 3 on a 5-column grid gives 6 > 5, so the span becomes 2, which ends at 5 and stops.
     */
    public static TileRect clampToGrid(TileRect cell, GridConfig gridConfig) {
        if (!gridConfig.fits(cell.withSpan(1, 1))) {
            return null;
        }
        int i = cell.colSpan;
        while (i > 1 && cell.col + i > gridConfig.columns) {
            i--;
        }
        int i2 = cell.rowSpan;
        while (i2 > 1 && cell.row + i2 > gridConfig.rows) {
            i2--;
        }
        return cell.withSpan(i, i2);
    }

    /**
     * Sums rect's intersection area with each list rect, held in long. Edges that only touch give
     * a zero side and add nothing. A region shared by several list rects counts once per rect.
     * Example: (0,0,10,10) against (5,5,20,20) adds 5 × 5 = 25.
     */
    public static long overlapArea(Rect rect, ArrayList arrayList) {
        long j = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Rect rect2 = (Rect) arrayList.get(i);
            long min = Math.min(rect.right, rect2.right) - Math.max(rect.left, rect2.left);
            long min2 = Math.min(rect.bottom, rect2.bottom) - Math.max(rect.top, rect2.top);
            if (min > 0 && min2 > 0) {
                j += min * min2;
            }
        }
        return j;
    }

    /**
     * The overlap must exceed one eighth of rect's own width and height, using integer division,
     * so the test is measured against rect, not rect2. Example: an 80×80 cell needs more than 10
     * px on each axis.
     */
    public static boolean overlapsSignificantly(Rect rect, Rect rect2) {
        int min = Math.min(rect.right, rect2.right) - Math.max(rect.left, rect2.left);
        int min2 = Math.min(rect.bottom, rect2.bottom) - Math.max(rect.top, rect2.top);
        return min > rect.width() / 8 && min2 > rect.height() / 8;
    }

    /**
     * The strict comparison keeps the earliest index on a tie, and an empty list gives 0. Example:
     * target 7 among [4, 10, 8] gives index 2.
     */
    public static int nearestIndex(int i, ArrayList arrayList) {
        int i2 = 0;
        int i3 = Integer.MAX_VALUE;
        for (int i4 = 0; i4 < arrayList.size(); i4++) {
            int abs = Math.abs(((Integer) arrayList.get(i4)).intValue() - i);
            if (abs < i3) {
                i2 = i4;
                i3 = abs;
            }
        }
        return i2;
    }

    public static void savePagePositions(HomeScreenView homeScreenView, ArrayList arrayList) {
        Activity activity = getActivity(homeScreenView);
        if (activity != null) {
            saveItemPositions(activity, arrayList, homeScreenView.getGrid(), homeScreenView.getPage());
        }
    }

    /**
     * While safe mode holds, nothing is removed. Each hosted widget whose provider info is null is
     * dropped from the list and its removal is queued; a MainActivity also removes its view.
     */
    public static void removeStaleWidgets(Activity activity, ArrayList arrayList) {
        Boolean bool = safeMode;
        if (bool == null) {
            bool = Boolean.valueOf(activity.getPackageManager().isSafeMode());
            safeMode = bool;
        }
        if (bool.booleanValue()) {
            return;
        }
        // Walking from the end means remove(size) shifts only entries that were already visited.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            TileItem layoutItem = (TileItem) arrayList.get(size);
            if (TileItem.isWidgetType(layoutItem.type) && layoutItem.hostedWidget) {
                int i = layoutItem.widgetId;
                try {
                    if (AppWidgetHelper.getProviderInfo(activity, i) != null) {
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
     * Builds one entry per item at the same index: widgets give [left, top, widthDp, heightDp,
     * spanX, spanY] and other items give null. findChangedItems relies on this order.
     */
    public static ArrayList snapshotLayouts(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            TileItem layoutItem = (TileItem) arrayList.get(i);
            arrayList2.add(TileItem.isWidgetType(layoutItem.type) ? new int[]{layoutItem.left, layoutItem.top, layoutItem.widthDp, layoutItem.heightDp, layoutItem.spanX, layoutItem.spanY} : null);
        }
        return arrayList2;
    }

    /**
     * Pairs items and snapshots by index up to the shorter list. It returns placed widgets that
     * have a snapshot and differ from it in any of the six values.
     */
    public static ArrayList findChangedItems(ArrayList arrayList, ArrayList arrayList2) {
        ArrayList arrayList3 = new ArrayList();
        for (int i = 0; i < arrayList.size() && i < arrayList2.size(); i++) {
            TileItem layoutItem = (TileItem) arrayList.get(i);
            int[] iArr = (int[]) arrayList2.get(i);
            if (iArr != null && TileItem.isWidgetType(layoutItem.type) && layoutItem.isPlaced() && (iArr[0] != layoutItem.left || iArr[1] != layoutItem.top || iArr[2] != layoutItem.widthDp || iArr[3] != layoutItem.heightDp || iArr[4] != layoutItem.spanX || iArr[5] != layoutItem.spanY)) {
                arrayList3.add(layoutItem);
            }
        }
        return arrayList3;
    }

    /**
     * Each placed widget's rect is its left/top plus its dp size times f, rounded. Every cell that
     * rect overlaps significantly is set true, and cells already set are skipped. A negative row
     * or column count gives an empty grid.
     */
    public static boolean[][] buildOccupancyGrid(ArrayList arrayList, GridConfig gridConfig, float f) {
        int max = Math.max(0, gridConfig.rows);
        int max2 = Math.max(0, gridConfig.columns);
        boolean[][] zArr = (boolean[][]) Array.newInstance((Class<?>) boolean.class, max, max2);
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        for (int i = 0; i < arrayList.size(); i++) {
            TileItem layoutItem = (TileItem) arrayList.get(i);
            if (TileItem.isWidgetType(layoutItem.type) && layoutItem.isPlaced()) {
                rect2.set(layoutItem.left, layoutItem.top, layoutItem.left + Math.round(layoutItem.widthDp * f), layoutItem.top + Math.round(layoutItem.heightDp * f));
                for (int i2 = 0; i2 < max; i2++) {
                    for (int i3 = 0; i3 < max2; i3++) {
                        if (!zArr[i2][i3]) {
                            gridConfig.getCellRect(i2, i3, 1, 1, rect);
                            if (overlapsSignificantly(rect, rect2)) {
                                zArr[i2][i3] = true;
                            }
                        }
                    }
                }
            }
        }
        return zArr;
    }

    /**
     * Every covered cell must lie inside zArr and be false in both grids; a cell outside zArr
     * counts as taken. Bounds are taken from zArr alone, so zArr2 must be at least as large. A
     * zero span checks nothing and returns true.
     */
    public static boolean isAreaFree(TileRect cell, boolean[][] zArr, boolean[][] zArr2) {
        int i = cell.row;
        int i2 = cell.col;
        for (int i3 = i; i3 < cell.rowSpan + i; i3++) {
            for (int i4 = i2; i4 < cell.colSpan + i2; i4++) {
                if (i3 < 0 || i4 < 0 || i3 >= zArr.length || i4 >= zArr[i3].length || zArr[i3][i4] || zArr2[i3][i4]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Marks every covered cell in zArr but only the origin cell in zArr2. No bounds are checked,
     * so the cell must already fit both grids, as isAreaFree confirms.
     */
    public static void markOccupied(TileItem layoutItem, TileRect cell, boolean[][] zArr, boolean[][] zArr2) {
        layoutItem.cell = cell;
        for (int i = cell.row; i < cell.row + cell.rowSpan; i++) {
            for (int i2 = cell.col; i2 < cell.col + cell.colSpan; i2++) {
                zArr[i][i2] = true;
            }
        }
        zArr2[cell.row][cell.col] = true;
    }

    /**
     * Each placed widget that runs past the i × i2 area moves to the spot with the least overlap
     * with in-bounds widgets. Ties go to the least overlap with arrayList2, then to the smallest
     * squared distance from its old spot. A non-positive size does nothing. Each moved rect then
     * joins the obstacles for later widgets.
     */
    public static void placeUnpositionedItems(ArrayList arrayList, ArrayList arrayList2, int i, int i2, float f) {
        if (i <= 0 || i2 <= 0) {
            return;
        }
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            TileItem layoutItem = (TileItem) arrayList.get(i3);
            if (TileItem.isWidgetType(layoutItem.type) && layoutItem.isPlaced()) {
                Rect rect = new Rect(layoutItem.left, layoutItem.top, layoutItem.left + Math.round(layoutItem.widthDp * f), layoutItem.top + Math.round(layoutItem.heightDp * f));
                if (rect.right > i || rect.bottom > i2) {
                    arrayList4.add(layoutItem);
                } else {
                    arrayList3.add(rect);
                }
            }
        }
        // Example: f = 2 gives a step of 16. With width 100 and a 40-px item, max2 is 60, so
        // columns 0, 16, 32, 48 and 60 are tried.
        int max = Math.max(1, Math.round(8.0f * f));
        for (int i4 = 0; i4 < arrayList4.size(); i4++) {
            TileItem layoutItem2 = (TileItem) arrayList4.get(i4);
            int round = Math.round(layoutItem2.widthDp * f);
            int round2 = Math.round(layoutItem2.heightDp * f);
            // These are the largest left and top that keep the item inside, or 0 when it is larger
            // than the area. The preferred spot is the old position clamped to them.
            int max2 = Math.max(0, i - round);
            int max3 = Math.max(0, i2 - round2);
            int min = Math.min(layoutItem2.left, max2);
            int min2 = Math.min(layoutItem2.top, max3);
            Rect rect2 = new Rect();
            long j = Long.MAX_VALUE;
            long j2 = Long.MAX_VALUE;
            long j3 = Long.MAX_VALUE;
            int i6 = min;
            int i7 = min2;
            // scan the whole area in steps, both far edges included
            for (int i8 = 0; ; i8 = Math.min(i8 + max, max3)) {
                for (int i9 = 0; ; i9 = Math.min(i9 + max, max2)) {
                    rect2.set(i9, i8, i9 + round, i8 + round2);
                    long overlapArea = overlapArea(rect2, arrayList3);
                    long overlapArea2 = overlapArea(rect2, arrayList2);
                    long j4 = i9 - min;
                    long j5 = i8 - min2;
                    long j6 = (j4 * j4) + (j5 * j5);
                    // The first candidate always beats the MAX_VALUE starting scores, and the
                    // strict comparisons keep the earliest candidate on a full tie.
                    if (overlapArea < j || (overlapArea == j && (overlapArea2 < j2 || (overlapArea2 == j2 && j6 < j3)))) {
                        j2 = overlapArea2;
                        j3 = j6;
                        j = overlapArea;
                        i6 = i9;
                        i7 = i8;
                    }
                    if (i9 >= max2) {
                        break;
                    }
                }
                if (i8 >= max3) {
                    break;
                }
            }
            layoutItem2.left = i6;
            layoutItem2.top = i7;
            arrayList3.add(new Rect(i6, i7, i6 + round, i7 + round2));
        }
    }

    /**
     * Non-widgets are ignored. Unplaced widgets save left and top as 0, and the span flag is true
     * only when both spans are positive.
     */
    public static void saveWidgetLayout(HomeScreenView homeScreenView, TileItem layoutItem) {
        if (!TileItem.isWidgetType(layoutItem.type)) {
            return;
        }
        Dispatcher2.post(new SaveWidgetTask(homeScreenView.getResources().getConfiguration().orientation == 1, layoutItem.pageName, layoutItem.hostedWidget, layoutItem.widgetId, homeScreenView.getPage(), layoutItem.widthDp, layoutItem.heightDp, layoutItem.isPlaced() ? layoutItem.left : 0, layoutItem.isPlaced() ? layoutItem.top : 0, layoutItem.spanX > 0 && layoutItem.spanY > 0, layoutItem.spanX, layoutItem.spanY));
    }

    /**
     * Sorts anchorX (z true) or anchorY and keeps a value only if it exceeds the last kept one by
     * more than i. Example with i = 10: 0, 5, 12, 30 keeps 0, 12 and 30.
     */
    public static ArrayList filterSpacedPositions(int i, ArrayList arrayList, boolean z) {
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            TileItem layoutItem = (TileItem) arrayList.get(i2);
            arrayList2.add(Integer.valueOf(z ? layoutItem.anchorX : layoutItem.anchorY));
        }
        Collections.sort(arrayList2);
        ArrayList arrayList3 = new ArrayList();
        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
            Integer num = (Integer) arrayList2.get(i3);
            int intValue = num.intValue();
            if (arrayList3.isEmpty() || intValue - ((Integer) ListUtils.last(arrayList3)).intValue() > i) {
                arrayList3.add(num);
            }
        }
        return arrayList3;
    }

    /**
     * Only the first entity with the item's id is checked.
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
     * An empty list returns before updateCount changes. Negative ids are skipped. Placed widgets
     * keep their own left/top, and other items use their cell's rect origin. The values go to the
     * portrait or the landscape fields, and nothing is posted when no item was collected.
     */
    public static void saveItemPositions(Activity activity, ArrayList arrayList, GridConfig gridConfig, int i) {
        if (arrayList.isEmpty()) {
            return;
        }
        updateCount++;
        boolean z = activity.getResources().getConfiguration().orientation == 1;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Rect rect = new Rect();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            TileItem layoutItem = (TileItem) arrayList.get(i2);
            if (layoutItem.id >= 0) {
                ViewItem viewItem = layoutItem.toViewItem();
                int i3;
                int i4;
                if (TileItem.isWidgetType(layoutItem.type) && layoutItem.isPlaced()) {
                    i3 = layoutItem.left;
                    i4 = layoutItem.top;
                } else {
                    gridConfig.cellToRect(layoutItem.cell, rect);
                    i3 = rect.left;
                    i4 = rect.top;
                }
                if (z) {
                    viewItem.xP = i3;
                    viewItem.yP = i4;
                } else {
                    viewItem.xL = i3;
                    viewItem.yL = i4;
                }
                if (!TileItem.isWidgetType(layoutItem.type)) {
                    layoutItem.anchorX = i3;
                    layoutItem.anchorY = i4;
                }
                arrayList2.add(viewItem);
            }
        }
        if (arrayList2.isEmpty()) {
            return;
        }
        Dispatcher2.post(new SavePositionsTask(i, arrayList2, z));
    }

    /**
     * Finds the first type-5 item titled str, so str must be non-null. If one is found and an
     * Activity exists, its view shrinks and fades over 260 ms when z is set and the view exists,
     * otherwise it is removed at once, and AppGroupTask gets the runnable. If not, the runnable
     * runs directly.
     */
    public static void removeWidgetItem(HomeScreenView homeScreenView, String str, boolean z, Runnable runnable) {
        TileItem layoutItem;
        Activity activity = getActivity(homeScreenView);
        Iterator<TileItem> it = homeScreenView.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                layoutItem = null;
                break;
            } else {
                layoutItem = it.next();
                if (layoutItem.type == 5 && str.equals(layoutItem.title)) break;
            }
        }
        if (layoutItem != null && activity != null) {
            long j = layoutItem.id;
            View viewFor = homeScreenView.viewFor(layoutItem);
            ItemRemover itemRemover = new ItemRemover(homeScreenView, layoutItem, (byte) 0);
            if (viewFor != null && z) {
                viewFor.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(260L).setInterpolator(AnimUtils.interpolator).withEndAction(new Finisher(viewFor, itemRemover, (byte) 1)).start();
            } else {
                itemRemover.run();
            }
            Dispatcher2.post(new AppGroupTask(j, str, runnable, activity));
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
