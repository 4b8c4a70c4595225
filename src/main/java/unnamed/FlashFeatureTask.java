/*
 * Runs one of several small jobs picked by the action byte. Each job reads target as a different
 * type and uses flag as its boolean input. The jobs cover backup and restore feedback on the
 * settings screen, adding an app entry, camera work, recycle-bin queries, enabled-state updates,
 * ad click recording, signal collection and a player flag change. The caller must pair each action
 * with a target of the type its case casts to, or run throws ClassCastException. Any action
 * outside 0 to 11 falls to the default player case.
 */
package unnamed;

import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import java.util.Map;

public final class FlashFeatureTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final byte action;

    public FlashFeatureTask(byte action, Object target, boolean flag) {
        this.action = action;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // flag carries whether the backup succeeded; the toast uses the application
                // context rather than the activity.
                boolean backedUp = this.flag;
                RestoreRunnable backupTask = (RestoreRunnable) this.target;
                ToastUtils.makeText(backupTask.activity.getApplicationContext(),
                        backedUp ? R.string.backup_successful : R.string.backup_failed, 1).show();
                return;
            case 1:
                boolean found = this.flag;
                LauncherSettingsActivity launcherSettingsActivity = ((RestoreRunnable) this.target).activity;
                // Stops before touching the UI if the settings screen is finishing or destroyed,
                // so neither the dialog nor the toast is shown on it.
                if (launcherSettingsActivity.isFinishing() || launcherSettingsActivity.isDestroyed()) {
                    return;
                }
                launcherSettingsActivity.hideLoading();
                // flag true means a backup exists, so the user is asked to confirm the restore;
                // false shows a not-found toast.
                if (found) {
                    new BackupRestoreDialog(launcherSettingsActivity, "restore_confirmation", 0).show();
                } else {
                    ToastUtils.makeText(launcherSettingsActivity, R.string.backup_not_found, 1).show();
                }
                return;
            case 2:
                boolean restored = this.flag;
                LauncherSettingsActivity launcherSettingsActivity2 = ((RestoreRunnable) this.target).activity;
                // Unlike action 1, this case hides loading before any finishing check.
                launcherSettingsActivity2.hideLoading();
                if (restored) {
                    ToastUtils.makeText(launcherSettingsActivity2.getApplicationContext(), R.string.restore_successful, 1).show();
                    Intent intent = new Intent(launcherSettingsActivity2.getApplicationContext(), MainActivity.class);
                    intent.addFlags(268468224);
                    launcherSettingsActivity2.startActivity(intent);
                    // After a successful restore, the main activity is started and the process
                    // exits at once, so no later code in this run executes.
                    Runtime.getRuntime().exit(0);
                    return;
                } else if (launcherSettingsActivity2.isFinishing()) {
                    return;
                } else {
                    ToastUtils.makeText(launcherSettingsActivity2, R.string.restore_failed, 1).show();
                    return;
                }
            case 3:
                AppActionTask appActionTask = (AppActionTask) this.target;
                // When flag is false, the app's details are copied into a new entity and handed to
                // a background thread together with this task. When flag is true, an
                // already-present message is shown instead.
                if (!this.flag) {
                    AppLockEntity entity = new AppLockEntity();
                    AppDetail appDetail = appActionTask.detail;
                    entity.setValues(appDetail.userId, appDetail.label, appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);
                    new Thread(new TaskRunnable2((byte) 14, this, entity, false)).start();
                    return;
                }
                MainActivity mainActivity = appActionTask.activity;
                IconUtil.showMessage(mainActivity, R.string.taskbar_item_already_present, mainActivity.rootLayout, 1);
                return;
            case 4:
                MainActivityTask mainActivityTask = (MainActivityTask) this.target;
                boolean enabled = this.flag;
                MainActivity mainActivity2 = mainActivityTask.activity;
                // Camera work starts only when flag is set, the activity is not destroyed and the
                // camera service exists; the runnable gets a handler bound to the main looper.
                if (enabled && !mainActivity2.isDestroyed()) {
                    CameraManager cameraManager = (CameraManager) mainActivity2.getApplicationContext().getSystemService("camera");
                    if (cameraManager != null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        MainActivity.executor.execute(new CameraRunnable(mainActivity2, cameraManager, handler, (byte) 18));
                    }
                }
                // The flash state is reset to false in every path of this case, whether or not
                // camera work was started.
                mainActivity2.updateFlashState(false);
                return;
            case 5:
                ((ResultCallback) this.target).onResult(this.flag);
                return;
            case 6:
                try {
                    // flag picks which pair of recycle-bin queries runs: the empty pair when true,
                    // the filled pair when false. Each pair runs the same query with codes 11 and
                    // 12, one after the other, through blocking calls.
                    if (this.flag) {
                        AppDatabase_Impl database = (AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().first;
                        AppQuery databaseQueryTask = new AppQuery("recycle_bin", "rec_empty", (byte) 11);
                        AppQuery databaseQueryTask2 = new AppQuery("recycle_bin", "rec_empty", (byte) 12);
                        database.performBlocking(false, true, databaseQueryTask);
                        ((AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().first).performBlocking(false, true, databaseQueryTask2);
                    } else {
                        AppDatabase_Impl database2 = (AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().first;
                        AppQuery databaseQueryTask3 = new AppQuery("recycle_bin_filled", "rec_fill", (byte) 11);
                        AppQuery databaseQueryTask4 = new AppQuery("recycle_bin_filled", "rec_fill", (byte) 12);
                        database2.performBlocking(false, true, databaseQueryTask3);
                        ((AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().first).performBlocking(false, true, databaseQueryTask4);
                    }
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                ((RecycleBinTask) this.target).activity.runOnUiThread(new DispatchRunnable(this, (byte) 1));
                return;
            case 7:
                StateHolder stateHolder = (StateHolder) this.target;
                // Checks for the main thread before any state is changed.
                ThreadChecks.checkMainThread();
                NetResponse response = (NetResponse) stateHolder.target;
                boolean newState = this.flag;
                boolean previous = response.enabled;
                response.enabled = newState;
                // The listener fires only when the value actually changes, so setting the same
                // value twice notifies once.
                if (previous != newState) {
                    ((EnabledListener) response.listener).onChanged(newState);
                }
                return;
            case 8:
                ((ToggleTarget) this.target).setEnabled(this.flag);
                return;
            case 9:
                AdController controller = (AdController) this.target;
                AdViewHolder adView = controller.adView;
                // Without an associated ad view, no click is recorded; an error is logged and the
                // case ends.
                if (adView == null) {
                    int level = AdLog.level;
                    AdLog.error("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                    return;
                }
                ClickRecorder clickRecorder = controller.clickRecorder;
                View view = adView.getView();
                Map assetViews = controller.adView.getAssetViews();
                Map clickableViews = controller.adView.getClickableViews();
                ImageView.ScaleType scaleType = controller.getScaleType();
                clickRecorder.recordClick(null, view, assetViews, clickableViews, this.flag, scaleType, 0);
                return;
            case 10:
                ((StateReporter) this.target).report(this.flag, false);
                return;
            case 11:
                SignalCollector collector = (SignalCollector) this.target;
                boolean collectFlag = this.flag;
                // The start time is taken before creation so that the error report can carry the
                // elapsed milliseconds.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    SignalCollector.create(collector.context, collector.settings, collectFlag, collector.handler).start();
                    return;
                } catch (NullPointerException e2) {
                    collector.reporter.reportError(2027, System.currentTimeMillis() - currentTimeMillis, e2);
                    return;
                }
            default:
                IconLoadCallback callback = (IconLoadCallback) this.target;
                String str = Strings.TAG;
                PlayerImpl player = ((PlayerWrapper) callback.owner).player;
                boolean flagValue = this.flag;
                // The player flag is updated, and event 23 queued and flushed, only when the value
                // changes, so repeats emit nothing.
                if (player.enabledFlag != flagValue) {
                    player.enabledFlag = flagValue;
                    player.listeners.queueEvent(23, new FlagEvent(flagValue));
                    player.listeners.flushEvents();
                    return;
                }
                return;
        }
    }
}
