/*
 * Packs many small, unrelated jobs into one Runnable. The constructor stores a kind code and two
 * objects, and run() switches on the code, casts both objects to the types that case expects and
 * performs that job. The jobs include notification and listener dispatch, file summaries, report
 * upload, scale-up launch options, theme and widget UI updates, Bluetooth toggling, storage
 * probing, video wallpaper cleanup and download, cancellation and weather refresh. Each kind must
 * be paired with objects of the matching types, because a mismatch fails with a ClassCastException
 * only when run() executes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.model.WidgetModel;
import com.calroro.w10launcher.notifications.NotificationService;
import com.protheme.launcher.winx2.launcher.R;

import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

// Runs one of several small tasks, selected by kind, on two captured objects.
public final class LaunchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 24 each have their own case, and every other value
     * falls to the default branch.
     */
    public final byte kind;
    /**
     * Meaning depends on kind. For kind 17 it is the target File, and for kind 19 it is the
     * one-element cancellation flag.
     */
    public final Object first;
    /**
     * Meaning also depends on kind. For kind 17 it is the URL String, and for kind 12 it is the
     * tracker finished after the runnable.
     */
    public final Object second;

    /**
     * Takes the kind last, although it is stored first, so callers pass (first, second, kind).
     */
    public LaunchTask(Object firstObject, Object secondObject, byte kindCode) {
        this.kind = kindCode;
        this.first = firstObject;
        this.second = secondObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                NotificationService notificationService = (NotificationService) this.first;
                Intent intent = (Intent) this.second;
                // Exceptions from the hub are logged under the NotificationService tag and
                // swallowed, so this branch does not throw.
                try {
                    NotificationHub.getInstance(notificationService.context).handleIntent(intent);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("NotificationService", e);
                    return;
                }
            case 1:
                ListenerSet listenerSet = (ListenerSet) this.first;
                EventArgs eventArgs = (EventArgs) this.second;
                // Holds the set's lock for the whole dispatch, so code that takes the same lock
                // cannot change the listeners mid-iteration. Every listener receives the same args
                // with false.
                synchronized (listenerSet.lock) {
                    Iterator it = listenerSet.listeners.iterator();
                    while (it.hasNext()) {
                        ((Listener) it.next()).onEvent(eventArgs, false);
                    }
                }
                return;
            case 2:
                final IconLoadCallback iconLoadCallback = (IconLoadCallback) this.first;
                final File file = (File) this.second;
                // Does the file walk on the calling thread and posts only the results to the main
                // thread.
                boolean exists = file.exists();
                String summary = null;
                long folderSize;
                long lastModified;
                if (exists) {
                    // These counters are static and shared. They are reset before the summary is
                    // computed.
                    LauncherUtil.folderCount = 0;
                    LauncherUtil.fileCount = 0;
                    summary = LauncherUtil.getFileAndFolderSummary((MainActivity) iconLoadCallback.activity, file);
                    folderSize = LauncherUtil.getFolderSize(file);
                    lastModified = file.lastModified();
                } else {
                    // A missing file reports a null summary, a size of zero and a modification
                    // time of zero.
                    folderSize = 0;
                    lastModified = 0;
                }
                Looper mainLooper = Looper.getMainLooper();
                // Posts to a Handler on the main looper, so FileDetailsUpdate touches the callback
                // on the UI thread.
                new Handler(mainLooper).post(new FileDetailsUpdate(iconLoadCallback, summary, folderSize, lastModified));
                return;
            case 3:
                ReportHandler reportHandler = (ReportHandler) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                try {
                    DeliveryContext deliveryContext = ((DeliveryContext) reportHandler.hub.delegate).withPriority(Priority.HIGHEST);
                    UploadRuntime.getInstance().uploader.upload(deliveryContext, 1);
                } catch (Exception unused) {
                }
                // Runs after the try whether or not the upload threw, so a thread waiting on the
                // latch is released even when the upload fails.
                countDownLatch.countDown();
                return;
            case 4:
                ((FontLoadCallback) this.first).applyTypeface((Typeface) this.second);
                return;
            case 5:
                ScaleUpLauncher scaleUpLauncher = (ScaleUpLauncher) this.first;
                OptionsCallback optionsCallback = (OptionsCallback) this.second;
                View anchorView = scaleUpLauncher.anchorView;
                Bundle bundle = null;
                try {
                    // The animation starts at the view's top-left corner (0, 0) and covers its
                    // full width and height. If building the options throws a RuntimeException,
                    // the callback receives a null bundle instead.
                    bundle = ActivityOptions.makeScaleUpAnimation(anchorView, 0, 0, anchorView.getWidth(), anchorView.getHeight()).toBundle();
                } catch (RuntimeException unused2) {
                }
                // Publishes the launcher as current through a WeakReference, so the static field
                // does not keep it reachable.
                ScaleUpLauncher.current = new WeakReference(scaleUpLauncher);
                optionsCallback.onOptions(bundle);
                // Queues a kind-1 ScaleUpTask for the same launcher 900 ms later on the anchor
                // view's message queue.
                anchorView.postDelayed(new ScaleUpTask(scaleUpLauncher, (byte) 1), 900L);
                return;
            case 6:
                ((ThemeDetailActivity) this.first).startThemeDownload((File) this.second);
                return;
            case 7:
                ((Callback) this.second).execute((ThemeDetailActivity) this.first);
                return;
            case 8:
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.first;
                // The message from second is the single format argument for the error string.
                Object[] formatArgs = {(String) this.second};
                // Returns the theme screen to its download state after a failure. It clears the
                // busy flag, shows the error, zeroes progress and re-enables the button with a
                // kind-2 action listener.
                themeDetailActivity.isBusy = false;
                ToastUtils.makeText(themeDetailActivity.activityContext, themeDetailActivity.activityContext.getString(R.string.error_with_message, formatArgs), 0).show();
                ValueAnimator valueAnimator = themeDetailActivity.progressAnimator;
                // The animator may be null or already stopped, and only a running animator is
                // cancelled.
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    themeDetailActivity.progressAnimator.cancel();
                }
                themeDetailActivity.downloadProgress = 0;
                themeDetailActivity.applyButton.setEnabled(true);
                themeDetailActivity.isUpdate = false;
                themeDetailActivity.applyButton.setText(themeDetailActivity.activityContext.getString(R.string.download));
                themeDetailActivity.setRoundedButtonBackground();
                themeDetailActivity.applyButton.setOnClickListener(new ThemeActionListener(themeDetailActivity, (byte) 2));
                return;
            case 9:
                ThemeDetailActivity themeDetailActivity2 = (ThemeDetailActivity) this.first;
                Throwable applyError = (Exception) this.second;
                // Handles an apply failure. It hides the spinner, re-enables the button and toasts
                // the exception's message, which may be null.
                themeDetailActivity2.isBusy = false;
                themeDetailActivity2.progressIndicator.setVisibility(View.GONE);
                themeDetailActivity2.applyButton.setEnabled(true);
                ToastUtils.makeText(themeDetailActivity2.activityContext, themeDetailActivity2.activityContext.getString(R.string.error_applying_theme, applyError.getMessage()), 0).show();
                return;
            case 10:
                ((Callback) this.second).execute((ThemesNewActivity) this.first);
                return;
            case 11:
                ViewItemRepository viewItemRepository = (ViewItemRepository) this.first;
                TileItem itemModel = (TileItem) this.second;
                ((IconLoadCallback) viewItemRepository.first).updateItem(itemModel, 3);
                return;
            case 12:
                Runnable runnable = (Runnable) this.first;
                TaskTracker taskTracker = (TaskTracker) this.second;
                // The tracker is finished in finally, so it is notified even when the runnable
                // throws. The exception still propagates out of run().
                try {
                    runnable.run();
                    return;
                } finally {
                    taskTracker.finish();
                }
            case 13:
                Listener2 listener2 = (Listener2) this.first;
                ((ListResultHandler) listener2.handler).onResult((String) listener2.key, (List) this.second);
                return;
            case 14:
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) this.first;
                final Context context = (Context) this.second;
                try {
                    // Flips the adapter's current state. If either call throws, a kind-9
                    // ContextRunnable for the context is posted on the main thread instead.
                    if (bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.disable();
                    } else {
                        bluetoothAdapter.enable();
                    }
                    return;
                } catch (Exception unused3) {
                    Looper mainLooper2 = Looper.getMainLooper();
                    new Handler(mainLooper2).post(new ContextRunnable(context, (byte) 9));
                    return;
                }
            case 15:
                Activity activity = (Activity) this.first;
                File directory = (File) this.second;
                try {
                    // Creates a dummy.txt probe in the directory and then asks the media scanner
                    // to scan its path. ScanCompletionListener receives the created document (or
                    // null), the probe File and the activity.
                    String probePath = directory.getAbsolutePath() + File.separator + "dummy.txt";
                    File probeFile = new File(probePath);
                    TreeDocFile createdDocument;
                    // If secondary storage exists and the directory lies under the first SD card
                    // path, the probe goes through the persisted DocumentFile. When no persisted
                    // document is found, nothing is created, but the scan still runs on the probe
                    // path.
                    if (LauncherUtil.hasSecondaryExternalStorage(activity) && directory.getAbsolutePath().startsWith(LauncherUtil.getExternalSdCardPaths(activity)[0])) {
                        DocumentFile findDocumentFile = LauncherUtil.findPersistedDocumentFile(activity, new File(directory.getAbsolutePath()));
                        createdDocument = findDocumentFile != null ? findDocumentFile.createFile("txt", "dummy") : null;
                    } else {
                        probeFile.createNewFile();
                        createdDocument = null;
                    }
                    MediaScannerConnection.scanFile(activity, new String[]{probeFile.toString()}, null, new ScanCompletionListener(createdDocument, probeFile, activity));
                    return;
                } catch (Exception e) {
                    // Any failure while creating the probe or starting the scan is logged under
                    // the Util tag and swallowed.
                    ErrorLog.log("Util", e);
                    return;
                }
            case 16:
                MediaPlayer mediaPlayer = (MediaPlayer) this.first;
                Surface surface = (Surface) this.second;
                // Either argument may be null. Errors from stop are ignored so that release still
                // runs, and only errors from release are logged.
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.stop();
                    } catch (Exception unused4) {
                    }
                    try {
                        mediaPlayer.release();
                    } catch (Exception e) {
                        ErrorLog.log("VideoWallpaperView", e);
                    }
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 17: {
                // Downloads url into targetFile through a sibling ".part" file, so targetFile
                // appears only after the whole body has been written and renamed. For example,
                // clip.mp4 is written as clip.mp4.part first.
                File targetFile = (File) this.first;
                String url = (String) this.second;
                Set set = VideoWallpaperView.pendingDownloads;
                File parentFile = targetFile.getParentFile();
                File partFile = new File(parentFile, targetFile.getName() + ".part");
                try {
                    // A target with no parent directory skips the download, but the finally still
                    // clears the url.
                    if (parentFile != null) {
                        HttpURLConnection httpURLConnection = null;
                        try {
                            // Creates the parent folder when it is missing. If mkdirs fails,
                            // nothing is fetched.
                            if (parentFile.isDirectory() || parentFile.mkdirs()) {
                                httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                                // Waits 15 s to connect and 30 s for each read.
                                httpURLConnection.setConnectTimeout(15000);
                                httpURLConnection.setReadTimeout(30000);
                                // Only HTTP 200 is written. Any other status leaves no file behind
                                // and raises no exception.
                                if (httpURLConnection.getResponseCode() == 200) {
                                    // Download into a ".part" file first, then move it into place.
                                    try (InputStream inputStream = httpURLConnection.getInputStream();
                                         OutputStream outputStream = new FileOutputStream(partFile)) {
                                        // Copies in 64 KiB chunks until read returns -1.
                                        byte[] buffer = new byte[65536];
                                        while (true) {
                                            int read = inputStream.read(buffer);
                                            if (read == -1) {
                                                break;
                                            }
                                            outputStream.write(buffer, 0, read);
                                        }
                                    }
                                    // After a successful rename, older videos in the folder are
                                    // pruned. If the rename fails, the part file is deleted.
                                    if (partFile.renameTo(targetFile)) {
                                        VideoWallpaperView.pruneOldVideos(parentFile);
                                    } else {
                                        partFile.delete();
                                    }
                                }
                            }
                        } catch (Exception unused5) {
                            // Any failure during the connection, copy or rename deletes the
                            // partial file.
                            partFile.delete();
                        } finally {
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                } finally {
                    // Removes the url from the shared pendingDownloads set on every path,
                    // including failures and the missing-parent case.
                    set.remove(url);
                }
                return;
            }
            case 18:
                ((Callback) this.second).execute((WallpaperDetailActivity) this.first);
                return;
            case 19:
                // The one-element array serves as a shared flag. Only the first run for a given
                // array cancels the signal and finishes the wake-lock request, and later runs do
                // nothing.
                boolean[] cancelled = (boolean[]) this.first;
                CancellationSignal cancellationSignal = (CancellationSignal) this.second;
                if (!cancelled[0]) {
                    cancelled[0] = true;
                    cancellationSignal.cancel();
                    WakeLockUtils.finishRequest();
                    return;
                }
                return;
            case 20: {
                Context requestContext = (Context) this.first;
                Style refreshCallback = (Style) this.second;
                try {
                    // With no last known location, the status becomes NO_LOCATION_FIX and the
                    // cached weather stays as it was.
                    Location location = WeatherRepository.getLastKnownLocation(requestContext);
                    if (location != null) {
                        ClientConfigBuilder configBuilder = new ClientConfigBuilder();
                        configBuilder.setConnectTimeout(10L);
                        configBuilder.setReadTimeout(15L);
                        ClientConfig clientConfig = new ClientConfig(configBuilder);
                        WeatherClient weatherClient = new WeatherClient();
                        weatherClient.config = clientConfig;
                        weatherClient.decoder = LazyFactory.create(new DeferredTask((byte) 15));
                        WeatherData weatherData = weatherClient.fetchWeather(location.getLatitude(), location.getLongitude());
                        // The extra data is optional: a failure here leaves it empty.
                        Object extrasResult;
                        try {
                            extrasResult = weatherClient.fetchExtras(location.getLatitude(), location.getLongitude());
                        } catch (Throwable extrasError) {
                            extrasResult = new ResultFailure(extrasError);
                        }
                        // A ResultFailure maps to null, so the snapshot gets null for both the
                        // index and the value.
                        WeatherExtras weatherExtras = (WeatherExtras) (extrasResult instanceof ResultFailure ? null : extrasResult);
                        String locationName = WeatherRepository.getLocalityName(requestContext, location);
                        // Falls back to the previous snapshot's name, and then to an empty string
                        // if that is also missing.
                        if (locationName == null) {
                            WeatherSnapshot previousSnapshot = WeatherRepository.cachedWeather;
                            locationName = previousSnapshot != null ? previousSnapshot.locationName : null;
                            if (locationName == null) {
                                locationName = "";
                            }
                        }
                        WeatherSnapshot weatherSnapshot = new WeatherSnapshot(locationName,
                                weatherData.temperature, weatherData.feelsLike, weatherData.minTemperature,
                                weatherData.maxTemperature, weatherData.conditionCode, weatherData.windSpeed,
                                weatherData.description, weatherData.iconCode, weatherData.timezone,
                                weatherData.sunrise, weatherData.sunset, weatherData.hourly,
                                System.currentTimeMillis(), Double.valueOf(location.getLatitude()),
                                Double.valueOf(location.getLongitude()), weatherData.daily,
                                weatherExtras != null ? weatherExtras.index : null,
                                weatherExtras != null ? weatherExtras.value : null);
                        // On success, the snapshot is cached, the status and failure time are
                        // cleared, and the snapshot is saved as JSON under "snapshot" in the
                        // launcher_widgets_weather preferences.
                        WeatherRepository.cachedWeather = weatherSnapshot;
                        WeatherRepository.fetchStatus = null;
                        WeatherRepository.lastFetchElapsedTime = 0L;
                        requestContext.getApplicationContext().getSharedPreferences("launcher_widgets_weather", 0).edit()
                                .putString("snapshot", WeatherRepository.weatherJson.toJson(weatherSnapshot))
                                .apply();
                        // The callback is optional and runs only after a successful refresh.
                        if (refreshCallback != null) {
                            refreshCallback.invoke();
                        }
                    } else {
                        WeatherRepository.fetchStatus = WeatherStatus.NO_LOCATION_FIX;
                    }
                } catch (Throwable refreshError) {
                    // Any throwable, including one from fetchWeather, marks the weather
                    // UNAVAILABLE and records the failure time on the elapsed-realtime clock.
                    WeatherRepository.fetchStatus = WeatherStatus.UNAVAILABLE;
                    WeatherRepository.lastFetchElapsedTime = SystemClock.elapsedRealtime();
                    Log.w("WeatherRepository", "Weather refresh failed", refreshError);
                } finally {
                    // Cleared on every path: success, no location or failure.
                    WeatherRepository.fetchInProgress.set(false);
                }
                return;
            }
            case 21:
                ((ImageView) this.first).setImageDrawable(((WidgetModel) this.second).icon);
                return;
            case 22:
                final WidgetPickerDialog widgetPickerDialog = (WidgetPickerDialog) this.first;
                ArrayList results = (ArrayList) this.second;
                ArrayList selectedItems = widgetPickerDialog.selectedItems;
                // Results are applied only while the dialog is still showing. Results that arrive
                // after it is dismissed are dropped.
                if (widgetPickerDialog.dialog.isShowing()) {
                    selectedItems.clear();
                    selectedItems.addAll(results);
                    widgetPickerDialog.progressView.setVisibility(View.GONE);
                    WidgetPickerAdapter searchAdapter = widgetPickerDialog.adapter;
                    String query = widgetPickerDialog.searchField.getText().toString();
                    // The query is trimmed and lowercased with the default locale before
                    // filtering, so "  Clock " becomes "clock".
                    searchAdapter.query = query.trim().toLowerCase(Locale.getDefault());
                    searchAdapter.applyFilter();
                    // The empty view shows only when progress is hidden and the filtered list is
                    // empty. Progress was just set to GONE, so this depends on the item count.
                    widgetPickerDialog.emptyView.setVisibility((widgetPickerDialog.progressView.getVisibility() != View.VISIBLE && widgetPickerDialog.adapter.itemCount() == 0) ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            case 23:
                WidgetPickerDialog widgetPickerDialog2 = (WidgetPickerDialog) this.first;
                WidgetInfo widgetInfo = (WidgetInfo) this.second;
                // Adds the picked widget with its size and id, passing false. WidgetAddedCallback
                // gets the dialog.
                widgetPickerDialog2.activity.addWidget(widgetInfo.size, widgetInfo.widgetId, false, new WidgetAddedCallback(widgetPickerDialog2));
                return;
            case 24:
                DragHandler2 dragHandler2 = (DragHandler2) this.first;
                final View pressedView = (View) this.second;
                // Clears the pending long-press reference first. The drag then starts only if the
                // touch is still active.
                dragHandler2.pendingLongPress = null;
                if (dragHandler2.touchState.isActive()) {
                    dragHandler2.dragging = true;
                    // Stops the parent from intercepting the rest of the gesture before the drag
                    // starts at the recorded down coordinates.
                    pressedView.getParent().requestDisallowInterceptTouchEvent(true);
                    dragHandler2.owner.controller.startDrag(dragHandler2.downX, dragHandler2.downY);
                    return;
                }
                return;
            default:
                ObserverHolder observerHolder = (ObserverHolder) this.first;
                EventSource eventSource = (EventSource) this.second;
                // A closed holder ignores the source. Otherwise the source is recorded before
                // registration, so it is already set when register runs.
                if (!observerHolder.closed) {
                    observerHolder.source = eventSource;
                    eventSource.register(observerHolder);
                    return;
                }
                return;
        }
    }
}
