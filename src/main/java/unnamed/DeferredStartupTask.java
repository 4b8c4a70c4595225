/*
 * Runs one deferred job chosen by taskType each time run is called. Jobs cover syncing stored app
 * locales to the system, first-run setup, startup loading, refreshing billing and weather-unit
 * state, finding the next calendar event, writing an app profile, handler setup and a background
 * action. Cases 0, 3 and 4 leave their results in static fields of other classes, and case 3 posts
 * a follow-up task to the main handler when that state changes. Case 5 hands a new instance with
 * type 6 to a fresh executor, so one task can schedule another.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;

import com.protheme.launcher.winx2.launcher.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredStartupTask implements Runnable {
    /**
     * Picks the case in run; 0 to 8 each have a job and every other value shows a toast.
     */
    public final byte taskType;
    public final Context context;

    public DeferredStartupTask(
        Context context,
        byte taskType
    ) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public void run() {
        Context context = this.context;
        switch (taskType) {
            case 0: {
                // Push the stored app locales to the framework once, then mark the sync as done
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The enabled setting of the AppCompat locales holder service serves as the
                    // done marker: any state other than 1 (enabled) means the sync has not
                    // happened yet, and the sync enables the component when it finishes.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat requestedAppLocales;
                        if (Build.VERSION.SDK_INT >= 33) {
                            ArraySet<WeakReference<ActivityDelegate>> delegates = ActivityDelegate.activeDelegates;
                            Object obj = null;
                            // Takes the locale service from the first delegate whose weak
                            // reference is still live and has a context; cleared references and
                            // null contexts are skipped, and with none found the locales count as
                            // empty.
                            Iterator<WeakReference<ActivityDelegate>> it = delegates.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) it.next()).get();
                                if (delegate != null) {
                                    Context context1 = delegate.context;
                                    if (context1 != null) {
                                        obj = context1.getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            if (obj != null) {
                                LocaleList localeList = LocaleApiHelper.getApplicationLocales(obj);
                                requestedAppLocales = LocaleListCompat.wrap(localeList);
                            } else {
                                requestedAppLocales = LocaleListCompat.getEmptyLocaleList();
                            }
                        } else {
                            requestedAppLocales = ActivityDelegate.requestedLocales;
                            if (requestedAppLocales == null) {
                                requestedAppLocales = LocaleListCompat.getEmptyLocaleList();
                            }
                        }
                        // Stored locales are applied only when the system reports none, so locales
                        // already set on the framework are not overwritten.
                        if (requestedAppLocales.isEmpty()) {
                            String appLocales = LocaleStorage.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleApiHelper.setApplicationLocales(systemService, LocaleList.forLanguageTags(appLocales));
                            }
                        }
                        // Enabling the component with flag 1 (don't kill app) records the sync so
                        // later runs skip it.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path, including devices below API 33 where no sync is tried.
                ActivityDelegate.frameworkSyncChecked = true;
                return;
            }
            case 1: {
                // Any failure is only logged; finishFirstRunSetup runs in the finally block, so
                // its completion step happens even after an error.
                try {
                    DeferredTaskQueue.runFirstRunSetup(context);
                } catch (Throwable e) {
                    Log.e("FirstRunSetup", "First-run setup failed", e);
                } finally {
                    DeferredTaskQueue.finishFirstRunSetup();
                }
                return;
            }
            case 2: {
                AtomicBoolean atomicBoolean = StartupLoader.running;
                // The running flag is cleared in finally even if load throws, so a later load can
                // start; context.getClass() throws NullPointerException first when context is
                // null.
                try {
                    context.getClass();
                    StartupLoader.load(context);
                } finally {
                    atomicBoolean.set(false);
                }
                return;
            }
            case 3: {
                BillingState billingState = DeviceStateMonitor.billingState;
                Long currentOwnerId = billingState != null ? Long.valueOf(billingState.ownerId) : null;
                Boolean wasFahrenheit = DeviceStateMonitor.useFahrenheit;
                // Snapshot of owner id and unit flag before the refresh, compared with the same
                // pair afterwards to decide whether to notify.
                StatePair before = new StatePair(currentOwnerId, wasFahrenheit);
                Object pendingTransaction;
                // Any Throwable from the load is wrapped in Failure and then turned into null, so
                // a failed load clears billingState instead of keeping the old value; with no
                // registry instance it is null too.
                try {
                    BillingRequest request = BillingRegistry.instance;
                    if (BillingRegistry.instance != null) {
                        pendingTransaction = BillingRequest.load(context);
                    } else {
                        pendingTransaction = null;
                    }
                } catch (Throwable t) {
                    pendingTransaction = new Failure(t);
                }
                if (pendingTransaction instanceof Failure) {
                    pendingTransaction = null;
                }
                DeviceStateMonitor.billingState = (BillingState) pendingTransaction;
                Object result;
                try {
                    BillingRequest request = BillingRegistry.instance;
                    if (BillingRegistry.instance != null) {
                        // A weather unit of "F" means Fahrenheit; a missing registry, a failure or
                        // any other unit all leave useFahrenheit false.
                        result = "F".equals(LauncherUtils.getWeatherUnit(context));
                    } else {
                        result = null;
                    }
                } catch (Throwable t) {
                    result = new Failure(t);
                }
                if (result instanceof Failure) {
                    result = null;
                }
                DeviceStateMonitor.useFahrenheit = (result != null) ? (boolean)result : false;
                BillingState orderTransaction = DeviceStateMonitor.billingState;
                currentOwnerId = (orderTransaction != null) ? orderTransaction.ownerId : null;
                wasFahrenheit = DeviceStateMonitor.useFahrenheit;
                StatePair after = new StatePair(currentOwnerId, wasFahrenheit);
                // Example: owner 7 with false before, owner 7 with a unit of "F" after, so the
                // pairs differ and task 5 is posted to the main handler; an unchanged pair posts
                // nothing.
                if (!before.equals(after)) {
                    DeviceStateMonitor.mainHandler.post(new BackgroundTask2((byte) 5));
                    return;
                }
                return;
            }
            case 4: {
                CalendarEvent nextEvent = null;
                // Without the calendar permission (a result other than 0) the query is skipped and
                // null is stored.
                if (BlendUtil.checkPermission(context, "android.permission.READ_CALENDAR") == 0) {
                    Object result;
                    try {
                        // The window runs from now to now plus 86,400,000 ms (24 hours), and rows
                        // come sorted by begin so the first match is the earliest.
                        long now = System.currentTimeMillis();
                        // Instances within the next 24 hours
                        Uri uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
                                .appendPath(String.valueOf(now))
                                .appendPath(String.valueOf(86400000L + now)).build();
                        Cursor cursor = context.getContentResolver()
                                .query(uri, new String[]{"begin", "title", "allDay", "end", "displayColor"}, null, null, "begin ASC");
                        if (cursor == null) {
                            result = null;
                        } else {
                            CalendarEvent found = null;
                            try {
                                // The projection order fixes the indexes: 0 begin, 1 title, 2
                                // allDay, 3 end, 4 displayColor. Example: a timed event that began
                                // 10 minutes ago and an all-day event are skipped, and a timed
                                // event in 2 hours is taken; a null title becomes an empty string.
                                while (cursor.moveToNext()) {
                                    long begin = cursor.getLong(0);
                                    boolean allDay = cursor.getInt(2) == 1;
                                    // First timed event that has not started yet
                                    if (begin >= now && !allDay) {
                                        String title = cursor.getString(1);
                                        found = new CalendarEvent(title == null ? "" : title, begin, cursor.getLong(3), allDay, cursor.getInt(4));
                                        break;
                                    }
                                }
                            } catch (Throwable t) {
                                // On an error the cursor is closed through closeFinally and the
                                // error rethrown; the outer catch turns it into Failure, so no
                                // event is stored.
                                CloseUtils.closeFinally(cursor, t);
                                throw t;
                            }
                            cursor.close();
                            result = found;
                        }
                    } catch (Throwable t) {
                        result = new Failure(t);
                    }
                    if (!(result instanceof Failure)) {
                        nextEvent = (CalendarEvent) result;
                    }
                }
                // Overwritten on every run, so the previous event is cleared when no upcoming one
                // is found.
                DeviceStateMonitor.lastSensorSample = nextEvent;
                return;
            }
            case 5: {
                // Core size 0, at most one thread and an unbounded queue: the single worker starts
                // on demand and, with zero keep-alive, ends once idle, so profile writing runs off
                // the caller's thread.
                ThreadPoolExecutor taskExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                taskExecutor.execute(new DeferredStartupTask(context, (byte) 6));
                return;
            }
            case 6: {
                androidx.profileinstaller.ProfileInstaller.writeProfile(context);
                return;
            }
            case 7: {
                Handler handler = HandlerHolder.handler;
                context.getClass();
                HandlerHolder.init(context);
                return;
            }
            case 8: {
                // Passes the work to ThreadRunner as a ContextAction with code 8 instead of doing
                // it here.
                ThreadRunner.runInBackground(new ContextAction(context, (byte) 8));
                return;
            }
            default: {
                // Reached for any taskType outside 0 to 8.
                ToastUtils.makeText(context, context.getString(R.string.no_bluetooth_harware), 1).show();
            }
        }
    }
}
