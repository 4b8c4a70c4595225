/*
 * Bundles one of many unrelated jobs into a Runnable: the `kind` byte picks the branch of run(),
 * and `first` and `second` carry that job's inputs. Each branch casts the two payloads to the
 * types it needs, so the constructor arguments must match the kind or run() fails with a
 * ClassCastException. Several branches do database, content-provider or system-service work on the
 * calling thread and then post a follow-up task (DispatchTask2, UiResultTask, TaskRunnable2,
 * LauncherActionTask, TaskRunnable5) to the UI thread. They pass `this` to that task, so it can
 * read the same payloads. Other branches only update lists, adapters or animations.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.service.notification.NotificationListenerService;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.notifications.NotificationService;
import com.calroro.w10launcher.util.WrapContentLinearLayoutManager;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;

/**
 * Instances keep their kind and first payload for life; only `second` can change, and only kind 14
 * changes it.
 */
public final class DispatchTask3 implements Runnable {

    /**
     * Cases 0 to 28 are handled explicitly; any other value falls into the default branch, which
     * runs a song filter.
     */
    public final byte kind;
    public final Object first;
    /**
     * Not final because kind 14 overwrites it with each next task it pulls from the dispatcher.
     */
    public Object second;

    /**
     * The arguments come in the order second, first, kind, which is the reverse of the field
     * order. Callers using this constructor must pass the payloads in that order.
     */
    public DispatchTask3(Object second, Object first, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Same as the constructor above, with the kind first. The trailing boolean has no effect on
     * the instance.
     */
    public DispatchTask3(byte kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds the kind 13 swipe-dismiss job; the index argument is not stored.
     */
    public DispatchTask3(SwipeTouchHelper helper, SwipeAnimation animation, int index) {
        this.kind = 13;
        this.first = helper;
        this.second = animation;
    }

    /**
     * Builds kind 4 with a new IconRepository queue (tag 11). Each run polls one post from
     * `second`, so a post must be queued there before every scheduled run, or Errors.fail is
     * reached.
     */
    public DispatchTask3(EventBusInstance eventBus) {
        this.kind = 4;
        this.first = eventBus;
        this.second = new IconRepository((byte) 11, false);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 delivers the outcome of an AsyncResult to a callback, calling onError or
            // onSuccess exactly once.
            case 0: {
                ResultCallback2 callback = (ResultCallback2) this.first;
                AsyncResult result = (AsyncResult) this.second;
                // Fast path: a FailureAccess result can report its failure directly, without
                // unwrapping it through getDone.
                if (result instanceof FailureAccess) {
                    Throwable failure = ((FailureAccess) result).tryGetFailure();
                    if (failure != null) {
                        callback.onError(failure);
                        return;
                    }
                }

                Object obj;
                try {
                    // An ExecutionException is unwrapped to its cause, so the callback sees the
                    // original error. Any other throwable, including runtime errors from getDone,
                    // is passed on unchanged.
                    obj = ObjectUtils.getDone(result);
                } catch (ExecutionException exec) {
                    callback.onError(exec.getCause());
                    return;
                } catch (Throwable t) {
                    callback.onError(t);
                    return;
                }
                // Reached only when getDone returned normally; the null-failure case from the fast
                // path also ends up here.
                callback.onSuccess(obj);
                break;
            }
            // Kind 1 stores the token object on the RecreationCallbacks instance.
            case 1: {
                ((RecreationCallbacks) this.second).recreatingToken = this.first;
                break;
            }
            // Kind 2 invokes performStopActivity reflectively on the activity-thread object for
            // the given token.
            case 2: {
                Object token = this.first;
                Object activityThread = this.second;

                try {
                    // The three-argument variant (token, false, reason text) is preferred. The
                    // two-argument one is used only when the first Method was not resolved; if
                    // neither was, the NullPointerException is caught and logged below.
                    Method method = ActivityRecreator.performStopActivity3ParamsMethod;
                    if (method != null) {
                        method.invoke(activityThread, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(activityThread, new Object[]{token, Boolean.FALSE});
                    }
                } catch (RuntimeException exc) {
                    // Only an exception of exactly RuntimeException whose message starts with
                    // "Unable to stop" is rethrown. Any other RuntimeException, including
                    // subclasses, is swallowed here without being logged.
                    if (exc.getClass() == RuntimeException.class && exc.getMessage() != null && exc.getMessage().startsWith("Unable to stop")) {
                        throw exc;
                    }
                } catch (Throwable t) {
                    // Reflection failures such as InvocationTargetException or
                    // IllegalAccessException are logged and otherwise ignored.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                break;
            }
            // Kind 3 rebuilds the app list of the apps fragment off the UI thread, one entry per
            // launchable activity in every user profile.
            case 3: {
                AppsFragment appsTask = (AppsFragment) this.first;

                // The stored apps, their states and the sort option are re-read from the database
                // and preferences on this thread before the list is rebuilt.
                appsTask.storedApps = FileExplorerApp.getInstance().appDao().getAll();
                appsTask.storedAppStates = FileExplorerApp.getInstance().appStateDao().getAll();
                appsTask.sortOption = LauncherUtils.getSortOption(appsTask.activity);

                HashMap appIndex = appsTask.appIndex;
                HashMap otherUserApps = appsTask.otherUserApps;

                try {
                    appsTask.activity.getPackageManager();
                    // The existing list object is reused when present, so any adapter that holds
                    // it sees the refill.
                    if (appsTask.apps != null) {
                        appsTask.apps.clear();
                    } else {
                        appsTask.apps = new ArrayList();
                    }

                    // Both lookup maps are emptied first, so entries from profiles or apps that no
                    // longer exist do not survive a rebuild.
                    if (!otherUserApps.isEmpty()) {
                        otherUserApps.clear();
                    }

                    if (!appIndex.isEmpty()) {
                        appIndex.clear();
                    }

                    UserManager userManager = (UserManager) appsTask.activity.getSystemService(Context.USER_SERVICE);
                    LauncherApps launcher = (LauncherApps) appsTask.activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);

                    if (userManager != null) {
                        // Walks every user profile the UserManager reports, pairing each
                        // UserHandle with its serial number in a UserProfile.
                        Iterator profiles = userManager.getUserProfiles().iterator();

                        while (profiles.hasNext()) {
                            Object next = profiles.next();
                            UserHandle userHandle = (UserHandle) next;
                            long serialNo = userManager.getSerialNumberForUser(userHandle);
                            UserProfile user = new UserProfile(serialNo, userHandle);

                            if (launcher != null) {
                                // A null package asks LauncherApps for all launchable activities
                                // of this profile.
                                Iterator apps = launcher.getActivityList((String) null, userHandle).iterator();

                                while (apps.hasNext()) {
                                    LauncherActivityInfo info = (LauncherActivityInfo) apps.next();
                                    ApplicationInfo appInfo = info.getApplicationInfo();
                                    // The key starts as "(none)://" plus package plus "/" plus
                                    // activity class, for example
                                    // "(none)://com.example.mail/com.example.mail.Main". It is
                                    // then passed through withUserSerial of the profile it belongs
                                    // to.
                                    String userId = user.withUserSerial("(none)://" + appInfo.packageName + "/" + info.getName());

                                    AppDetail detail = new AppDetail();
                                    detail.userId = userId;
                                    detail.label = info.getLabel().toString();
                                    detail.pkg = appInfo.packageName;
                                    detail.activityInfoName = info.getName();
                                    detail.isSorted = false;
                                    detail.isCurrentUser = user.isCurrentUser();

                                    // Only apps from profiles other than the current user are
                                    // recorded in otherUserApps, keyed by their userId.
                                    if (!user.isCurrentUser()) {
                                        otherUserApps.put(userId, user);
                                    }

                                    appsTask.addApp(detail);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure is logged; the apps added before the failure stay in the list
                    // and the steps below still run.
                    ErrorLog.logException("AppsFragment", e);
                }

                // Appends the copy returned by LauncherUtil.sortedCopy to the list, then hands
                // over to the UI thread through DispatchTask2 kind 6.
                appsTask.apps.addAll(LauncherUtil.sortedCopy(appsTask.apps));
                appsTask.activity.runOnUiThread(new DispatchTask2(this, (byte) 6));
                break;
            }
            case 4: {
                // Kind 4 takes exactly one pending post per run and hands it to the event bus.
                PendingPost post = ((IconRepository) this.second).poll();
                if (post != null) {
                    ((EventBusInstance) this.first).invokeSubscriber(post);
                } else {
                    Errors.fail("No pending post available");
                }
                break;
            }
            // Kind 5 applies a loaded Typeface to the callback's target. When the target has been
            // cleared to null, the typeface is dropped.
            case 5: {
                ChooseCallback callback = (ChooseCallback) this.second;
                Typeface resource = (Typeface) this.first;
                FontLoadCallback request = (FontLoadCallback) callback.target;
                if (request != null) {
                    request.applyTypeface(resource);
                }
                break;
            }
            // Kind 6 restores saved state from the Bundle into the task's registry.
            case 6: {
                ((StateRestoreTask) this.first).registry.performRestore((Bundle) this.second);
                break;
            }
            // Kind 7 starts the change animations for one batch of ChangeInfo entries, then
            // retires the batch.
            case 7: {
                DefaultItemAnimator animator = (DefaultItemAnimator) this.first;
                ArrayList pendingHolders = (ArrayList) this.second;
                int count = pendingHolders.size();

                for (int i = 0; i < count; i++) {
                    ChangeInfo change = (ChangeInfo) pendingHolders.get(i);
                    ArrayList animationList = animator.mChangeAnimations;
                    long changeDuration = animator.mChangeDuration;
                    // Either holder of a change may be null; only the views that exist are
                    // animated.
                    View oldView = (change.oldHolder == null) ? null : change.oldHolder.itemView;
                    View newView = (change.newHolder != null) ? change.newHolder.itemView : null;

                    if (oldView != null) {
                        // The old view slides by the change offset and fades out. For example,
                        // fromX 10 and toX 40 give translationX 30.
                        ViewPropertyAnimator oldAnimator = oldView.animate().setDuration(changeDuration);
                        // Holders are added to mChangeAnimations before the animation starts, so
                        // the animator counts them as running until the listener (kind 0 for old,
                        // 1 for new) reacts.
                        animationList.add(change.oldHolder);
                        oldAnimator.translationX((float) (change.toX - change.fromX));
                        oldAnimator.translationY((float) (change.toY - change.fromY));
                        oldAnimator.alpha(0.0F).setListener(new ChangeAnimationListener(animator, change, oldAnimator, oldView, (byte) 0)).start();
                    }

                    if (newView != null) {
                        // The new view moves from whatever offset it has back to 0,0 and fades in
                        // to full opacity, over the same duration as the old view.
                        ViewPropertyAnimator newAnimator = newView.animate();
                        animationList.add(change.newHolder);
                        newAnimator.translationX(0.0F).translationY(0.0F).setDuration(changeDuration).alpha(1.0F).setListener(new ChangeAnimationListener(animator, change, newAnimator, newView, (byte) 1)).start();
                    }
                }

                // The batch is emptied and removed from mChangesList, so it cannot be animated a
                // second time.
                pendingHolders.clear();
                animator.mChangesList.remove(pendingHolders);
                break;
            }
            // Kind 8 logs the work id and passes the WorkSpec to the tracker's scheduler.
            case 8: {
                Logger logger = Logger.get();
                String tag = DelayedWorkTracker.TAG;
                WorkSpec work = (WorkSpec) this.second;
                logger.a(tag, "Scheduling work " + work.id);
                ((DelayedWorkTracker) this.first).scheduler.schedule(work);
                break;
            }
            // Kind 9 reports a load failure to one image request. It locks the request's lock
            // first, then the LoadJob.
            case 9: {
                ImageRequest request = (ImageRequest) this.second;
                // The recycled check runs before any lock is taken.
                request.stateVerifier.throwIfRecycled();
                synchronized (request.requestLock) {
                    synchronized ((LoadJob) this.first) {
                        // A new CallbackEntry with DirectExecutor serves as the lookup key. The
                        // failure is delivered, with code 5, only while that entry is still
                        // registered with the job.
                        if (((LoadJob) this.first).callbacks.entries.contains(new CallbackEntry((ImageRequest) this.second, DirectExecutor.INSTANCE))) {
                            LoadJob queue = (LoadJob) this.first;
                            ImageRequest target = (ImageRequest) this.second;

                            try {
                                target.onLoadFailed(queue.loadException, 5);
                            } catch (Throwable t) {
                                // A throwing callback is wrapped in CallbackException. That throw
                                // leaves the block before decrementPendingCallbacks runs.
                                throw new CallbackException(t);
                            }
                        }

                        ((LoadJob) this.first).decrementPendingCallbacks();
                    }
                    break;
                }
            }
            // Kind 10 flattens the selected entries into the fragment's collectedEntries, then
            // continues on the UI thread.
            case 10: {
                ArrayList entries = (ArrayList) this.second;
                FileListFragment fragment = (FileListFragment) this.first;
                ArrayList collected = fragment.collectedEntries;

                // Results of the previous run are cleared first.
                if (!collected.isEmpty()) {
                    collected.clear();
                }

                if (!entries.isEmpty()) {
                    int counter;
                    // Above API 29 entries are read through their DocumentFile, otherwise through
                    // java.io.File. In both branches, directories go to the fragment's collect
                    // method instead of being added, and null entries are skipped.
                    if (Build.VERSION.SDK_INT > 29) {
                        for (counter = 0; counter < entries.size(); ++counter) {
                            FileListEntry entry = (FileListEntry) entries.get(counter);
                            if (entry != null) {
                                if (entry.getDocumentFile() != null && entry.getDocumentFile().isDirectory()) {
                                    fragment.collectDocumentFiles(entry.getDocumentFile());
                                } else {
                                    collected.add(entry);
                                }
                            }
                        }
                    } else {
                        for (counter = 0; counter < entries.size(); ++counter) {
                            FileListEntry entry = (FileListEntry) entries.get(counter);
                            if (entry != null) {
                                if (entry.getFile().isDirectory()) {
                                    fragment.collectLocalFiles(entry.getFile());
                                } else {
                                    collected.add(entry);
                                }
                            }
                        }
                    }
                }

                // The follow-up is DispatchTask2 kind 29, posted through runOnUiThreadSafely. It
                // runs even when no entries were given.
                fragment.runOnUiThreadSafely(new DispatchTask2(this, (byte) 29));
                break;
            }
            // Kind 11 renames a desktop folder to the text in the dialog's EditText and reports
            // the outcome to the UI as UiResultTask 0, 1 or 2.
            case 11: {
                ViewItemRepository repository = FileExplorerApp.getInstance().viewItemRepository();
                EditText editText = (EditText) this.second;
                String requestedName = editText.getText().toString();
                NetResponse netData = (NetResponse) this.first;
                ViewItem folderItem = (ViewItem) netData.payload;
                MainActivity mainActivity = (MainActivity) netData.owner;
                // Looks for an AppFolderIcon already named like the requested name on the current
                // Desktop page. Any match means the name is taken, which is result 0.
                List items = repository.getItemsByFilter(requestedName, mainActivity.viewPager.getCurrentItem(), "Desktop", "AppFolderIcon");
                if (items.isEmpty()) {
                    String enteredName = editText.getText().toString();
                    // Reserved folder names are rejected
                    if (enteredName.equals(mainActivity.getString(R.string.locked_apps)) || enteredName.equals("Locked Apps") || enteredName.equals(mainActivity.getString(R.string.hidden_apps)) || enteredName.equals("Hidden Apps")) {
                        // Reserved names, both localized and in English, get the same result 0 as
                        // a name that is already used.
                        mainActivity.runOnUiThread(new UiResultTask(this, (byte) 0));
                        return;
                    }

                    repository = FileExplorerApp.getInstance().viewItemRepository();
                    // Looks up the folder being renamed by its old label within its parent folder.
                    // When nothing is found, result 2 is posted and nothing is changed.
                    items = repository.getItemsByFilter(folderItem.label, mainActivity.viewPager.getCurrentItem(), folderItem.parentFolder, "AppFolderIcon");
                    if (!items.isEmpty()) {
                        repository = FileExplorerApp.getInstance().viewItemRepository();
                        // Every item returned for the current page and the old label gets the new
                        // name as its parentFolder.
                        List existingItems = repository.getItemsByPageAndName(mainActivity.viewPager.getCurrentItem(), folderItem.label);

                        for (int i = 0; i < existingItems.size(); ++i) {
                            ((DesktopItemEntity) existingItems.get(i)).parentFolder = editText.getText().toString();

                            try {
                                // Each update failure is only logged and the loop goes on, so a
                                // failed row keeps its old parentFolder while the others move.
                                FileExplorerApp.getInstance().viewItemRepository().updateEntity((DesktopItemEntity) existingItems.get(i));
                            } catch (Exception e) {
                                ErrorLog.logException("FolderRenameDialog", e);
                            }
                        }

                        ((DesktopItemEntity) items.get(0)).label = editText.getText().toString();

                        try {
                            // The folder itself is relabelled after its contents; only the first
                            // match is updated. Result 1 follows even if this update failed.
                            FileExplorerApp.getInstance().viewItemRepository().updateEntity((DesktopItemEntity) items.get(0));
                        } catch (Exception e) {
                            ErrorLog.logException("FolderRenameDialog", e);
                        }

                        mainActivity.runOnUiThread(new UiResultTask(this, (byte) 1));
                    } else {
                        mainActivity.runOnUiThread(new UiResultTask(this, (byte) 2));
                    }
                } else {
                    mainActivity.runOnUiThread(new UiResultTask(this, (byte) 0));
                }
                break;
            }
            // Kind 12 replaces the action bound to the activity's gesture with the function key at
            // the clicked holder's position.
            case 12: {
                NotificationAdapterState state = (NotificationAdapterState) this.first;
                Activity activity = state.activity;
                ChooseActionActivity actionActivity = (ChooseActionActivity) activity;
                // The delete runs before the insert, so the old binding for this gesture name is
                // gone when the new row goes in.
                FileExplorerApp.getInstance().getGestureDao().deleteGesture(actionActivity.gestureName);
                GestureDataEntity[] objects = new GestureDataEntity[1];
                GestureDataEntity entity = new GestureDataEntity();
                String gesture = ((ChooseActionActivity) activity).gestureName;
                String action = state.actionKeys[((NotificationHolder) this.second).getPosition()];
                entity.gestureName = gesture;
                entity.type = "function";
                entity.action = action;
                objects[0] = entity;
                FileExplorerApp.getInstance().getGestureDao().insertAll(objects);
                // The UI follow-up is TaskRunnable5 kind 10.
                activity.runOnUiThread(new TaskRunnable5(this, (byte) 10));
                break;
            }
            // Kind 13 dismisses a notification once its swipe animation has settled, re-posting
            // itself until that is true.
            case 13: {
                SwipeAnimation animation = (SwipeAnimation) this.second;
                SwipeTouchHelper helper = (SwipeTouchHelper) this.first;

                // Nothing happens when the RecyclerView is gone or detached, the animation was
                // overridden, or the holder has no adapter position (-1).
                if (helper.recyclerView != null && helper.recyclerView.isAttachedToWindow() && !animation.overridden && animation.viewHolder.getAbsoluteAdapterPosition() != -1) {
                    RecyclerView.ItemAnimator anim = helper.recyclerView.getItemAnimator();
                    // While the item animator is running, the task re-posts itself to the
                    // RecyclerView and tries again later.
                    if (anim == null || !anim.isRunning()) {
                        ArrayList anims = helper.recoverAnimations;

                        // Wait until every recover animation has ended
                        for (int i = 0; i < anims.size(); ++i) {
                            // Any unfinished recover animation also defers the dismissal by
                            // re-posting this same task.
                            if (!((SwipeAnimation) anims.get(i)).ended) {
                                helper.recyclerView.post(this);
                                return;
                            }
                        }

                        AdHelper adhlp = (AdHelper) helper.callback.listener;
                        int pos = animation.viewHolder.getAbsoluteAdapterPosition();
                        MainActivity mainActivity = (MainActivity) ((MultiTaskRunnable) adhlp.owner).host;
                        ArrayList list = mainActivity.notifications;
                        // The position is checked against the current notification list. When it
                        // is out of range, only the refresh below runs.
                        if (pos >= 0 && pos < list.size()) {
                            NotificationListenerService nls = NotificationService.instance;
                            // When no listener service instance is set, the system notification is
                            // not cancelled, but the entry is still removed from the list.
                            if (nls != null) {
                                String key = ((Notification) list.get(pos)).key;

                                try {
                                    nls.cancelNotification(key);
                                } catch (Exception e) {
                                    ErrorLog.logException("NotificationService", e);
                                }
                            }

                            list.remove(pos);
                            mainActivity.refreshNotifications();
                        }

                        mainActivity.refreshNotifications();
                    } else {
                        helper.recyclerView.post(this);
                    }
                }
                break;
            }
            // Kind 14 is a worker loop for BoundedDispatcher: it runs tasks one after another,
            // pulling each next one from the dispatcher.
            case 14: {
                int reexecuteCount = 0;

                try {
                    do {
                        try {
                            ((Runnable) this.second).run();
                        } catch (Throwable t) {
                            // A task's exception is handed to Clock.handleException, so one
                            // failing task does not stop the worker.
                            Clock.handleException(EmptyContext.INSTANCE, t);
                        }

                        // A null from nextTaskOrRelease ends the worker. A non-null task is stored
                        // in `second` and run on the next pass.
                        Runnable next = ((BoundedDispatcher) this.first).nextTaskOrRelease();
                        if (next != null) {
                            this.second = next;
                            ++reexecuteCount;
                        } else {
                            return;
                        }
                    // After 16 tasks in a row, hand the worker back to the dispatcher if it wants it
                    } while (reexecuteCount < 16 || !DispatchUtils.isDispatchNeeded(((BoundedDispatcher) this.first).dispatcher, (BoundedDispatcher) this.first));

                    // Reached once the counter hits 16 and isDispatchNeeded is true. At that point
                    // 16 tasks have run and `second` holds the 17th, still unrun; this same
                    // runnable is dispatched again to run it later.
                    DispatchUtils.dispatch(((BoundedDispatcher) this.first).dispatcher, (BoundedDispatcher) this.first, this);
                } catch (Throwable t) {
                    // If anything escapes the loop, the running-worker count is lowered under
                    // workerLock before the throwable is rethrown.
                    synchronized (((BoundedDispatcher) this.first).workerLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet((BoundedDispatcher) this.first);
                    }
                    throw t;
                }
                break;
            }
            case 15: {
                ((ViewItemListener) ((AppOrderDao) this.first).listener).onViewItem((ViewItem) this.second);
                break;
            }
            // Kind 16 replaces the start menu icon list with the given list, in place.
            case 16: {
                AppMenuTask menuTask = (AppMenuTask) this.first;
                MainActivity mainActivity = menuTask.activity;
                mainActivity.startMenuIcons.clear();
                mainActivity.startMenuIcons.addAll((List) this.second);
                break;
            }
            // Kind 17 passes the broadcast Intent to updateNotificationList; failures are only
            // logged.
            case 17: {
                try {
                    MainActivityReceiver receiver = (MainActivityReceiver) this.first;
                    MainActivity mainActivity = receiver.mainActivity;
                    mainActivity.updateNotificationList((Intent) this.second);
                } catch (Exception e) {
                    Log.e("MainActivity", "Error updating notification list", e);
                }
                break;
            }
            // Kind 18 handles a package broadcast. It filters the package's view items, runs
            // per-package LabelQuery operations against six databases, and then reloads the apps.
            case 18: {
                MainActivityReceiver mainActivityReceiver = (MainActivityReceiver) this.first;
                MainActivity mainActivity = mainActivityReceiver.mainActivity;
                ViewItemRepository repository = FileExplorerApp.getInstance().viewItemRepository();
                String packageName = (String) this.second;
                // Runs filterItems for the package with "include_both_folders" and a null third
                // argument.
                repository.filterItems(packageName, "include_both_folders", null);
                AppDetail appDetail = new AppDetail();
                appDetail.pkg = packageName;
                // The broadcast reaches the home for its own user's apps only.
                appDetail.isCurrentUser = true;

                // Each database operation has its own try, so a failure in one does not skip the
                // ones after it.
                try {
                    ((BaseDatabase) FileExplorerApp.getInstance().appHideDao().database).performBlocking(false, true, (SuspendFunction) new LabelQuery(packageName, (byte) 16));
                } catch (Exception e) {
                    ErrorLog.logException("MainActivity", e);
                }

                try {
                    ((BaseDatabase) FileExplorerApp.getInstance().lockedAppDao().database).performBlocking(false, true, (SuspendFunction) new LabelQuery(packageName, (byte) 7));
                } catch (Exception e) {
                    ErrorLog.logException("MainActivity", e);
                }

                try {
                    ((BaseDatabase) FileExplorerApp.getInstance().appUsageDao().database).performBlocking(false, true, (SuspendFunction) new LabelQuery(packageName, (byte) 25));
                } catch (Exception e) {
                    ErrorLog.logException("MainActivity", e);
                }

                try {
                    ((BaseDatabase) FileExplorerApp.getInstance().notificationFilterDao().database).performBlocking(false, true, (SuspendFunction) new LabelQuery(packageName, (byte) 19));
                } catch (Exception e) {
                    ErrorLog.logException("MainActivity", e);
                }

                try {
                    ((BaseDatabase) FileExplorerApp.getInstance().appCategoryDao().database).performBlocking(false, true, (SuspendFunction) new LabelQuery(packageName, (byte) 18));
                } catch (Exception e) {
                    ErrorLog.logException("MainActivity", e);
                }

                try {
                    ((BaseDatabase) FileExplorerApp.getInstance().appShortcutDao().primary).performBlocking(false, true, (SuspendFunction) new LabelQuery(packageName, (byte) 21));
                } catch (Exception e) {
                    ErrorLog.logException("MainActivity", e);
                }

                // The reload is requested before the UI follow-up (TaskRunnable2 kind 18).
                // refreshState runs only when this app is the default launcher.
                mainActivity.reloadApps(false);
                // The AppDetail passed to the UI carries only the package name and the user.
                mainActivity.runOnUiThread(new TaskRunnable2((byte) 18, this, appDetail, false));
                if (LauncherUtils.isDefaultLauncher(mainActivity)) {
                    mainActivity.refreshState();
                }
                break;
            }
            case 19: {
                // Kind 19 runs ContactPhotoUpdate for the holder's page, first on "Desktop" and
                // then on "Widgets".
                ViewHolderRecycler holder = (ViewHolderRecycler) ((IconRepository) this.first).payload;

                try {
                    ViewItemRepository repository = FileExplorerApp.getInstance().viewItemRepository();
                    ((BaseDatabase) repository.first).performBlocking(false, true, (SuspendFunction) new ContactPhotoUpdate("Desktop", holder.page, (byte) 3));
                    ((BaseDatabase) repository.first).performBlocking(false, true, (SuspendFunction) new ContactPhotoUpdate("Widgets", holder.page, (byte) 3));
                } catch (Exception e) {
                    // Both updates share one try, so if the Desktop update fails, the Widgets
                    // update is skipped. LauncherActionTask kind 8 is posted either way.
                    ErrorLog.logException("MainActivity", e);
                }

                ((MainActivity) holder.owner).runOnUiThread(new LauncherActionTask(this, (byte) 8));
                break;
            }
            // Kind 20 reads the picked contact's display name and data1 value (used as the phone
            // number) and offers it as a contact icon.
            case 20: {
                MainActivity mainActivity = (MainActivity) this.first;
                Uri contactUri = (Uri) this.second;
                String displayName = null;
                String phoneNumber = null;

                try {
                    Cursor cursor = mainActivity.getContentResolver().query(contactUri, new String[]{"display_name", "data1"}, null, null, null);

                    try {
                        // Only the first row of the cursor is used.
                        if (cursor != null && cursor.moveToFirst()) {
                            displayName = cursor.getString(0);
                            phoneNumber = cursor.getString(1);
                        }
                    } catch (Throwable tw) {
                        // When reading throws, the cursor is closed before rethrowing, and a
                        // failure during close is attached as a suppressed exception.
                        try {
                            cursor.close();
                        } catch (Throwable ignored) {
                            tw.addSuppressed(ignored);
                        }
                        throw tw;
                    }

                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    // A failed query leaves both values null, which leads to the fallback branch
                    // below.
                    ErrorLog.logException("MainActivity", e);
                }

                // A non-blank number is required. A blank display name falls back to the number,
                // so a name of " " with number "555" gives the label "555".
                if (phoneNumber != null && !phoneNumber.trim().isEmpty()) {
                    String name = (displayName != null && !displayName.trim().isEmpty()) ?
                        displayName : phoneNumber;

                    Attributes attributes = new Attributes(
                        name,
                        "ContactIcon",
                        phoneNumber,
                        ""
                    );

                    mainActivity.runOnUiThread(new TaskRunnable2((byte) 20, this, attributes, false));
                } else {
                    // Without a number, LauncherActionTask kind 11 is posted instead.
                    mainActivity.runOnUiThread(new LauncherActionTask(this, (byte) 11));
                }

                break;
            }
            // Kind 21 saves the mask changes, then asks the UI to refresh the desktop only if the
            // icon loader's activity is still alive.
            case 21: {
                FileExplorerApp.getInstance().viewItemRepository().updateMask((ArrayList) this.second);
                LauncherActionTask actionTask = (LauncherActionTask) this.first;
                IconLoaderTask iconLoader = (IconLoaderTask) actionTask.payload;
                Activity activity = iconLoader.activity;

                if (activity != null && !activity.isFinishing() && !iconLoader.activity.isDestroyed()) {
                    iconLoader.activity.runOnUiThread(new LauncherActionTask(this, (byte) 13));
                } else {
                    Log.w("MainActivity", "Activity no longer valid, skipping desktop refresh");
                }
                break;
            }
            // Kind 22 fills the search suggestion list from a raw response string.
            case 22: {
                SearchSuggestionTask searchTask = (SearchSuggestionTask) this.first;
                String response = (String) this.second;
                MainActivity mainActivity = searchTask.activity;

                try {
                    AutoCompleteTextView field = (AutoCompleteTextView) mainActivity.findViewById(R.id.ac_tv_search_cortana);
                    // When the search field is empty, nothing changes, so a response that arrives
                    // after the field was cleared leaves the list as it is.
                    if (!field.getText().toString().isEmpty()) {
                        if (!mainActivity.searchSuggestions.isEmpty()) {
                            mainActivity.searchSuggestions.clear();
                        }

                        // Takes the text from the first "[" found from index 2 up to the first "]"
                        // found from index 1, inclusive. For ["abc",["abc d","abcx"]] this yields
                        // ["abc d","abcx"].
                        String parsed = response.substring(response.indexOf("[", 2), response.indexOf("]", 1) + 1);
                        JSONArray array = new JSONArray(parsed);

                        for (int i = 0; i < array.length(); ++i) {
                            mainActivity.searchSuggestions.add(array.getString(i));
                            // The check runs after each add, so items 0 through 8 can be added,
                            // which is at most 9 suggestions.
                            if (i > 7) {
                                break;
                            }
                        }

                        mainActivity.searchSuggestionAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ErrorLog.logException("MainActivity", e);
                }
                break;
            }
            // 25: the recent apps read at the start (MainActivityTask 19) are shown the same way.
            case 23:
            case 25: {
                // Rebuilds the recent-apps adapter from scratch, but only when the activity
                // reports it is ready.
                MainActivity mainActivity = ((MainActivityTask) this.first).activity;
                if (mainActivity.isReady()) {
                    mainActivity.recentApps.clear();
                    mainActivity.recentApps.addAll((ArrayList) this.second);
                    RecyclerView recyclerView = (RecyclerView) mainActivity.findViewById(R.id.rv_recent_apps);
                    TextView clearBtn = (TextView) mainActivity.findViewById(R.id.tv_clear_all_recent_apps);
                    // The clear-all button is optional in the layout and is wired only when found.
                    if (clearBtn != null) {
                        clearBtn.setOnClickListener(new ViewClickHandler(this, (byte) 8));
                    }

                    mainActivity.recentAppsAdapter = new MultiTypeAdapter2(
                            mainActivity, mainActivity.recentApps, mainActivity.recentAppsOptions
                    );
                    // Orientation 0 makes the recent apps a horizontal, non-reversed row.
                    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mainActivity, 0, false));
                    recyclerView.setAdapter(mainActivity.recentAppsAdapter);
                    // The adapter's state delegate is set after the adapter has been attached.
                    mainActivity.recentAppsAdapter.state = new ImageScaleDelegate(this, (byte) 15);
                } else {
                    Log.w("MainActivity", "Activity not valid, skipping recent apps adapter initialization");
                }
                break;
            }
            // Kind 24 refreshes the existing recent-apps adapter in place. Without an adapter,
            // only the backing list changes.
            case 24: {
                MainActivity mainActivity = ((MainActivityTask) this.first).activity;
                try {
                    mainActivity.recentApps.clear();
                    mainActivity.recentApps.addAll((ArrayList) this.second);
                    if (mainActivity.recentAppsAdapter != null) {
                        mainActivity.recentAppsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ErrorLog.logException("MainActivity", e);
                }
                break;
            }
            case 26: {
                // Kind 26 resets the badge count to 0 on every home screen tile that matches the
                // item's package and userId, and redraws each one.
                ArrayList views = (((NotificationRemovalTask) this.first).owner).getHomeScreenViews();

                for (Object viewObj : views) {
                    HomeScreenView view = (HomeScreenView) viewObj;
                    DesktopItemEntity itemEntity = (DesktopItemEntity) this.second;
                    TileItem tile = view.findTile(itemEntity.pkg, itemEntity.userId);
                    if (tile != null) {
                        tile.badgeCount = 0;
                        view.refreshView(tile);
                    }
                }
                break;
            }
            case 27: {
                List hideApps;
                // Kind 27 deletes the hide entry under hiddenAppsLock and reads the remaining
                // hidden apps back. The result is posted as TaskRunnable2 kind 29 while the lock
                // is still held.
                synchronized (((MainActivity) this.first).hiddenAppsLock) {
                    HiddenAppDao appHideDao = FileExplorerApp.getInstance().appHideDao();
                    Attributes attributes = (Attributes) this.second;
                    appHideDao.delete(attributes.pkg, attributes.isCurrentUser);
                    hideApps = FileExplorerApp.getInstance().appHideDao().getAll();
                    ((MainActivity) this.first).runOnUi(new TaskRunnable2((byte) 29, this, hideApps, false));
                }
                break;
            }
            case 28: {
                // Kind 28 applies a freshly loaded app list to MainActivity, which is the task's
                // `first`; the task's `second` is the Boolean launch flag.
                TaskRunnable task = (TaskRunnable) this.first;
                ((MainActivity) task.first).searchableApps.clear();
                ((MainActivity) task.first).searchableApps.addAll((ArrayList) this.second);
                if (((MainActivity) task.first).searchAppsAdapter != null) {
                    ArrayList allApps = ((MainActivity) task.first).searchableApps;
                    ArrayList shownApps = ((MainActivity) task.first).searchAppsAdapter.displayedItems;
                    // The adapter's displayed list is refilled in place. For example, 45 apps show
                    // the first 30, and 12 apps show all 12.
                    shownApps.clear();
                    // At most 30 apps are shown
                    shownApps.addAll(allApps.subList(0, Math.min(30, allApps.size())));
                    ((MainActivity) task.first).searchAppsAdapter.notifyDataSetChanged();
                }

                ((MainActivity) task.first).isLoadingApps = false;
                // A requested start menu refresh is posted to the start menu view when it exists,
                // otherwise to the handler 500 ms later. If posting fails, the refresh runs
                // directly.
                if (((MainActivity) task.first).shouldRefreshStartMenu) {
                    try {
                        if (((MainActivity) task.first).startMenu != null) {
                            ((MainActivity) task.first).startMenu.post(new MainActivityTask(((MainActivity) task.first), (byte) 2));
                        } else {
                            ((MainActivity) task.first).handler.postDelayed(new MainActivityTask(((MainActivity) task.first), (byte) 3), 500L);
                        }
                    } catch (Exception e) {
                        ErrorLog.logException("MainActivity", e);
                        ((MainActivity) task.first).refreshStartMenu();
                    }
                }

                Boolean flag = (Boolean) task.second;
                // With the flag set and a pending package, the first app with that package is
                // launched. The search runs over a copy of the list, and the pending fields are
                // cleared before launchApp runs. Without a match, the pending launch stays set.
                if (flag != null && flag) {
                    if (((MainActivity) task.first).pendingLaunchPkg != null) {
                        ArrayList finalAL = new ArrayList(((MainActivity) task.first).searchableApps);
                        Iterator it = finalAL.iterator();

                        while (it.hasNext()) {
                            AppDetail detail = (AppDetail) it.next();
                            if (detail != null && ((MainActivity) task.first).pendingLaunchPkg.equals(detail.pkg)) {
                                boolean isWidget = ((MainActivity) task.first).pendingLaunchFlag;
                                ((MainActivity) task.first).pendingLaunchPkg = null;
                                ((MainActivity) task.first).pendingLaunchFlag = false;
                                ((MainActivity) task.first).launchApp(detail, new WallpaperPickerCallback((MainActivity) task.first, detail, isWidget));
                                break;
                            }
                        }
                    }
                }

                // A deferred reload request is consumed here. Both flags are reset before
                // reloadApps runs with the saved value.
                if (((MainActivity) task.first).hasPendingAppsUpdate) {
                    boolean openDsm = ((MainActivity) task.first).pendingAppsUpdateFlag;
                    ((MainActivity) task.first).hasPendingAppsUpdate = false;
                    ((MainActivity) task.first).pendingAppsUpdateFlag = false;
                    ((MainActivity) task.first).reloadApps(openDsm);
                }
                break;
            }
            default: {
                // Any other kind filters the dialog fragment's adapter by the given text through a
                // new SongFilter.
                SimpleDialogFragment fragment = (SimpleDialogFragment) ((DialogHolder) ((FilterTextWatcher) this.first).holder).fragment;
                new SongFilter(fragment.adapter).filter((String) this.second);
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom description; every other kind uses Object.toString.
        switch (this.kind) {
            case 0: {
                ToStringHelper helper = new ToStringHelper(DispatchTask3.class.getSimpleName());
                ResultCallback2 callback = (ResultCallback2) this.first;
                // A new value holder is linked at the tail of the helper's holder chain and
                // carries the callback, so the callback's own toString appears in the output.
                ToStringHelper.ValueHolder holder = new ToStringHelper.ValueHolder((byte) 25, false);
                helper.holderTail.next = holder;
                helper.holderTail = holder;
                holder.value = callback;
                return helper.toString();
            }

            default: {
                return super.toString();
            }
        }
    }
}
