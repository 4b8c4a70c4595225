/*
 * Runs one of two launcher startup jobs on the MainActivity taken from the owner's task, chosen by
 * the mode byte. Mode 0 sets up Firebase and the activity's analytics helper, but only if the
 * activity is still alive. Any other mode runs the main startup sequence, and only once the
 * activity reports ready. That sequence queues startup tasks, builds the taskbar list, registers
 * the broadcast receivers, updates one-time preference flags and ends by adding an idle handler.
 * Both paths share state only through MainActivity fields and the launcher preferences.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.firebase.FirebaseApp;
import com.protheme.launcher.winx2.launcher.R;

import java.util.concurrent.ExecutorService;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class MainActivityStartupRunnable implements Runnable {

    /**
     * Zero selects the Firebase path; every other value falls to the default branch and runs the
     * full startup.
     */
    public final byte mode;
    /**
     * Both branches read the MultiTaskRunnable held here and cast its firstArg to MainActivity.
     */
    public final DelayedClickRunnable owner;

    public MainActivityStartupRunnable(DelayedClickRunnable delayedClickRunnable, byte b) {
        this.mode = b;
        this.owner = delayedClickRunnable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MultiTaskRunnable multiTaskRunnable = this.owner.task;
                try {
                    // The cast is inside the outer try, so a first argument that is not a
                    // MainActivity gets logged instead of thrown; the default branch has no such
                    // guard.
                    MainActivity mainActivity = (MainActivity) multiTaskRunnable.firstArg;
                    boolean debug = MainActivity.debugMode;
                    Context context = null;
                    try {
                        // The context stays null when the activity is finishing or destroyed, or
                        // when this check throws, and that null makes the code below skip
                        // Firebase.
                        if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                            Log.w("MainActivity", "Activity is finishing or destroyed, returning null context");
                        } else {
                            context = mainActivity.appContext;
                        }
                    } catch (Exception e) {
                        Log.e("MainActivity", "Error getting safe context: " + e.getMessage(), e);
                    }
                    if (context != null) {
                        // Firebase is set up before the analytics helper is created, and neither
                        // step runs without a live context.
                        FirebaseApp.initializeApp(context);
                        ((MainActivity) multiTaskRunnable.firstArg).firebaseHelper = ComponentRegistry.getInstance().get(AnalyticsComponent.class).create();
                    } else {
                        Log.w("MainActivity", "Context not available for Firebase initialization");
                    }
                    // This return keeps mode 0 from running the default branch as well.
                    return;
                } catch (Exception e) {
                    Log.e("MainActivity", "Error initializing Firebase: " + e.getMessage(), e);
                    return;
                }
            }
            default: {
                MultiTaskRunnable task = this.owner.task;
                MainActivity mainActivity = (MainActivity) task.firstArg;
                boolean debug = MainActivity.debugMode;
                // If the activity is not ready, the branch does nothing at all, and no idle
                // handler gets added.
                if (mainActivity.isReady()) {
                    MainActivity launcher = (MainActivity) task.firstArg;
                    ExecutorService executorService = launcher.executor;
                    // Only task 16 checks for a usable executor here; the later runTask calls do
                    // not repeat this check.
                    if (launcher.isReady() && executorService != null && !executorService.isShutdown()) {
                        launcher.runTask(new MainActivityTask(launcher, (byte) 16));
                    }
                    launcher.dismissPanels();
                    launcher.pendingRequests.clear();
                    // This first-launch result is computed once and drives the startup task, the
                    // event tracking and the delayed taskbar refresh; the grid-refresh check
                    // further down asks again.
                    boolean isFirstLaunch = LauncherUtils.isFirstLaunch(launcher.appContext);
                    StartupTask startupTask = new StartupTask(launcher, isFirstLaunch, (byte) 0);
                    launcher.runTask(startupTask);
                    if (isFirstLaunch) {
                        launcher.trackEvent("appMarket4");
                        try {
                            MainActivityTask mainActivityTask = new MainActivityTask(launcher, (byte) 17);
                            launcher.runTask(mainActivityTask);
                        } catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }
                    } else {
                        launcher.runTask(new MainActivityTask(launcher, (byte) 29));
                        // This is a one-time step: the flag is saved through apply() before task
                        // 18 is queued, so the task runs again only if the preferences are
                        // cleared.
                        if (!LauncherUtils.getPrefs(launcher.appContext).getBoolean("isUpdatedGestureSettings", false)) {
                            SharedPreferences.Editor edit = LauncherUtils.getPrefs(launcher.appContext).edit();
                            edit.putBoolean("isUpdatedGestureSettings", true);
                            edit.apply();
                            launcher.runTask(new MainActivityTask(launcher, (byte) 18));
                        }
                    }
                    SharedPreferences prefs = LauncherUtils.getPrefs(launcher.appContext);
                    // Missing preferences count the same as an unset flag, so the theme callback
                    // still runs.
                    if (prefs == null || !prefs.getBoolean("swipeDownPanelReverted", false)) {
                        launcher.runTask(new ThemeUpdateCallback(launcher, (byte) 12));
                    }
                    launcher.runTask(new MainActivityTask(launcher, (byte) 19));
                    if (launcher.themePrefs.getBoolean("applyTheme", false)) {
                        // When applyTheme is set, its task is posted to run one second later
                        // instead of running now.
                        launcher.handler.postDelayed(new MainActivityTask(launcher, (byte) 20), 1000L);
                    }
                    launcher.updateLayout();
                    try {
                        // Failures in reloading the apps are swallowed so that the taskbar setup
                        // below still runs.
                        launcher.reloadApps(false);
                    } catch (Exception ignored) {
                    }
                    launcher.taskbarView = (RecyclerView) launcher.findViewById(R.id.rv_taskbar);
                    launcher.taskbarAdapter = new TaskbarAdapterState(launcher, launcher.taskbarItems);
                    launcher.taskbarView.setHasFixedSize(true);
                    // Orientation 0 gives a horizontal list that is not reversed; its items come
                    // from launcher.taskbarItems through the adapter created above.
                    launcher.taskbarView.setLayoutManager(new LinearLayoutManager(launcher.appContext, 0, false));
                    launcher.taskbarView.addItemDecoration(new MarginItemDecoration(launcher.appContext, R.dimen.small_margin));
                    launcher.taskbarView.setAdapter(launcher.taskbarAdapter);
                    // The taskbar's and the start menu's look and the taskbar settings (its clock among them).
                    launcher.updateTheme();
                    // Task 21 is posted to run five seconds after startup.
                    launcher.handler.postDelayed(new MainActivityTask(launcher, (byte) 21), 5000L);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.intent.action.AIRPLANE_MODE");
                    intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                    intentFilter.addAction("android.location.PROVIDERS_CHANGED");
                    intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                    intentFilter.addAction("android.intent.action.SCREEN_OFF");
                    IntentFilter intentFilter2 = new IntentFilter();
                    intentFilter2.addAction("android.intent.action.PACKAGE_ADDED");
                    intentFilter2.addAction("android.intent.action.PACKAGE_REMOVED");
                    // Package broadcasts carry a package: data URI, and without this scheme the
                    // filter would not match them.
                    intentFilter2.addDataScheme("package");
                    IntentFilter intentFilter3 = new IntentFilter("com.android.USB_PERMISSION");
                    intentFilter3.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                    intentFilter3.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                    IntentFilter intentFilter4 = new IntentFilter();
                    // Appending the package name limits this action to broadcasts meant for this
                    // launcher.
                    intentFilter4.addAction("from_notification_service" + launcher.getPackageName());
                    try {
                        // Each registration sits in its own try block, so one failure is logged
                        // through ErrorLog without stopping the rest; this receiver goes through
                        // NotificationHub.
                        NotificationHub.getInstance(launcher.appContext).registerReceiver(launcher.notificationReceiver, intentFilter4);
                    } catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                    }
                    try {
                        // The package receiver is registered on the activity itself, while the
                        // others go on the app context through BlendUtil with the flag given as
                        // the last argument.
                        launcher.registerReceiver(launcher.packageReceiver, intentFilter2);
                    } catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                    }
                    try {
                        BlendUtil.registerReceiver(launcher.appContext, launcher.stateReceiver, intentFilter, 4);
                    } catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                    }
                    try {
                        BlendUtil.registerReceiver(launcher.appContext, launcher.okReceiver, new IntentFilter("xxx.yyy.zzz.ok"), 2);
                    } catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                    }
                    IntentFilter intentFilter5 = new IntentFilter(MainActivity.ACTION_LAUNCH);
                    try {
                        BlendUtil.registerReceiver(launcher.appContext, launcher.launchReceiver, intentFilter5, 4);
                    } catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                    }
                    IntentFilter intentFilter6 = new IntentFilter(MainActivity.ACTION_REFRESH);
                    try {
                        BlendUtil.registerReceiver(launcher.appContext, launcher.refreshReceiver, intentFilter6, 4);
                    } catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                    }
                    // Taskbar items are set up only when all six requirement classes are
                    // supported.
                    if (launcher.featureChecker.supportsAll(TaskbarRequirement.class, TaskbarLayoutRequirement.class,
                            TaskbarIconRequirement.class, TaskbarMenuRequirement.class, TaskbarTrayRequirement.class,
                            TaskbarStateRequirement.class)) {
                        launcher.setupTaskbarItems();
                    }
                    try {
                        BlendUtil.registerReceiver(launcher.appContext, launcher.usbReceiver, intentFilter3, 4);
                    } catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                    }
                    DataSource dataSource = launcher.dataSource;
                    if (dataSource != null) {
                        // The data-source task runs on TaskRunner's shared executor and is skipped
                        // when no DataSource is attached.
                        TaskRunner.executor.execute(new DataSourceTask(dataSource, (byte) 4));
                    }
                    if (!isFirstLaunch) {
                        // The taskbar refresh is posted four seconds later, on launches other than
                        // the first.
                        launcher.handler.postDelayed(launcher.taskbarRefresh, 4000L);
                    }
                    ((ExpandableLayout) launcher.taskbarPanel.expandLayout).setOnExpansionUpdateListener(new ExpansionListener(launcher));
                    // The flag defaults to true, so an existing install runs a single grid refresh
                    // the first time this code sees the key and then clears it. A first launch
                    // only clears the flag. gridRefreshPending is set before task 22 is handed to
                    // the executor captured earlier.
                    if (LauncherUtils.getPrefs(launcher.appContext).getBoolean("refresh_grid_on_start_v4", true) && !LauncherUtils.isFirstLaunch(launcher.appContext)) {
                        SharedPreferences.Editor edit2 = LauncherUtils.getPrefs(launcher.appContext).edit();
                        edit2.putBoolean("refresh_grid_on_start_v4", false);
                        edit2.apply();
                        LauncherUtils.setRefreshGrid(launcher, true);
                        launcher.gridRefreshPending = true;
                        executorService.execute(new MainActivityTask(launcher, (byte) 22));
                    } else if (LauncherUtils.isFirstLaunch(launcher.appContext)) {
                        SharedPreferences.Editor edit3 = LauncherUtils.getPrefs(launcher.appContext).edit();
                        edit3.putBoolean("refresh_grid_on_start_v4", false);
                        edit3.apply();
                    }
                    // This flag is cleared at the end of every startup that reaches this point.
                    SharedPreferences.Editor edit4 = LauncherUtils.getPrefs(launcher.appContext).edit();
                    edit4.putBoolean("isAppLoadingFirstTime", false);
                    edit4.apply();
                    // Looper.myQueue needs a Looper on the calling thread. The IdleTask runs once
                    // that queue goes idle, which can happen before the one-, four- and
                    // five-second posts above come due.
                    Looper.myQueue().addIdleHandler(new IdleTask(this, (byte) 1));
                }
                return;
            }
        }
    }
}
