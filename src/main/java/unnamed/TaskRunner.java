/*
 * Packs one of several small jobs into a Runnable, chosen by the byte kind, with an int index and
 * two Object slots whose meaning depends on that kind. run() casts the slots and does the job:
 * reapply a typeface, set a bottom-sheet state, forward an event with a Bundle, reset or load the
 * desktop items for a page and hand them back on the UI thread, notify the listeners in a set, or
 * by default pass the index and a result to a ResultHandler. The constructors put values in
 * different slots for different kinds, so the kind given must match the layout run() expects. The
 * static executor and submit() provide one background thread and a way to queue work that reports
 * rejection.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class TaskRunner implements Runnable {
    /** Shared background thread for short one-off jobs (slides, weather lookups). */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Chooses the branch in run(); kinds 0, 1 and 2 are fixed by their constructors, and the
     * others come from the caller.
     */
    public final byte kind;
    /**
     * Its meaning depends on the kind: typeface style, sheet state, event code, desktop page
     * number, a flag to add (-1 for none), or the value passed to deliver.
     */
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Kind 0 puts the TextView in first, the Typeface in second and the style in index.
     */
    public TaskRunner(TextView textView, Typeface typeface, int i) {
        this.kind = (byte) 0;
        this.first = textView;
        this.second = typeface;
        this.index = i;
    }

    /**
     * Kind 1 puts the behavior in second and the view in first; run() uses only the behavior.
     */
    public TaskRunner(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.kind = (byte) 1;
        this.second = bottomSheetBehavior;
        this.first = view;
        this.index = i;
    }

    /**
     * Kind 2 puts the Bundle in first and the wrapper in second.
     */
    public TaskRunner(CallbackWrapper attachState, int i, Bundle bundle) {
        this.kind = (byte) 2;
        this.second = attachState;
        this.index = i;
        this.first = bundle;
    }

    public TaskRunner(Object first, int i, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.index = i;
        this.second = second;
    }

    /**
     * Same layout as the four-argument form above, but with the Activity in first, as kinds 3 and
     * 4 expect when they post results to the UI thread.
     */
    public TaskRunner(int i, Activity activity, Object second, byte kind) {
        this.kind = kind;
        this.index = i;
        this.first = activity;
        this.second = second;
    }

    /** Queues task on executor; false when the executor refuses it (shut down). */
    public static boolean submit(Executor executor, Runnable task) {
        try {
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int i = 0;
        // The locals copy the final fields once; i is shared by the loops of kinds 3 and 4 and
        // starts at 0.
        Object target = this.second;
        int index = this.index;
        Object subject = this.first;
        switch (kind) {
            case (byte) 0:
                TextView textView = (TextView) subject;
                Typeface typeface = (Typeface) target;
                // Non-empty variation settings are cleared before the typeface is set and restored
                // afterwards, so the TextView keeps the same settings with the new typeface.
                String fontVariationSettings = textView.getFontVariationSettings();
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    textView.setFontVariationSettings(null);
                }
                textView.setTypeface(typeface, index);
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    textView.setFontVariationSettings(fontVariationSettings);
                    return;
                }
                return;
            case (byte) 1:
                ((BottomSheetBehavior) target).setState(index);
                return;
            case (byte) 2:
                ((CallbackWrapper) target).callback.onEvent(index, (Bundle) subject);
                return;
            case (byte) 3:
                // Kind 3 does its repository reads and writes on whatever thread calls run(): each
                // Desktop item on page index gets all four position fields set to -1 and is
                // written back.
                List items = FileExplorerApp.getInstance().getViewItemRepository().getItemsByPageAndName(index, "Desktop");
                while (i < items.size()) {
                    ((DesktopItemEntity) items.get(i)).xL = -1;
                    ((DesktopItemEntity) items.get(i)).yL = -1;
                    ((DesktopItemEntity) items.get(i)).xP = -1;
                    ((DesktopItemEntity) items.get(i)).yP = -1;
                    // Each update is caught on its own, so a failing row is logged and the loop
                    // moves on to the rest.
                    try {
                        FileExplorerApp.getInstance().getViewItemRepository().updateEntity((DesktopItemEntity) items.get(i));
                    } catch (Exception e) {
                        ErrorLog.log("Utils", e);
                    }
                    i++;
                }
                // Results are posted to the UI thread only when an activity was given; without
                // one, the updated rows are passed nowhere.
                if (((Activity) subject) != null) {
                    ((Activity) subject).runOnUiThread(new ResultRunnable(this, items, (byte) 8));
                    return;
                }
                return;
            case (byte) 4:
                // Copies each Widgets row for page index, field by field, into a new ViewItem in
                // repository order.
                List widgets = FileExplorerApp.getInstance().getViewItemRepository().getItemsByPageAndName(index, "Widgets");
                ArrayList viewItems = new ArrayList();
                while (i < widgets.size()) {
                    ViewItem viewItem = new ViewItem();
                    viewItem.userId = ((DesktopItemEntity) widgets.get(i)).userId;
                    viewItem.mID = ((DesktopItemEntity) widgets.get(i)).id;
                    viewItem.xL = ((DesktopItemEntity) widgets.get(i)).xL;
                    viewItem.yL = ((DesktopItemEntity) widgets.get(i)).yL;
                    viewItem.xP = ((DesktopItemEntity) widgets.get(i)).xP;
                    viewItem.yP = ((DesktopItemEntity) widgets.get(i)).yP;
                    viewItem.pkg = ((DesktopItemEntity) widgets.get(i)).pkg;
                    viewItem.label = ((DesktopItemEntity) widgets.get(i)).label;
                    viewItem.rename = ((DesktopItemEntity) widgets.get(i)).rename;
                    viewItem.type = ((DesktopItemEntity) widgets.get(i)).type;
                    viewItem.useMask = ((DesktopItemEntity) widgets.get(i)).useMask;
                    viewItem.widgetId = ((DesktopItemEntity) widgets.get(i)).widgetId;
                    viewItem.widgetWidthDp = ((DesktopItemEntity) widgets.get(i)).widgetWidthDp;
                    viewItem.widgetHeightDp = ((DesktopItemEntity) widgets.get(i)).widgetHeightDp;
                    viewItem.parentFolder = ((DesktopItemEntity) widgets.get(i)).parentFolder;
                    viewItem.useTheme = ((DesktopItemEntity) widgets.get(i)).useTheme;
                    viewItem.themePackage = ((DesktopItemEntity) widgets.get(i)).themePackage;
                    viewItem.themeResIdName = ((DesktopItemEntity) widgets.get(i)).themeResIdName;
                    viewItem.url = ((DesktopItemEntity) widgets.get(i)).url;
                    viewItem.resIdName = ((DesktopItemEntity) widgets.get(i)).resIdName;
                    viewItem.time = ((DesktopItemEntity) widgets.get(i)).time;
                    viewItem.infoName = ((DesktopItemEntity) widgets.get(i)).infoName;
                    viewItem.noti_count = ((DesktopItemEntity) widgets.get(i)).notiCount;
                    viewItem.folderIconIndex = ((DesktopItemEntity) widgets.get(i)).folderIconIndex;
                    viewItem.isHidden = ((DesktopItemEntity) widgets.get(i)).isHidden;
                    viewItem.isLocked = ((DesktopItemEntity) widgets.get(i)).isLocked;
                    viewItem.isSystemWidget = ((DesktopItemEntity) widgets.get(i)).isSystemWidget;
                    viewItem.isCurrentUser = ((DesktopItemEntity) widgets.get(i)).isCurrentUser;
                    viewItem.pageNo = ((DesktopItemEntity) widgets.get(i)).pageNo;
                    viewItem.isResizeEnabled = ((DesktopItemEntity) widgets.get(i)).isResizeEnabled;
                    viewItem.spanX = ((DesktopItemEntity) widgets.get(i)).spanX;
                    viewItem.spanY = ((DesktopItemEntity) widgets.get(i)).spanY;
                    viewItems.add(viewItem);
                    i++;
                }
                // Same hand-off as kind 3, but with the converted ViewItem list.
                if (((Activity) subject) != null) {
                    ((Activity) subject).runOnUiThread(new ResultRunnable(this, viewItems, (byte) 8));
                    return;
                }
                return;
            case (byte) 5:
                // A CopyOnWriteArraySet iterator walks a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                Iterator it = ((CopyOnWriteArraySet) subject).iterator();
                while (it.hasNext()) {
                    ResultCallback3 callback = (ResultCallback3) target;
                    ListenerHolder holder = (ListenerHolder) it.next();
                    // Holders marked removed are skipped; each other holder gets index added to
                    // its flags unless index is -1, is marked notified, and is then passed to the
                    // callback.
                    if (!holder.removed) {
                        if (index != -1) {
                            holder.flags.add(index);
                        }
                        holder.notified = true;
                        callback.accept(holder.listener);
                    }
                }
                return;
            // Any kind not listed above, such as one chosen through the generic constructors,
            // passes index and the AsyncResult in second to the ResultHandler in first.
            default:
                ((ResultHandler) subject).deliver(index, (AsyncResult) target);
                return;
        }
    }
}
