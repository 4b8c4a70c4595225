/*
 * Lets one object serve as a small callback for many unrelated call sites: each instance keeps a
 * target, a payload and a kind byte, and every interface method casts target and payload (or the
 * owner alias of target) to the types that callback needs. Methods that back more than one use
 * switch on kind to choose a branch; the others ignore it. The work ranges from loading stored
 * events and metadata from SQLite, opening a home-screen folder overlay and loading icons, to
 * recording remote fetch outcomes, saving weather data and building platform info strings. No
 * state is shared between instances beyond the objects passed in, so a caller must pair each kind
 * with the matching target and payload types, or the casts throw ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Trace;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.weather.WeatherData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DispatchAdapter implements androidx.core.os.CancellationSignal.OnCancelListener, TextProvider, ResultMapper, IconSource, ResponseListener, CompletionListener, DatabaseAction, PathSource, BoundsProvider, FolderItemsCallback, LauncherCallback, ActionListener, UpdateListener, TaskContinuation, DatabaseFunction, StartCondition, ConsentListener, InstanceFactory, HomeCallbacks {
    /**
     * Read only by the five switching methods (loadIcon, runDatabaseTask, onFetchComplete,
     * reloadThenRun, createPlatformInfo); any value without its own case takes the default branch.
     */
    public final byte kind;
    /**
     * Its runtime type must match the cast in whichever interface method is invoked.
     */
    public final Object target;
    /** target under the name its readers use where it owns the work, e.g. a desktop page. */
    public final Object owner;
    /**
     * May be null only where the invoked method allows it, such as the optional callback in
     * onSelectionChanged.
     */
    public final Object payload;

    /**
     * Stores the three values unchecked; kind is not range-checked, so an unknown kind silently
     * selects a switch's default branch.
     */
    public DispatchAdapter(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.owner = target;
        this.payload = payload;
    }

    @Override
    public void fillScreenBounds(RectF rectF) {
        // payload is a reused int array of at least two slots; getLocationOnScreen writes x and y
        // into it, and width and height are added to give right and bottom. Example: a view at
        // (100, 200) sized 50 by 30 gives the rectangle (100, 200, 150, 230).
        final AppTileLabel target = (AppTileLabel)this.target;
        final int[] payload = (int[])this.payload;
        target.getLocationOnScreen(payload);
        rectF.set((float)payload[0], (float)payload[1], (float)(payload[0] + target.getWidth()), (float)(payload[1] + target.getHeight()));
    }

    @Override
    public Object apply(final Object o) {
        // Loads up to loadBatchSize events for one delivery context, first at the context's own
        // priority and then topping up from the other priorities in enum order, then attaches each
        // event's metadata rows.
        final EventStore target = (EventStore)this.target;
        final DeliveryContext payload = (DeliveryContext)this.payload;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        final int limit = target.config.loadBatchSize;
        final ArrayList<StoredEvent> events = target.loadEvents(sqLiteDatabase, payload, limit);
        for (final Priority priority : Priority.values()) {
            if (priority == payload.priority) {
                continue;
            }
            // Example: with a limit of 100 and 60 events already loaded, the next priority is
            // asked for at most 40 more.
            final int remaining = limit - events.size();
            // Stops once the batch is full, so the remaining priorities are never queried.
            if (remaining <= 0) {
                break;
            }
            events.addAll(target.loadEvents(sqLiteDatabase, payload.withPriority(priority), remaining));
        }
        final HashMap<Long, Set<MetadataEntry>> hashMap = new HashMap<Long, Set<MetadataEntry>>();
        // Builds a comma-separated id list; events with ids 3, 7 and 9 give "event_id IN (3,7,9)".
        final StringBuilder append = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); ++i) {
            append.append(events.get(i).id);
            if (i < events.size() - 1) {
                append.append(',');
            }
        }
        append.append(')');
        final Cursor query = sqLiteDatabase.query("event_metadata", new String[] { "event_id", "name", "value" }, append.toString(), (String[])null, (String)null, (String)null, (String)null);
        try {
            while (query.moveToNext()) {
                final long eventId = query.getLong(0);
                Set<MetadataEntry> set;
                // Groups metadata rows by event id, creating a set the first time an id appears.
                if ((set = hashMap.get(eventId)) == null) {
                    set = new HashSet<>();
                    hashMap.put(eventId, set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        }
        finally {
            // Closes the cursor even if reading a row throws.
            query.close();
        }
        // Uses a ListIterator so each enriched event replaces the original at the same position,
        // keeping the load order.
        final ListIterator<StoredEvent> listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            final StoredEvent storedEvent = listIterator.next();
            final long eventId = storedEvent.id;
            // Events with no metadata rows are returned unchanged.
            if (!hashMap.containsKey(eventId)) {
                continue;
            }
            final EventRecordBuilder builder = storedEvent.event.toBuilder();
            for (final MetadataEntry entry : hashMap.get(eventId)) {
                builder.addMetadata(entry.name, entry.value);
            }
            // Replaces the element with a new StoredEvent that keeps the id and context and
            // carries the rebuilt event.
            listIterator.set(new StoredEvent(eventId, storedEvent.context, builder.build()));
        }
        return events;
    }

    @Override
    public void showFolder(ArrayList items) {
        // Opens a folder panel for the given items over the host activity's window, dimmed or
        // blurred behind according to device settings.
        HomeScreenView homeScreen = (HomeScreenView)this.target;
        final String payload = (String)this.payload;
        final int[][] offsets = HomeScreenView.INIT;
        final HomeScreenView target = homeScreen;
        final Activity hostActivity = homeScreen.getHostActivity();
        // Returns early when the activity is gone or going, so no view is added to a window that
        // is being torn down.
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }
        // An empty folder shows a message naming the folder key and opens no panel.
        if (items.isEmpty()) {
            ToastUtils.makeText(hostActivity, hostActivity.getString(R.string.folder_is_empty, new Object[] { payload }), 1).show();
            return;
        }
        // Dismisses any open panel first, so only one folder panel is shown at a time.
        if (homeScreen.folderWindow != null) {
            homeScreen.folderWindow.dismiss();
        }
        homeScreen.dismissMenu();
        final ArrayList<TileItem> list = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); ++i) {
            list.add(TileItem.fromViewItem((ViewItem)items.get(i)));
        }
        // payload is the folder's key; the panel shows the folder's label (its rename when it has one).
        final AppTileLabel folderView = homeScreen.findFolderView(payload);
        homeScreen.folderWindow = new FolderOverlayView(homeScreen, target, hostActivity, folderView != null ? folderView.getItem().displayTitle() : payload);
        ((ViewGroup)hostActivity.getWindow().getDecorView()).addView((View)homeScreen.folderWindow, new ViewGroup.LayoutParams(-1, -1));
        // Tells the menu controller about the new panel.
        if (homeScreen.menuController != null) {
            homeScreen.menuController.overlay = homeScreen.folderWindow;
        }
        homeScreen.folderWindow.setItems(list);
        // The folder's screen bounds are handed to the pre-draw listener registered at the end of
        // this method.
        final Rect target2 = FolderOverlayView.folderBounds(homeScreen, payload);
        final FolderOverlayView overlay = homeScreen.folderWindow;
        final Activity s = overlay.activity;
        MainActivity baseActivity;
        if (s instanceof MainActivity) {
            baseActivity = (MainActivity)s;
        }
        else {
            baseActivity = null;
        }
        // Blur is used only when the host is a MainActivity and none of lite mode, low memory,
        // battery saver or disabled blur applies.
        final boolean b = baseActivity != null && !BuildUtils.isLiteMode(s) && !BuildUtils.isLowMemoryDevice((Context)s) && !BuildUtils.isBatterySaverOn(s) && !BuildUtils.isBlurDisabled(s);
        final Context context = overlay.getContext();
        final Bitmap cached = BlurUtils.cachedBitmap;
        // 2 in night mode, 1 otherwise
        final int mode;
        // Masks uiMode with UI_MODE_NIGHT_MASK (0x30) and compares with UI_MODE_NIGHT_YES (0x20 =
        // 32).
        if ((context.getResources().getConfiguration().uiMode & 0x30) == 32) {
            mode = 2;
        }
        else {
            mode = 1;
        }
        Bitmap background = null;
        // The wallpaper bitmap is the background source only when blur is allowed and the bitmap
        // has been captured; otherwise background stays null.
        final boolean useWallpaper = b && baseActivity.wallpaperBitmap != null;
        if (useWallpaper) {
            background = baseActivity.wallpaperBitmap;
        }
        float scale;
        // Without a MainActivity these values fall back to scale 1.0 and zero for the other two.
        if (baseActivity != null) {
            scale = baseActivity.wallpaperScale;
        }
        else {
            scale = 1.0f;
        }
        int backgroundColor;
        if (baseActivity != null) {
            backgroundColor = baseActivity.wallpaperOffsetX;
        }
        else {
            backgroundColor = 0;
        }
        float overlayAlpha;
        if (baseActivity != null) {
            overlayAlpha = baseActivity.wallpaperOffsetY;
        }
        else {
            overlayAlpha = 0.0f;
        }
        Integer tint;
        if (!useWallpaper) {
            // With no wallpaper to show, the theme colour for the mode is used at alpha 245 of
            // 255; with a wallpaper no tint is passed.
            tint = androidx.core.graphics.ColorUtils.setAlphaComponent(Hash.colorForTheme(mode), 245);
        }
        else {
            tint = null;
        }
        BlurUtils.applyBlur(scale, overlayAlpha, 12.0f, backgroundColor, mode, background, overlay.blurTarget, tint);
        overlay.animateAlpha(0, 255, 0L, 420L, null);
        // Registered after the blur and fade are started, so the listener runs before the panel's
        // next draw with the folder bounds from above.
        overlay.getViewTreeObserver().addOnPreDrawListener(new ViewPreDrawListener(overlay, target2));
    }

    @Override
    public boolean tryStart() {
        // Schedules the job at most once: while scheduled is true, calls only return that flag
        // without posting again.
        final TimedJob target = (TimedJob)this.target;
        final Deadline payload = (Deadline)this.payload;
        if (!target.scheduled) {
            // Clears any pending post before computing the new time, so an earlier post cannot
            // fire as well.
            target.cancelPending();
            payload.time = Deadline.adjust(target.clock, payload.time);
            // Posts at the adjusted time plus the delay; for example an adjusted time of 1000 and
            // a delay of 250 posts at 1250. A failed post leaves scheduled false, so a later call
            // tries again.
            target.scheduled = target.postAt(target.handler, payload.time + payload.delay);
        }
        return target.scheduled;
    }

    @Override
    public void refreshConsentStatus() {
        // Maps the stored privacy-options status to a code and, when it is REQUIRED, prepares a
        // consent request and shows the consent row in the settings screen.
        final AdLoadErrorTask adLoadErrorTask = (AdLoadErrorTask)this.target;
        final ConsentStatusManager billingClientWrapper = (ConsentStatusManager)this.payload;
        boolean ready;
        // Reads the ready flag under the manager's lock.
        synchronized (billingClientWrapper.lock) {
            ready = billingClientWrapper.ready;
        }
        int intValue;
        if (ready) {
            // "UNKNOWN" is also the default, so a missing key maps to 1 just like a manager that
            // is not yet ready.
            final String string = billingClientWrapper.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN");
            if (string != null) {
                if (string.equals("UNKNOWN")) {
                    intValue = 1;
                }
                else if (string.equals("NOT_REQUIRED")) {
                    intValue = 2;
                }
                else if (string.equals("REQUIRED")) {
                    intValue = 3;
                }
                else {
                    // An unrecognised string is reported and mapped to 0, which leaves the consent
                    // row hidden.
                    Errors.report("No enum constant com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.".concat(string));
                    intValue = 0;
                }
            }
            else {
                NullChecks.fail("Name is null");
                intValue = 0;
            }
        }
        else {
            intValue = 1;
        }
        // Only code 3 (REQUIRED) leads to any change; codes 0, 1 and 2 return without touching the
        // screen.
        final boolean b = intValue == 3;
        // The task's owner is the settings activity whose views are changed.
        final LauncherSettingsActivity s = (LauncherSettingsActivity) adLoadErrorTask.owner;
        if (b) {
            s.consentRequest = new ConsentRequestParams();
            s.consentForm = (ConsentStatusManager)ComponentLocator.of(s).consentFactory.create();
            final TextView textView = s.findViewById(R.id.tv_consent);
            // The row is shown only if the current layout contains it.
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public CharSequence applyFont(final TextRequest request) {
        // Decorates another text provider: its result is wrapped in a span that applies the
        // payload typeface.
        final TextProvider target = (TextProvider)this.target;
        final Typeface typeface = (Typeface)this.payload;
        final CharSequence text = target.applyFont(request);
        // A null result from the delegate becomes an empty string, so the span is set on an empty
        // text.
        final SpannableString spannableString = new SpannableString(((text == null) ? "" : text));
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either end of the span also
        // takes the font.
        spannableString.setSpan((Object)new FontSpan(typeface, (byte)0), 0, spannableString.length(), 18);
        return (CharSequence)spannableString;
    }

    @Override
    public void dispatchUpdate(final UpdateEvent event) {
        // Fans one event out to two listeners, target first and payload second; if the first
        // throws, the second is not called.
        final UpdateListener obj = (UpdateListener)target;
        final UpdateListener obj2 = (UpdateListener)payload;
        obj.dispatchUpdate(event);
        obj2.dispatchUpdate(event);
    }

    @Override
    public Drawable loadIcon() {
        // Kind 0 loads an app-list icon, kind 10 loads the icon of an archive file, and every
        // other kind loads a shortcut icon.
        Drawable drawable = null;
        switch (kind) {
            default: {
                final PopupShortcutState popupShortcutState = (PopupShortcutState) this.target;
                final ShortcutInfo shortcutInfo = (ShortcutInfo) this.payload;
                return LauncherUtil.loadShortcutIcon(popupShortcutState.context, popupShortcutState.iconDensity, shortcutInfo);
            }
            case 0: {
                final AppsListActivity activity = ((AppIconLoader)this.target).activity;
                final AppDetail appDetail = (AppDetail)this.payload;
                try {
                    // For an app in another user profile the icon comes from that profile's first
                    // launcher activity, badged for the profile.
                    if (!appDetail.isCurrentUser) {
                        final LauncherApps launcherApps = (LauncherApps) activity.getSystemService("launcherapps");
                        final UserProfile user = ((AppIconLoader)this.target).userHandles.get(appDetail.userId);
                        if (launcherApps != null && user != null) {
                            final List<LauncherActivityInfo> activityList = launcherApps.getActivityList(appDetail.pkg, user.getUserHandle());
                            // When the profile has no such activity, control falls through to
                            // return drawable, which is still null.
                            if (activityList != null && !activityList.isEmpty() && activityList.get(0) != null) {
                                return LauncherUtil.wrapIcon(activity, activityList.get(0).getBadgedIcon(0), true);
                            }
                        }
                    }
                    else {
                        // Calendar gets its own icon lookup first by activity name; if that yields
                        // null the normal lookups follow.
                        if ("com.google.android.calendar".equals(appDetail.pkg)) {
                            final Drawable calendarIcon = AppHelper.getCalendarIcon(activity, appDetail.activityInfoName);
                            if (calendarIcon != null) {
                                return LauncherUtil.wrapIcon(activity, calendarIcon, true);
                            }
                        }
                        // A known activity name is tried before the whole-package icon, so an app
                        // with several launcher entries shows that entry's icon.
                        if (appDetail.activityInfoName != null && !appDetail.activityInfoName.isEmpty()) {
                            final PackageItemInfo info = LauncherUtil.findLauncherActivity(activity, appDetail.pkg, appDetail.activityInfoName);
                            if (info != null) {
                                return LauncherUtil.wrapIcon(activity, info.loadIcon(activity.getPackageManager()), true);
                            }
                        }
                        // Last resort for the current user; a missing package throws
                        // NameNotFoundException, which the catch below turns into null.
                        return LauncherUtil.wrapIcon(activity, activity.getPackageManager().getApplicationIcon(appDetail.pkg), true);
                    }
                }
                catch (Exception ex) {
                    return null;
                }
                return drawable;
            }
            case 10: {
                final PackageManager packageManager = (PackageManager)this.payload;
                // The path comes from another PathSource; a null path yields a null icon.
                final String path = ((PathSource)this.target).resolvePath();
                if (path != null) {
                    final PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 0);
                    if (packageArchiveInfo != null) {
                        final ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                        if (applicationInfo != null) {
                            // Setting both source directories to the archive path lets loadIcon
                            // read resources from the file, which is not an installed package.
                            applicationInfo.sourceDir = path;
                            applicationInfo.publicSourceDir = path;
                            drawable = applicationInfo.loadIcon(packageManager);
                        }
                    }
                }
                return drawable;
            }
        }
    }

    @Override
    public String resolvePath() {
        final UriSource target = (UriSource)this.target;
        final Uri uri = (Uri)this.payload;
        // Resolves the payload URI to a file path through the target's context.
        return UriPaths.getPath(target.context, uri);
    }

    @Override
    public void openItem(final ActionEvent event) {
        final MainActivity obj = (MainActivity)this.target;
        final ViewItem viewItem = (ViewItem)this.payload;
        final boolean visible = MainActivity.isVisible;
        // Hands the item and the event's action id to a background runnable of kind 6, so nothing
        // runs on the calling thread.
        obj.runInBackground(new ActionRunnable(obj, viewItem, event.actionId, (byte)6));
    }

    @Override
    public Object runDatabaseTask() {
        switch (kind) {
            // Default branch: each payload entry maps a key to a count of dropped events, recorded
            // with the INVALID_PAYLOD reason.
            default: {
                for (final Map.Entry<String, Object> entry : ((HashMap<String, Object>)this.payload).entrySet()) {
                    final EventStore store = (EventStore)((ComponentLocator)this.target).metricsStore;
                    // Each value must be an Integer box; any other boxed type fails this cast.
                    final long count = (int)entry.getValue();
                    final String key = entry.getKey();
                    store.recordDroppedEvent(count, DropReason.INVALID_PAYLOD, key);
                }
                return null;
            }
            case 25: {
                final Iterable<StoredEvent> iterable = (Iterable<StoredEvent>)this.payload;
                final EventStore store = (EventStore)((ComponentLocator)this.target).eventStore;
                store.getClass();
                // Runs the delete only when there are ids, so no statement with an empty id list
                // is built.
                if (iterable.iterator().hasNext()) {
                    // Deletes every listed event in one statement, with the id list built by
                    // toInClause.
                    final String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.toInClause(iterable));
                    store.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
        }
    }

    @Override
    public Object onFetchComplete(final Task task) {
        switch (kind) {
            // Default branch: drops the request key from the pending map under the DAO's lock and
            // passes the task through unchanged.
            default: {
                final AppDao dao = (AppDao)target;
                final String s = (String)payload;
                synchronized (dao) {
                    ((Map)((AppDao)target).pendingRequests).remove(s);
                    return task;
                }
            }
            case 4: {
                // Kind 4 records the outcome of a fetch: -1 with the fetch time on success, 2 when
                // throttled, 1 for other failures.
                final FetchMetadata metadata = ((FetchHandler)target).metadata;
                final Date date = (Date)payload;
                if (task.isSuccessful()) {
                    synchronized (metadata.lock) {
                        metadata.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                        return task;
                    }
                }
                final Exception exception = task.getException();
                // A failed task with no exception leaves the stored status untouched.
                if (exception != null) {
                    if (exception instanceof FetchThrottledException) {
                        synchronized (metadata.lock) {
                            metadata.prefs.edit().putInt("last_fetch_status", 2).apply();
                            return task;
                        }
                    }
                    synchronized (metadata.lock) {
                        metadata.prefs.edit().putInt("last_fetch_status", 1).apply();
                        return task;
                    }
                }
                return task;
            }
            case 5: {
                // Kind 5 starts a fetch with 0L and the payload map.
                return ((FetchHandler)target).fetch(task, 0L, (HashMap)payload);
            }
            case 6: {
                // Kind 6 handles the result of opening a realtime connection: on HTTP 200 it
                // starts listening on the stream, and afterwards it either schedules a retry or
                // reports a server error.
                final RealtimeConnection realtime = (RealtimeConnection)target;
                final Task task2 = (Task) payload;
                Integer value = null;
                InputStream inputStream = null;
                InputStream inputStream2 = null;
                try {
                    try {
                        if (!task2.isSuccessful()) {
                            // A failed connection task becomes an IOException, so it takes the
                            // same path as a network error below.
                            throw new IOException(task2.getException());
                        }
                        realtime.connection = (HttpURLConnection)task2.getResult();
                        inputStream2 = realtime.connection.getInputStream();
                        inputStream = realtime.connection.getErrorStream();
                        value = realtime.connection.getResponseCode();
                        if (value == 200) {
                            synchronized (realtime) {
                                realtime.state = 8;
                            }
                            // A successful connection resets the backoff before listening starts.
                            realtime.metadata.setBackoff(0, FetchMetadata.NO_BACKOFF);
                            (realtime.streamReader = realtime.openStreamReader(realtime.connection)).listen();
                        }
                    }
                    catch (IOException ex) {
                        // After a stop an error is expected, so it is not logged and the state is
                        // set as on success.
                        if (realtime.stopped) {
                            synchronized (realtime) {
                                realtime.state = 8;
                            }
                        }
                        else {
                            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", (Throwable)ex);
                        }
                    }
                }
                finally {
                    // Runs whatever the outcome: streams are closed and inProgress cleared before
                    // a retry decision is made.
                    realtime.closeStreams(inputStream2, inputStream);
                    synchronized (realtime) {
                        realtime.inProgress = false;
                    }
                    // Retryable when not stopped and either no status was read or the status
                    // counts as retryable; for example a stopped connection is never retried.
                    final boolean retryable = !realtime.stopped && (value == null || RealtimeConnection.isRetryable(value));
                    if (retryable) {
                        realtime.updateBackoff(new Date(System.currentTimeMillis()));
                    }
                    // A clean 200 also schedules a reconnect; a non-retryable status with a code
                    // becomes an error instead.
                    if (retryable || (value != null && value == 200)) {
                        realtime.retryLater();
                    }
                    else if (value != null) {
                        final String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", value);
                        String message;
                        // For 403 the server's own error text is read from the error stream; other
                        // codes use the generic message.
                        if (value == 403) {
                            message = RealtimeConnection.readErrorMessage(realtime.connection.getErrorStream());
                        }
                        else {
                            message = format;
                        }
                        realtime.propagateError(new ServerException(message, value, 0));
                    }
                }
                // Clears the connection and reader only when the finally block completes without
                // throwing, and the task always completes with null.
                realtime.connection = null;
                realtime.streamReader = null;
                return Tasks.forResult(null);
            }
        }
    }

    public void reloadThenRun() {
        switch (kind) {
            default: {
                // Default branch adds one item to the home screen.
                final ViewItem layoutItem = (ViewItem)payload;
                final int[][] offsets = HomeScreenView.INIT;
                ((HomeScreenView)target).addItem(layoutItem);
                break;
            }
            case 11: {
                // Kind 11 reloads the grid before running the action, so the action sees the
                // reloaded layout.
                final PendingAction action = (PendingAction)this.payload;
                ((HomeScreenView)target).reloadGrid();
                action.run();
                break;
            }
        }
    }

    @Override
    public Task onResult(Object o) {
        // The incoming value is typed Void and unused; only completion matters here.
        final ConfigStore store = (ConfigStore)target;
        final ConfigSnapshot snapshot = (ConfigSnapshot)payload;
        final Void ignored = (Void)o;
        // Caches the snapshot as a completed task under the store's lock, and the caller gets a
        // second completed task with the same snapshot.
        synchronized (store) {
            store.cached = Tasks.forResult(snapshot);
        }
        return Tasks.forResult(snapshot);
    }

    @Override
    public void saveWeatherData(final Object o) {
        // target is the place name and payload the context; the argument is the raw weather JSON.
        final String place = (String) target;
        final Context context = (Context) payload;
        final String json = (String) o;
        WeatherData weatherData;
        try {
            // A parse failure goes to the catch block, so nothing is saved.
            weatherData = WeatherParser.parse(json);
            String location = place;
            // A null place is stored as an empty location.
            if (place == null) {
                location = "";
            }
            weatherData.location = location;
            // Saves the data and a "yyyy-MM-dd HH:mm:ss" timestamp (US locale) only while the
            // request has not expired.
            if (!WakeLockUtils.isExpired(context)) {
                LauncherUtil.saveWeatherData(context, weatherData);
                final String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
                final SharedPreferences preferences = BuildUtils.getPreferences(context);
                final SharedPreferences.Editor edit = preferences.edit();
                edit.putString("weather_date", format);
                edit.apply();
            }
            // finishRequest is called on both the success path and the failure path, so each
            // request is ended once.
            WakeLockUtils.finishRequest();
        }
        catch (Exception ex) {
            WakeLockUtils.finishRequest();
        }
    }
    @Override
    public Object createPlatformInfo(final ComponentScope scope) {
        switch (kind) {
            default: {
                // Default branch builds a LibraryVersion named by target, whose value is chosen by
                // the payload's kind.
                final Context context = scope.get(Context.class);
                String serviceInfo;
                switch (((NullChecks)payload).kind) {
                    default: {
                        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            // The installer package name with spaces and slashes turned into
                            // underscores; for example "my store/app" becomes "my_store_app". With
                            // no installer the value is empty.
                            serviceInfo = installerPackageName.replace(' ', '_').replace('/', '_');
                            break;
                        }
                        serviceInfo = "";
                        break;
                    }
                    case 6: {
                        // Features are checked in the order tv, watch, auto, embedded, and the
                        // first match wins; a plain phone or tablet gives an empty value.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            serviceInfo = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            serviceInfo = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            serviceInfo = "auto";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            serviceInfo = "embedded";
                            break;
                        }
                        serviceInfo = "";
                        break;
                    }
                    case 5: {
                        final ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            // Kinds 5 and 4 give the app's minimum and target SDK levels as
                            // decimal strings.
                            serviceInfo = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        serviceInfo = "";
                        break;
                    }
                    case 4: {
                        final ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            serviceInfo = String.valueOf(applicationInfo2.targetSdkVersion);
                            break;
                        }
                        serviceInfo = "";
                        break;
                    }
                }
                return new LibraryVersion((String)target, serviceInfo);
            }
            case 2: {
                // Kind 2 wraps the registrar's factory call in a trace section named by target.
                final RegistrarComponent entry = (RegistrarComponent) payload;
                try {
                    Trace.beginSection((String) target);
                    return entry.factory.createPlatformInfo(scope);
                }
                finally {
                    // Ends the section even when the factory throws, keeping begin and end paired.
                    Trace.endSection();
                }
            }
        }
    }
    @Override
        public void onCancel() {
            // On cancel the animator is ended, so it jumps to its final values instead of stopping
            // midway.
            final Animator r = (Animator) target;
            final FragmentOperation s = (FragmentOperation) payload;
            r.end();
            // Logs the cancelled operation only when verbose fragment logging is on.
            if (FragmentDebug.isLoggable(2)) {
                Log.v("FragmentManager", "Animator from operation " + s + " has been canceled.");
            }
        }

    public void onSelectionChanged(final int value, final boolean selected) {
        // Persists the toggled value only when selected is true; in either case the optional
        // callback is told the new state.
        final ViewItem viewItem = (ViewItem)target;
        final ToggleCallback callback = (ToggleCallback)payload;
        if (selected) {
            final ViewItemRepository repository = FileExplorerApp.getInstance().getItemRepository();
            final int id = viewItem.mID;
            repository.getClass();
            // Writes on a new thread so the repository update does not block the caller; the task
            // gets the item's id and the value.
            new Thread(new RepositoryTask(repository, id, value, (byte)1)).start();
        }
        if (callback != null) {
            callback.onToggled(selected);
        }
    }

    @Override
    public void handleMessage(final Task task) {
        ((FirebaseMessagingService)target).handleIntent((Intent)payload);
    }

    /** Kind 29, a desktop page's callbacks: the page loads its items again. */
    @Override
    public void refresh() {
        ((HomeScreenView) owner).runWhenReady(null);
    }
}
