/*
 * Runs one of many small jobs on a target object, picked by a byte kind: UI refreshes, pending
 * dialogs, clock ticks, music widget startup, shortcut list loading, and a worker loop that drains
 * a task scheduler. The constructor stores the pair, and run() casts the target to the type its
 * kind expects, so a mismatched pair fails with a ClassCastException. Several kinds chain through
 * new instances: kind 17 builds the app list and posts kind 16 wrapping itself to the UI thread,
 * and kinds 4 and 7 post kinds 3 and 6 the same way. Kinds 23, 14 and 20 reschedule themselves or
 * a tick runnable, and any kind without its own case falls to the default branch.
 */
package unnamed;

import CustomTextClock.TextClock;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.SongModel;
import com.google.android.material.textfield.TextInputLayout;
import com.protheme.launcher.winx2.launcher.R;
import com.rd.PageIndicatorView;

import desktop.CustomViews.TopViewDrawing;
import desktop.widgets.SafeAnalogClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;


/**
 * Instances are immutable, and some kinds read the target of another DispatchRunnable, so an
 * instance can itself be the target of a later one.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case, including 8, 15 and anything
     * above 27, reaches the default branch.
     */
    public final byte kind;
    /**
     * The type of this object depends on kind; run() casts it without checking.
     */
    public final Object target;

    /**
     * Arguments come in the order target, kind, the reverse of the field order.
     */
    public DispatchRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object p = this.target;
        // Kinds 8, 15 and 28 were copies of MINA's datagram acceptor loop, AppCompat's pending
        // soft-input request and ViewPager's end-of-scroll step, which read those libraries'
        // private state; the real libraries run them, so they are not kept here.
        switch (this.kind) {
            // Kinds 0, 2 and 25 all end in showPendingDialog, each reaching the activity through a
            // different holder type.
            case 0:
                ((PendingActionCallback) p).activity.showPendingDialog();
                break;
            case 16: {
                // Here p is the kind-17 instance posted at the end of that branch, so its target
                // is the fragment that already holds the freshly sorted appList.
                ShortcutsFragment fragment = (ShortcutsFragment) ((DispatchRunnable) p).target;
                RecyclerView recyclerView = fragment.binding.rvList;
                BaseActivity context = fragment.activity;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Clearing first keeps a repeated run from adding shortcuts on top of the previous
                // load.
                if (!fragment.items.isEmpty()) {
                    fragment.items.clear();
                }
                for (int i = 0; i < fragment.appList.size(); ++i) {
                    BaseActivity activity = fragment.activity;
                    String pkg = ((AppDetail) fragment.appList.get(i)).pkg;
                    UserProfile profile = (UserProfile) fragment.userProfiles.get(((AppDetail) fragment.appList.get(i)).userId);
                    // Each callback carries this instance and the app's index i, so a result can
                    // be matched to its position in appList.
                    ShortcutLoadCallback callback = new ShortcutLoadCallback(this, i, (byte) 16);
                    // The load tasks run asynchronously through execute, so the adapter set below
                    // is created before they report back.
                    new ShortcutLoadTask(activity, pkg, profile, callback).execute(new Void[0]);
                }
                fragment.adapter = new MultiTypeAdapter2(context, fragment.items, fragment.itemStates, fragment.userProfiles, (byte) 4);
                fragment.binding.rvList.setAdapter(fragment.adapter);
                AnimUtils.runLayoutAnimation(fragment.binding.rvList, R.anim.w11_layout_anim_list);
                break;
            }
            case 22: {
                ((Toolbar) p).showOverflowMenu();
                break;
            }
            case 26:
                ((PanelController) ((PanelHolder) p).owner).refreshPanel();
                break;
            case 19: {
                TaskScheduler scheduler = (TaskScheduler) p;
                PostChild task;
                // runnerCount is raised under the scheduler lock before waiting; if awaitNextTask
                // returns null this runner leaves without running anything.
                synchronized (scheduler) {
                    scheduler.runnerCount++;
                    task = scheduler.awaitNextTask();
                }
                if (task == null) {
                    break;
                }
                // The thread's name is saved because the loop renames the thread to each task's
                // name, and the finally block puts it back.
                Thread thread = Thread.currentThread();
                String name = thread.getName();
                try {
                    // Runs queued tasks on this thread until the scheduler has none left.
                    while (true) {
                        thread.setName(task.name);
                        Logger logger = scheduler.logger;
                        WorkQueue queue = task.queue;
                        // Logging is checked once per task; when FINE is off, startNanos stays -1
                        // and is never read.
                        boolean logNow = logger.isLoggable(Level.FINE);
                        long startNanos;
                        if (logNow) {
                            startNanos = System.nanoTime();
                            TaskLogging.logTask(logger, task, queue, "starting");
                        } else {
                            startNanos = -1L;
                        }
                        long nextDelay;
                        try {
                            // The value returned by runOnce is handed to afterRun as the task's
                            // next delay.
                            nextDelay = task.runOnce();
                        } catch (Throwable t) {
                            if (logNow) {
                                TaskLogging.logTask(logger, task, queue,
                                        "failed a run in " + TaskLogging.formatDuration(System.nanoTime() - startNanos));
                            }
                            // Rethrowing sends the failure to the outer catch, which reports the
                            // task with delay -1 and false.
                            throw t;
                        }
                        if (logNow) {
                            TaskLogging.logTask(logger, task, queue,
                                    "finished run in " + TaskLogging.formatDuration(System.nanoTime() - startNanos));
                        }
                        // Reporting the run and taking the next task share one lock, so no other
                        // runner acts on the scheduler between the two steps.
                        synchronized (scheduler) {
                            scheduler.afterRun(task, nextDelay, true);
                            task = scheduler.awaitNextTask();
                        }
                        if (task == null) {
                            // Returning here still runs the finally block, so the thread gets its
                            // saved name back.
                            return;
                        }
                    }
                } catch (Throwable e) {
                    synchronized (scheduler) {
                        scheduler.afterRun(task, -1L, false);
                    }
                    // An interruption is swallowed and the thread's interrupt flag is set again;
                    // any other throwable propagates after afterRun.
                    if (!(e instanceof InterruptedException)) {
                        throw e;
                    }
                    Thread.currentThread().interrupt();
                } finally {
                    thread.setName(name);
                }
                break;
            }
            case 2:
                ((MainActivity) ((AdCallbackTask) p).target).showPendingDialog();
                break;
            case 23: {
                TopViewDrawing drawing = (TopViewDrawing) p;
                drawing.invalidate();
                // Reposts itself every 16 ms, about 62 frames per second, while particlesActive is
                // true; clearing the flag ends the loop after the next frame.
                if (drawing.particlesActive) {
                    drawing.mainHandler.postDelayed(this, 16L);
                }
                break;
            }
            case 6:
                ((PlayerSongsCallback) ((DispatchRunnable) p).target).widget.startProgressUpdates();
                break;
            case 11: {
                // The listener is reached through the TaskRunnable's first field, and its target
                // holds the activity; -1 is the platform's RESULT_OK value.
                ActionClickListener actionClickListener = (ActionClickListener) ((TaskRunnable) p).first;
                ((PopupShortcutState) actionClickListener.target).activity.setResult(-1);
                ((PopupShortcutState) actionClickListener.target).activity.finish();
                break;
            }
            case 1: {
                // Posted by FlashFeatureTask kind 6 once the recycle bin's stored icons changed: the
                // pages load their items again, so the bin shows its stored picture.
                MainActivity home = (MainActivity) ((RecycleBinTask) ((FlashFeatureTask) p).target).activity;
                home.refreshDesktop();
                for (Object page : home.getHomeScreenViews()) {
                    ((HomeScreenView) page).runWhenReady(null);
                }
                break;
            }
            case 5: {
                MusicPlayerController widget = ((PlayerTask) p).owner;
                RefHolder views = widget.views;
                // Returns early while the widget's view references or adapter are not yet set up.
                if (views == null || views.adapter == null) {
                    return;
                }
                RecyclerView recyclerView = (RecyclerView) views.recyclerView;
                if (recyclerView == null) {
                    return;
                }
                // findViewHolderForAdapterPosition gives null when the row is not laid out, and
                // the playing animation is then skipped.
                SongViewHolder holder = (SongViewHolder) recyclerView.findViewHolderForAdapterPosition(widget.currentIndex);
                if (holder != null) {
                    SongListAdapter adapter = (SongListAdapter) widget.views.adapter;
                    // The adapter records the playing holder and its position, so it knows which
                    // row shows the animation.
                    adapter.playingHolder = holder;
                    adapter.playingPosition = widget.currentIndex;
                    LottieAnimationView animationView = holder.playingAnimation;
                    animationView.playAnimation();
                    animationView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 12:
                ((PendingRequest) p).owner.complete((PendingRequest) p);
                break;
            case 3:
                ((SongLoadCallback) ((DispatchRunnable) p).target).widget.startProgressUpdates();
                break;
            case 17: {
                ShortcutsFragment fragment = (ShortcutsFragment) p;
                // Saved shortcuts, saved apps and selected apps are read before the app list is
                // rebuilt.
                fragment.savedShortcuts = FileExplorerApp.getInstance().getShortcutDao().getAll();
                fragment.savedApps = FileExplorerApp.getInstance().getAppDao().getAll();
                fragment.selectedApps = LauncherUtils.getSelectedApps(fragment.activity);
                HashMap itemStates = fragment.itemStates;
                HashMap userProfiles = fragment.userProfiles;
                try {
                    fragment.activity.getPackageManager();
                    ArrayList appList = fragment.appList;
                    // An existing appList is cleared and reused, and a new one is made only when
                    // the field is null.
                    if (appList != null) {
                        appList.clear();
                    } else {
                        fragment.appList = new ArrayList<>();
                    }
                    if (!userProfiles.isEmpty()) {
                        userProfiles.clear();
                    }
                    if (!itemStates.isEmpty()) {
                        itemStates.clear();
                    }
                    UserManager userManager = (UserManager) fragment.activity.getSystemService(Context.USER_SERVICE);
                    LauncherApps launcherApps = (LauncherApps) fragment.activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    if (userManager != null) {
                        // Every user profile is visited, and each launchable activity gets a key
                        // that mixes in that profile's serial, so the same activity under two
                        // profiles yields two entries.
                        for (UserHandle handle : userManager.getUserProfiles()) {
                            UserProfile profile = new UserProfile(userManager.getSerialNumberForUser(handle), handle);
                            if (launcherApps != null) {
                                for (LauncherActivityInfo launcherActivityInfo : launcherApps.getActivityList(null, handle)) {
                                    ApplicationInfo applicationInfo = launcherActivityInfo.getApplicationInfo();
                                    String key = profile.withUserSerial("(none)://" + applicationInfo.packageName + "/" + launcherActivityInfo.getName());
                                    AppDetail appDetail = new AppDetail();
                                    appDetail.userId = key;
                                    appDetail.label = launcherActivityInfo.getLabel().toString();
                                    appDetail.pkg = applicationInfo.packageName;
                                    appDetail.activityInfoName = launcherActivityInfo.getName();
                                    appDetail.isSorted = false;
                                    appDetail.isCurrentUser = profile.isCurrentUser();
                                    userProfiles.put(key, profile);
                                    fragment.addApp(appDetail);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ErrorLog.log("ShortcutsFragment", e);
                }
                // The sorted copy is put back into the same list object, which kind 16 later reads
                // through the fragment.
                ArrayList sortedCopy = LauncherUtil.sortedCopy(fragment.appList);
                fragment.appList.clear();
                fragment.appList.addAll(sortedCopy);
                // This instance is wrapped so kind 16 can reach the fragment through its target.
                fragment.activity.runOnUiThread(new DispatchRunnable(this, (byte) 16));
                break;
            }
            case 18:
                ((StaggeredGridLayoutManager) p).invalidateSpanAssignments();
                break;
            case 4: {
                MusicPlayerController widget = ((SongLoadCallback) p).widget;
                ArrayList<SongModel> songs = widget.songs;
                // Finds the song whose id matches the one saved under "music_widget_data" (default
                // -1); with ids 10, 20, 30 and 20 saved, currentIndex becomes 1. The preference is
                // read again on each pass.
                if (songs != null && songs.size() > 0) {
                    for (int i = 0; i < widget.songs.size(); i++) {
                        if (((SongModel) widget.songs.get(i)).getmId() == LauncherUtils.getPrefs(widget.context).getLong("music_widget_data", -1L)) {
                            widget.currentIndex = i;
                            break;
                        }
                    }
                    // When no saved song matched and currentIndex was -1, the first song is played
                    // instead.
                    int index = widget.currentIndex;
                    if (index != -1) {
                        widget.playSong(index, false);
                    } else {
                        widget.playSong(0, false);
                    }
                    // currentIndex is read again after playSong, so any change playSong makes to
                    // it is used here.
                    int current = widget.currentIndex;
                    if (current != -1) {
                        widget.showSongInfo((SongModel) widget.songs.get(current));
                        widget.onPlaybackChanged();
                        // One second later a kind-3 instance wrapping this one reaches the widget
                        // through its target and starts progress updates.
                        widget.handler.postDelayed(new DispatchRunnable(this, (byte) 3), 1000L);
                    }
                    ImageView playButton = widget.playPauseButton;
                    MediaPlayer mediaPlayer = widget.mediaPlayer;
                    // The button shows pause only while a player exists and is playing, and play
                    // in every other case.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        playButton.setImageResource(R.drawable.ic_pause);
                        break;
                    } else {
                        playButton.setImageResource(R.drawable.ic_play);
                    }
                    break;
                }
                // With no songs, the permission message is shown once and its flag reset;
                // otherwise a not-found message appears.
                if (widget.permissionDenied) {
                    ToastUtils.makeText(widget.context, widget.context.getString(R.string.mobile_doesnt_allow), 1).show();
                    widget.permissionDenied = false;
                } else {
                    ToastUtils.makeText(widget.context, R.string.songs_not_found, 1).show();
                }
                break;
            }
            // Same flow as kind 4, but it posts kind 6 and ends with refreshControls instead of
            // setting the button icon.
            case 7: {
                MusicPlayerController widget = ((PlayerSongsCallback) p).widget;
                ArrayList<SongModel> songs = widget.songs;
                if (songs != null && !songs.isEmpty()) {
                    for (int i = 0; i < widget.songs.size(); i++) {
                        if (((SongModel) widget.songs.get(i)).getmId() == LauncherUtils.getPrefs(widget.context).getLong("music_widget_data", -1L)) {
                            widget.currentIndex = i;
                            break;
                        }
                    }
                    int index = widget.currentIndex;
                    if (index != -1) {
                        widget.playSong(index, false);
                    } else {
                        widget.playSong(0, false);
                    }
                    int current = widget.currentIndex;
                    if (current != -1) {
                        widget.showSongInfo((SongModel) widget.songs.get(current));
                        widget.onPlaybackChanged();
                        widget.handler.postDelayed(new DispatchRunnable(this, (byte) 6), 1000L);
                    }
                    widget.refreshControls();
                    break;
                }
                if (widget.permissionDenied) {
                    ToastUtils.makeText(widget.context, widget.context.getString(R.string.mobile_doesnt_allow), 1).show();
                    widget.permissionDenied = false;
                } else {
                    ToastUtils.makeText(widget.context, R.string.songs_not_found, 1).show();
                }
                break;
            }
            case 13: {
                Context context = (Context) p;
                // Only the instance still stored as pending does the work; an older posting that
                // was replaced returns here.
                if (HandlerHolder.pending != this) {
                    return;
                }
                HandlerHolder.pending = null;
                // On the main looper the work runs at once. Otherwise it is handed to
                // HandlerHolder.handler.
                if (ObjectUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    HandlerHolder.init(context);
                } else {
                    HandlerHolder.handler.post(new DeferredStartupTask(context, (byte) 7));
                }
                break;
            }
            case 24: {
                Activity activity = (Activity) ((WallpaperTask) p).host;
                // The toast is shown only while the host activity exists and is neither finishing
                // nor destroyed.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    ToastUtils.makeText(activity, R.string.error_setting_wallpaper, 1).show();
                }
                break;
            }
            case 25:
                ((MainActivity) ((ActivityHolder) p).activity).showPendingDialog();
                break;
            case 21: {
                // Clicks the text field's end icon, then jumps its drawables to their current
                // state.
                View view = ((TextInputLayout) p).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                view.jumpDrawablesToCurrentState();
                break;
            }
            case 9: {
                PageIndicatorView pageIndicatorView = (PageIndicatorView) p;
                Object data = ((RefHolder) pageIndicatorView.q.r).data;
                // Any running animation is cancelled before the indicator fades to alpha 0 over
                // 250 ms.
                pageIndicatorView.animate().cancel();
                pageIndicatorView.animate().alpha(0.0f).setDuration(250);
                break;
            }
            case 14: {
                SafeAnalogClock safeAnalogClock = (SafeAnalogClock) p;
                int style = SafeAnalogClock.DEFAULT_STYLE;
                safeAnalogClock.updateTime();
                long currentTimeMillis = System.currentTimeMillis();
                // Targets the next whole second: at 12,345 ms the next tick is 13,000, so the
                // delay is 655 ms.
                long nextTick = (currentTimeMillis - (currentTimeMillis % 1000)) + 1000;
                long delay = nextTick - currentTimeMillis;
                // A negative delay is raised to 0 before the tick runnable is posted.
                if (delay < 0) {
                    delay = 0;
                }
                safeAnalogClock.handler.postDelayed(safeAnalogClock.tickRunnable, delay);
                break;
            }
            case 10:
                // Wraps the target exception in an unchecked one, thrown on the thread running
                // this.
                throw new RuntimeException((Exception) p);
            case 20: {
                TextClock textClock = (TextClock) p;
                int style = TextClock.DEFAULT_STYLE;
                textClock.updateTime();
                long uptimeMillis = SystemClock.uptimeMillis();
                // postAtTime uses the uptime clock, so the tick lands on the next whole uptime
                // second: 5,730 ms gives 6,000.
                textClock.getHandler().postAtTime(textClock.ticker, (uptimeMillis - (uptimeMillis % 1000)) + 1000);
                break;
            }
            case 27:
                ((PagerController) p).setPosition(0);
                break;
            default:
                ((ScheduledAction) p).execute();
                break;
        }
    }
}
