/*
 * A single Runnable carries a target object, an int argument and a type code, and run() picks its
 * work by that code. The work includes passing a chosen colour to a listener, saving a colour to
 * the database, setting up the image pager, capping a view's height, loading an icon bitmap,
 * running a hidden-apps query, scrolling a list and retrying a client-signal load. Each branch
 * casts target to the type it expects, so the code and the target must match. Branches that do
 * blocking work hand their UI changes back through runOnUiThread or runTask.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.ImageItem;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.List;
import java.util.concurrent.Future;

public final class BackgroundTask implements Runnable {
    /**
     * Meaning depends on taskType: a colour, list position, height in pixels, resource id, delay
     * and attempt count, visibility, or index.
     */
    public final int argument;
    public final Object target;
    /**
     * Selects the switch branch in run(); codes 14 and above fall to the default branch.
     */
    public final byte taskType;

    public BackgroundTask(Object obj, int i, byte b) {
        this.taskType = b;
        this.target = obj;
        this.argument = i;
    }

    /**
     * Always builds a scroll task (code 6) that scrolls the given RecyclerView to position i.
     */
    public BackgroundTask(int i, RecyclerView recyclerView) {
        this.taskType = (byte) 6;
        this.argument = i;
        this.target = recyclerView;
    }

    /**
     * Always builds code 13, which reads the renderer at index i of the session.
     */
    public BackgroundTask(PlaybackSession session, int i, boolean z) {
        this.taskType = (byte) 13;
        this.target = session;
        this.argument = i;
    }

    @Override
    public final void run() {
        byte type = this.taskType;
        boolean z = false;
        switch (type) {
            case 0:
                ChooseCallback chooseCallback = (ChooseCallback) this.target;
                ColorPickerDialogListener dialogListener = (ColorPickerDialogListener) chooseCallback.target;
                if (dialogListener != null) {
                    dialogListener.onChosen(this.argument);
                    break;
                }
                break;
            case 1:
                ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
                ItemHolder holder = ((ColorChangeTask) this.target).owner;
                ViewItem viewItem = holder.viewItem;
                // Blocking lookup of desktop entities that match the item's label and type; only
                // the first match is recoloured.
                List list = (List) ((BaseDatabase) repository.first).performBlocking(true, false, (SuspendFunction) new AppQuery(viewItem.label, viewItem.type, (byte) 9));
                if (!list.isEmpty()) {
                    ((DesktopItemEntity) list.get(0)).color = String.format("#%08X", this.argument);
                    try {
                        FileExplorerApp.getInstance().getViewItemRepository().updateEntity((DesktopItemEntity) list.get(0));
                    } catch (Exception e) {
                        // A failed update is only logged, so the UI callback below still runs.
                        ErrorLog.log("ColorPickerDialog", e);
                    }
                }
                // Posted whether or not a matching row was found.
                holder.activity.runOnUiThread(new DispatchTask2(this, (byte) 13));
                break;
            case 2:
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) ((TaskRunnable5) this.target).target;
                // An empty image list ends the viewer with a toast instead of showing an empty
                // pager.
                if (imageViewerActivity.imageList.isEmpty()) {
                    ToastUtils.makeText(imageViewerActivity, imageViewerActivity.getString(R.string.something_went_wrong), 1).show();
                    imageViewerActivity.finish();
                } else {
                    // Clamps the requested start index into the list, e.g. with 5 images an
                    // argument of 9 gives 4 and -2 gives 0.
                    int max = Math.max(0, Math.min(this.argument, imageViewerActivity.imageList.size() - 1));
                    imageViewerActivity.nameView.setText(imageViewerActivity.imageList.get(max).name);
                    imageViewerActivity.adapter = new ImagePagerAdapter(imageViewerActivity, imageViewerActivity.imageList);
                    imageViewerActivity.pager.setAdapter(imageViewerActivity.adapter);
                    imageViewerActivity.pager.setCurrentItem(max);
                    imageViewerActivity.pager.setOffscreenPageLimit(1);
                    imageViewerActivity.pager.addOnPageChangeListener(new PageListener(this, (byte) 0));
                    break;
                }
                break;
            case 3:
                int height = this.argument;
                final View view = (View) this.target;
                // Only shrinks: with argument 200, a 300 px view becomes 200, while a 150 px view
                // or one not yet laid out (height 0) is left alone.
                if (view != null && view.getHeight() > height) {
                    final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = height;
                        view.setLayoutParams(layoutParams);
                        break;
                    }
                }
                break;
            case 4:
                MainActivity mainActivity = (MainActivity) this.target;
                try {
                    // Loads the icon resource at xxhdpi density (480) so the bitmap stays sharp
                    // after scaling.
                    Drawable drawableForDensity = mainActivity.iconResources.getDrawableForDensity(this.argument, 480);
                    Bitmap drawableToBitmap = LauncherUtil.drawableToBitmap(mainActivity.activityContext, drawableForDensity, -1);
                    mainActivity.runOnUiThread(new UiUpdateTask((byte) 22, this, drawableToBitmap, false));
                    break;
                } catch (Exception | OutOfMemoryError e2) {
                    ErrorLog.log("MainActivity", e2);
                    break;
                }
            case 5:
                // The lock covers both the database write and queuing the follow-up, so runs that
                // overlap cannot interleave them.
                synchronized (((MainActivityTask) this.target).activity.hiddenAppsLock) {
                    // -1 skips the database write but still queues the follow-up task.
                    if (this.argument != -1) {
                        HiddenAppDao appHideDao = FileExplorerApp.getInstance().getAppHideDao();
                        int itemId = this.argument;
                        ((BaseDatabase) appHideDao.database).performBlocking(false, true, (SuspendFunction) new IntArgQuery(itemId, (byte) 6));
                    }
                    ((MainActivityTask) this.target).activity.runTask(new LauncherActionTask(this, (byte) 25));
                }
                break;
            case 6:
                ((RecyclerView) this.target).scrollToPosition(this.argument);
                break;
            case 7:
                ((IndexCallback) this.target).onIndex(this.argument);
                break;
            case 8:
                // The argument is both the attempt number and the delay in seconds, so later
                // retries wait longer.
                int delay = this.argument;
                ClientInfoFetcher fetcher = (ClientInfoFetcher) this.target;
                if (delay > 0) {
                    try {
                        // Attempt 3 sleeps 3000 ms; an interrupt just ends the wait early.
                        Thread.sleep(delay * 1000);
                    } catch (InterruptedException e3) {
                    }
                }
                ClientSignals signals = null;
                try {
                    Context context = fetcher.context;
                    PackageInfo packageInfo = fetcher.context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // Any failure here leaves signals null, which the check below treats as a
                    // reason to retry.
                    signals = CommonUtils.loadClientSignals(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable th) {
                }
                // Stored even when null, so readers see the latest attempt's outcome.
                fetcher.clientSignals = signals;
                int attempt = this.argument;
                // Starting from attempt 0, the load runs at most five times (attempts 0 to 4),
                // with about 10 seconds of total delay.
                if (attempt < 4) {
                    // Retry while no usable signals were loaded.
                    if (signals == null || (!signals.hasDigest() || signals.getDigest().equals("0000000000000000000000000000000000000000000000000000000000000000") || !signals.hasStatus() || !signals.getStatus().hasCode() || signals.getStatus().getCode() == -2)) {
                        int nextAttempt = attempt + 1;
                        // A disabled fetcher stops the retry chain even when the signals are
                        // unusable.
                        if (fetcher.enabled) {
                            Future submit = fetcher.executor.submit(new BackgroundTask(fetcher, nextAttempt, (byte) 8));
                            if (nextAttempt == 0) {
                                fetcher.pendingFuture = submit;
                            }
                            break;
                        }
                    }
                }
                break;
            case 9:
                EventReporter reporter = (EventReporter) this.target;
                int value = this.argument;
                EventSink sink = reporter.sink;
                // With no sink, nothing is reported.
                if (sink != null) {
                    IconLoadCallback event = sink.newEvent();
                    event.put("action", "");
                    event.put("", String.valueOf(value));
                    event.send();
                    break;
                }
                break;
            case 10:
                TaskHolder2 holder2 = (TaskHolder2) this.target;
                int visibility = this.argument;
                ContentView contentView = holder2.contentView;
                // Forwards the visibility only while a content view is attached.
                if (contentView != null) {
                    contentView.onWindowVisibilityChanged(visibility);
                }
                break;
            case 11:
                ContentHolder contentHolder = (ContentHolder) this.target;
                int visibility2 = this.argument;
                ContentView contentView2 = contentHolder.contentView;
                if (contentView2 != null) {
                    contentView2.onWindowVisibilityChanged(visibility2);
                }
                break;
            case 12:
                ((StepCallback) this.target).onStep(this.argument + 1);
                break;
            case 13:
                PlaybackSession session = (PlaybackSession) this.target;
                // The argument indexes session.renderers, so it must be in range.
                byte rendererType = ((RendererConfig) session.renderers[this.argument].config).type;
                PlaybackSession.EventDispatcher dispatcher = session.eventDispatcher;
                dispatcher.dispatch(dispatcher.createEventTime(), 1033, new PlaybackSession.EventHandler((byte) 27));
                break;
            default:
                IconLoadCallback iconLoadCallback = (IconLoadCallback) this.target;
                int index = this.argument;
                String tag = Strings.TAG;
                DialogHost host = (DialogHost) iconLoadCallback.source;
                IndexEvent indexEvent = new IndexEvent(index);
                PermissionDialogTask permissionDialogTask = host.controller.dialogTask;
                MessagePool messagePool = (MessagePool) permissionDialogTask.callbackPool;
                // The default branch must run on the callback pool's looper thread, or checkState
                // throws.
                if (Looper.myLooper() == messagePool.handler.getLooper()) {
                    z = true;
                }
                Preconditions.checkState(z);
                // The pending count is raised before the message is posted.
                permissionDialogTask.pendingCount++;
                PoolMessage poolMessage = new PoolMessage(permissionDialogTask, indexEvent, (byte) 5);
                MessagePool messagePool2 = (MessagePool) permissionDialogTask.workerPool;
                // Posts only while the worker pool's thread is still alive.
                if (messagePool2.handler.getLooper().getThread().isAlive()) {
                    messagePool2.post(poolMessage);
                }
                Integer num = (Integer) permissionDialogTask.currentValue;
                // Applies the new index after the event has been queued for the worker.
                permissionDialogTask.update(index);
                break;
        }
    }
}
