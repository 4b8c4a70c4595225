/*
 * A single Runnable whose taskId, fixed at construction, selects one of several unrelated jobs,
 * all of which work on shared static state. The jobs include re-applying the layout-bounds debug
 * setting to TranslationHost views and starting ads when WebView is present. Others count
 * clearable notifications, apply styles, time out a pending rewarded-ad request, queue follow-up
 * tasks on BackgroundExecutor, persist steps and refresh theme data. Any id outside 0 to 12
 * returns without work.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.calroro.w10launcher.DB.AppDatabase;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.notifications.NotificationService;

import java.util.List;

public final class BackgroundTask2 implements Runnable {
    /**
     * Branch selector for run(); the Context constructor always sets it to 4.
     */
    public final byte taskId;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // The alarm receiver's upload-done callback: nothing is left to do.
                return;
            }
            case 1: {
                NodeList instances = TranslationHost.instances;
                // Holding the list's lock keeps items and size consistent during the loop; only
                // the first size slots are read.
                synchronized (instances) {
                    Object[] items = instances.items;
                    int size = instances.size;
                    if (Build.VERSION.SDK_INT < 30) {
                        // Below API 30 each view re-reads the layout-bounds setting itself
                        for (int index = 0; index < size; index++) {
                            TranslationHost view = (TranslationHost) items[index];
                            // The old value is captured so that task 2 is posted only on a real
                            // change, e.g. bounds were false, debug is now enabled, true != false,
                            // so the view is posted.
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            Class hostClass = TranslationHost.systemPropertiesClass;
                            view.setShowLayoutBounds(IconUtils.isLayoutDebugEnabled());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                // post defers the follow-up to the view's own message queue rather
                                // than running it on this thread.
                                view.post(new HostViewTask(view, (byte) 2));
                            }
                        }
                    } else {
                        // On API 30 and above, every view gets task 3 without any comparison.
                        for (int index = 0; index < size; index++) {
                            TranslationHost view = (TranslationHost) items[index];
                            view.post(new HostViewTask(view, (byte) 3));
                        }
                    }
                }
                return;
            }
            case 2: {
                AppDatabase database = FileExplorerApp.database;
                return;
            }
            case 3:
                // Catching Throwable means a failure in ad setup is logged instead of ending the
                // thread.
                try {
                    Context applicationContext = FileExplorerApp.instance;
                    // onAdsInitialized runs only after initialize returns normally on a device
                    // with WebView available.
                    if (LauncherUtil.isWebViewAvailable(applicationContext)) {
                        AdsInitializer.getInstance().initialize(applicationContext, null);
                        FileExplorerApp.onAdsInitialized();
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("FileExplorerApp", "MobileAds initialization failed", th);
                    return;
                }
            case 4: {
                Object result;
                try {
                    // result stays null when there is no service reference, no listener instance,
                    // no notification array, or getActiveNotifications throws an Exception.
                    if (ListenerRegistry.serviceRef != null) {
                        NotificationListenerService service = NotificationService.instance;
                        if (service != null) {
                            try {
                                StatusBarNotification[] activeNotifications = service.getActiveNotifications();
                                if (activeNotifications != null) {
                                    int count = 0;
                                    // Only non-null, clearable entries are counted, e.g. three
                                    // clearable ones of which one is a group summary give a count
                                    // of 2.
                                    for (StatusBarNotification statusBarNotification : activeNotifications) {
                                        if (statusBarNotification != null && statusBarNotification.isClearable()) {
                                            Notification notification = statusBarNotification.getNotification();
                                            // group summaries (flag 0x200) are not counted
                                            if (notification == null || (notification.flags & 0x200) == 0) {
                                                count++;
                                            }
                                        }
                                    }
                                    result = count;
                                } else {
                                    result = null;
                                }
                            } catch (Exception e) {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } catch (Throwable th2) {
                    // A Throwable outside the inner try is wrapped in a Failure rather than
                    // thrown.
                    result = new Failure(th2);
                }
                // Both a Failure and null end up as null, so lastStatus is null whenever the count
                // could not be taken.
                DeviceStateMonitor.lastStatus = (Integer) (!(result instanceof Failure) ? result : null);
                return;
            }
            case 5:
                // Calls apply on each Style in the list built by CollectionUtils.toList from
                // DeviceStateMonitor.listeners.
                for (Style style : (List<Style>) CollectionUtils.toList(DeviceStateMonitor.listeners)) {
                    style.apply();
                }
                return;
            case 6: {
                CallbackHolder pending = RewardedAdLoader.pendingRequest;
                if (pending != null) {
                    AdPlacementCallback callback = (AdPlacementCallback) pending.target;
                    // The request is cleared before onResult runs, so a later run of this task
                    // finds null and does nothing.
                    RewardedAdLoader.pendingRequest = null;
                    Log.w("RewardedAds", "No rewarded ad in time; placing without one");
                    callback.onResult(AdStatus.UNAVAILABLE);
                }
                return;
            }
            case 7: {
                // The flag is cleared under SyncScheduler.lock before ContextTask 7 is queued, so
                // it is already false when that task runs.
                synchronized (SyncScheduler.lock) {
                    SyncScheduler.scheduled = false;
                }
                Context context = SyncScheduler.context;
                if (context != null) {
                    BackgroundExecutor.execute(new ContextTask(context, (byte) 7));
                }
                return;
            }
            case 8: {
                // The count is read once and passed by value, so CountTask keeps this snapshot
                // even if pendingCount changes later.
                int pendingCount = SyncScheduler.pendingCount;
                BackgroundExecutor.execute(new CountTask(pendingCount));
                return;
            }
            case 9: {
                StepCounter counter = StepCounter.INSTANCE;
                StepCounter.persistSteps(true);
                return;
            }
            case 10: {
                // Queues ContextTask 11 only when DataSync has a context; otherwise nothing
                // happens.
                Context context = DataSync.context;
                if (context != null) {
                    BackgroundExecutor.execute(new ContextTask(context, (byte) 11));
                }
                return;
            }
            case 11: {
                int position = ThemesNewActivity.selectedPosition;
                FileExplorerApp.getDatabase().getThemeInfoDao().refreshThemes();
                return;
            }
            case 12: {
                // Cases 11 and 12 behave the same way: each asks the theme DAO to refresh.
                int position = ThemesNewActivity.selectedPosition;
                FileExplorerApp.getDatabase().getThemeInfoDao().refreshThemes();
                return;
            }
            default: {
                int position = ThemesNewActivity.selectedPosition;
                return;
            }
        }
    }

    public BackgroundTask2(byte b) {
        this.taskId = b;
    }

    /**
     * Always builds the notification-count task; the context argument is not stored.
     */
    public BackgroundTask2(Context context) {
        this.taskId = 4;
    }
}
