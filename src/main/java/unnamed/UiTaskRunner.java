/*
 * Bundles a byte task code with four untyped arguments. When run, it casts them to the types that
 * code expects and does one job: restyling a check-in streak, checking a file before creating it,
 * loading home icons, downloading and caching an image, moving cached JSON to a file, sending a
 * rewards request, swapping camera callbacks, applying theme tiles, showing a native ad,
 * rescheduling work, fetching preview icons, writing user metadata, saving weather, or placing a
 * widget. Callers must pass arguments in exactly the order and types the chosen case casts them
 * to; a mismatch only shows up as a ClassCastException inside run. Several cases pass follow-up
 * work to other runnables tagged with their own byte codes. Whatever a case throws leaves run
 * unwrapped through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;

import com.android.volley.toolbox.JsonObjectRequest;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.DailyCheckinActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.model.weather.WeatherData;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.protheme.launcher.winx2.launcher.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

// Runs one of several deferred tasks, selected by taskId, on the captured arguments.
public final class UiTaskRunner
        implements Runnable {
    /**
     * First positional argument. Like the other three, its type is fixed by taskId: an activity,
     * fragment, loader, context, list, dialog or handler, depending on the case.
     */
    public final Object firstArg;
    /**
     * Picks the switch case in run. Any value without a case of its own falls into the
     * widget-placement default branch.
     */
    public final byte taskId;
    public final Object fourthArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Copies the fields into locals and dispatches on taskId. Each case returns on its own. Any
     * throwable, checked or not, goes through rethrow so it propagates as the original object.
     */
    @Override
    public final void run() {
        try {
            byte taskId = this.taskId;
            Object fourthArg = this.fourthArg;
            Object thirdArg = this.thirdArg;
            Object secondArg = this.secondArg;
            Object firstArg = this.firstArg;
            // Kind 1 was a copy of transport-runtime's DefaultScheduler scheduling step, which reads that
            // library's private state; the library runs its own, so it is not kept here.
            switch (taskId) {
                // Argument order is activity, streak icon, count text, then the root view to
                // animate.
                case 0: {
                    DailyCheckinActivity activity = (DailyCheckinActivity) firstArg;
                    ImageView streakIcon = (ImageView) secondArg;
                    TextView streakCount = (TextView) thirdArg;
                    ViewGroup root = (ViewGroup) fourthArg;
                    streakIcon.setImageResource(R.drawable.streak_active);
                    streakCount.setTextColor(Color.parseColor("#E64A19"));
                    // Style 1 is Typeface.BOLD. A null family keeps the default typeface.
                    streakCount.setTypeface(null, 1);
                    // Animates the root back to scale 1 and rotation 0 over 500 ms. The overshoot
                    // tension of 2.0 carries it briefly past 1.0 before it settles. The Task2 end
                    // action (code 15) runs only once the animation finishes.
                    root.animate().scaleX(1.0f).scaleY(1.0f).rotation(0.0f).setDuration(500).setInterpolator(new OvershootInterpolator(2.0f)).withEndAction(new Task2(activity, (byte) 15)).start();
                    return;
                }
                case 2: {
                    FileListFragment fragment = (FileListFragment) firstArg;
                    File filePath = (File) secondArg;
                    Activity context = (Activity) thirdArg;
                    String name = (String) fourthArg;
                    // If no storage-access document is found for the folder, existsMain stays
                    // false and the name is treated as free.
                    DocumentFile documentFile = LauncherUtil.findSafDocument(context, filePath);
                    boolean existsMain = false;
                    if (documentFile != null) {
                        // Both a non-null child and exists() are required. A found entry that
                        // reports not existing counts as absent.
                        DocumentFile child = documentFile.findFile(name);
                        existsMain = (child != null && child.exists());
                    }
                    boolean finalExists = existsMain;
                    // Passes code 0 when a same-named child exists and 1 otherwise. The follow-up
                    // goes through the fragment's runOnUiThreadSafely rather than running here.
                    fragment.runOnUiThreadSafely(new CreateFileTask(fragment, filePath, context, name, finalExists ? (byte) 0 : (byte) 1));
                    return;
                }
                case 3: {
                    HomeIconLoader loader = (HomeIconLoader) firstArg;
                    // tiles and resourceId are parallel lists: resourceId must hold at least
                    // tiles.size() entries, or get(index) throws outside the RuntimeException
                    // catch... it is caught there, so extra tiles are skipped, not loaded.
                    ArrayList tiles = (ArrayList) secondArg;
                    ArrayList resourceId = (ArrayList) thirdArg;
                    ThemeInfo themeInfo = (ThemeInfo) fourthArg;
                    // Tiles are loaded one by one in list order.
                    int index = 0;
                    // stops as soon as another loader takes over or this one is cancelled
                    while (index < tiles.size() && HomeIconLoader.activeLoader == loader && !loader.cancelled) {
                        try {
                            // The Integer is unboxed. A null entry throws NullPointerException,
                            // which the catch below also swallows.
                            IconUtils.loadHomeIcon(loader.context, (TileItem) tiles.get(index), (Integer) resourceId.get(index), themeInfo);
                        } catch (RuntimeException e) {
                            // an icon that fails to load is skipped
                        }
                        // The index advances whether or not the icon loaded, so one bad tile
                        // cannot stall the loop.
                        index++;
                    }
                    return;
                }
                case 4: {
                    Context context = (Context) firstArg;
                    String url = (String) secondArg;
                    File out = (File) thirdArg;
                    Style onProgress = (Style) fourthArg;
                    ImageCache imageCache = ImageCache.INSTANCE;
                    // The URL is removed from this in-flight set in the finally step on every
                    // outcome, success or failure.
                    ConcurrentHashMap.KeySetView keySetView = ImageCache.inFlight;
                    try {
                        // Writes the response to out. A decode of that same file decides whether
                        // it was an image.
                        imageCache.download(out, url);
                        Bitmap decoded = ImageCache.decode(out);
                        if (decoded != null) {
                            imageCache.memoryCache(context).put(url, decoded);
                        }
                        // A null decode goes to the else branch and throws. A non-image therefore
                        // takes the same catch path as a network error.
                        if (decoded != null) {
                            // The callback is optional and fires only after the bitmap is in the
                            // memory cache.
                            if (onProgress != null) {
                                onProgress.onLoaded();
                            }
                            ImageCache.persist();
                        } else {
                            throw new IllegalStateException("Not an image: ".concat(url).toString());
                        }
                    } catch (Throwable ex) {
                        // On any failure the file at out is deleted and the current time is stored
                        // under the URL in failureTimes. The cache state is then persisted, just
                        // as after a success.
                        Log.w("ImageCache", "Image download failed for ".concat(url), ex);
                        out.delete();
                        ImageCache.failureTimes.put(url, System.currentTimeMillis());
                        ImageCache.persist();
                    } finally {
                        keySetView.remove(url);
                    }
                    return;
                }
                case 5: {
                    Context context = (Context) firstArg;
                    String cacheKey = (String) secondArg;
                    String json = (String) thirdArg;
                    SharedPreferences sp = (SharedPreferences) fourthArg;
                    // The JSON is written to the file before the preferences copy is removed. If
                    // saving throws, the key is left in preferences.
                    JsonCache.saveToFile(context, cacheKey, json);
                    if (sp.contains(cacheKey)) {
                        // commit is synchronous, so the key is gone from storage before this task
                        // returns.
                        sp.edit().remove(cacheKey).commit();
                        return;
                    }
                    return;
                }
                case 6: {
                    MainActivity activity = (MainActivity) firstArg;
                    ApiResponseListener apiResponseListener = (ApiResponseListener) secondArg;
                    String advertisingId = (String) thirdArg;
                    String action = (String) fourthArg;

                    // The request is built only while this listener is still the activity's
                    // current rewardsListener. A replaced listener's request is dropped without a
                    // callback.
                    if (apiResponseListener == activity.rewardsListener) {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("advertiser_id", advertisingId);
                            params.put("action", action);
                            params.put("app_package", activity.getPackageName());

                            String url = "https://api.rewards-service.example/functions/v1/daily-rewards-api";
                            // Method 1 is Volley's POST. The same handler class is given as both
                            // the success and the error listener, each carrying the action.
                            JsonObjectRequest request = new JsonObjectRequest(1, url, params,
                                    new RewardsResponseHandler(activity, apiResponseListener, action),
                                    new RewardsResponseHandler(activity, apiResponseListener, action));

                            FileExplorerApp.getInstance().addToRequestQueue(request);
                        } catch (Exception e) {
                            // If building or queueing the request throws, rewardsRequestTime is
                            // reset to 0 and the error is logged.
                            activity.rewardsRequestTime = 0;
                            ErrorLog.log("MainActivity", e);
                        }
                    }
                    return;
                }
                case 7: {
                    MainActivity activity = (MainActivity) firstArg;
                    CameraManager cm = (CameraManager) secondArg;
                    CameraAvailabilityCallback availabilityCallback = (CameraAvailabilityCallback) thirdArg;
                    String retryCameraId = (String) fourthArg;
                    // While the activity is alive, a previously stored manager and callback pair,
                    // if both are set, is handed to the background executor with code 21 before
                    // the new pair replaces it.
                    if (activity.isAlive()) {
                        if (activity.cameraManager != null && activity.cameraCallback != null) {
                            MainActivity.backgroundExecutor.execute(new ActionRunnable2(activity.cameraManager, activity.cameraCallback, (byte) 21));
                        }
                        activity.cameraManager = cm;
                        activity.retryCameraId = retryCameraId;
                        activity.cameraCallback = availabilityCallback;
                        return;
                    }
                    // When the activity is no longer alive, the new pair itself goes straight to
                    // code 21 and is never stored.
                    MainActivity.backgroundExecutor.execute(new ActionRunnable2(cm, availabilityCallback, (byte) 21));
                    return;
                }
                case 8: {
                    MainActivity activity = (MainActivity) firstArg;
                    String filename = (String) secondArg;
                    Resources res = (Resources) thirdArg;
                    ArrayList cachedTiles = (ArrayList) fourthArg;
                    ArrayList themeTiles = activity.themeTiles;
                    // A result applies only if the activity is alive and its themeFileName still
                    // equals the loaded file. A result for an older file name is discarded.
                    if (activity.isAlive() && filename.equals(activity.themeFileName)) {
                        activity.themeResources = res;
                        // The list is cleared and refilled in place, so anything holding
                        // activity.themeTiles sees the new tiles.
                        themeTiles.clear();
                        themeTiles.addAll(cachedTiles);
                        // On first launch, applying is deferred 2000 ms through the activity's
                        // handler with code 11. Otherwise it happens immediately.
                        if (LauncherUtils.isFirstLaunch(activity)) {
                            activity.handler.postDelayed(new MainActivityTask(activity, (byte) 11), 2000L);
                        } else {
                            activity.applyThemeTiles();
                        }
                    }
                    return;
                }
                case 9: {
                    AdLoadHandler eventQueue = (AdLoadHandler) firstArg;
                    LoadedNativeAd ad = (LoadedNativeAd) secondArg;
                    AdImage icon = ad.icon;
                    WeakReference startMenuContainerRef = (WeakReference) thirdArg;
                    WeakReference downloadViewRef = (WeakReference) fourthArg;
                    MainActivity activity = (MainActivity) eventQueue.activity;
                    // Either reference may have been cleared and return null. The container case
                    // is handled below. The overlay is simply skipped.
                    FrameLayout container = (FrameLayout) startMenuContainerRef.get();
                    View overlay = (View) downloadViewRef.get();
                    // The loading flag and load time are updated before the liveness check, so
                    // they change even when the ad ends up destroyed.
                    activity.startMenuAdLoading = false;
                    activity.startMenuAdLoadedAt = System.currentTimeMillis();

                    if (activity.isAlive()) {
                        // The old ad is destroyed before the new one is stored, so only one ad
                        // object is held at a time.
                        LoadedNativeAd previousAd = activity.startMenuAd;
                        if (previousAd != null) {
                            previousAd.destroy();
                            activity.startMenuAd = null;
                        }
                        activity.startMenuAd = ad;

                        // Without a container the ad is still kept as startMenuAd but is not
                        // displayed.
                        if (container != null) {
                            Log.i("StartMenuAd", "Native ad loaded successfully");
                            // Inflated with attachToRoot false. It joins the container only after
                            // removeAllViews clears the previous ad view.
                            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_start_menu, container, false);
                            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));

                            if (nativeAdView.getHeadlineView() != null) {
                                ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
                            }
                            if (nativeAdView.getCallToActionView() != null) {
                                if (ad.getCallToAction() == null) {
                                    // INVISIBLE keeps the button's space. Icon and stars use GONE
                                    // and collapse instead.
                                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                                } else {
                                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                                    ((TextView) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
                                }
                            }
                            if (nativeAdView.getIconView() != null) {
                                if (icon == null) {
                                    nativeAdView.getIconView().setVisibility(View.GONE);
                                } else {
                                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.drawable);
                                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                                }
                            }
                            if (nativeAdView.getStarRatingView() != null) {
                                if (ad.getStarRating() == null) {
                                    nativeAdView.getStarRatingView().setVisibility(View.GONE);
                                } else {
                                    ((RatingBar) nativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                                    nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                                }
                            }

                            // Bound after every asset view is filled and registered.
                            nativeAdView.setNativeAd(ad);
                            container.removeAllViews();
                            container.addView(nativeAdView);
                            container.setVisibility(View.VISIBLE);

                            if (overlay != null) {
                                // Code 19 runs on the overlay's message queue, after the container
                                // has been shown.
                                overlay.post(new ActionRunnable2(activity, overlay, (byte) 19));
                            }
                        } else {
                            Log.e("StartMenuAd", "adContainer FrameLayout not found!");
                        }
                    } else {
                        // An ad that arrives after the activity is gone is destroyed and never
                        // stored.
                        ad.destroy();
                    }
                    return;
                }
                case 10: {
                    List list = (List) firstArg;
                    EventArgs args = (EventArgs) secondArg;
                    Configuration configuration = (Configuration) thirdArg;
                    WorkDatabase workDatabase = (WorkDatabase) fourthArg;
                    // Every scheduler in the list cancels the work spec first. Schedulers.schedule
                    // then runs scheduling again over the same list, with this configuration and
                    // database.
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((Scheduler) it.next()).cancel(args.workSpecId);
                    }
                    Schedulers.schedule(configuration, workDatabase, list);
                    return;
                }
                case 11: {
                    ThemeDetailActivity activity = (ThemeDetailActivity) firstArg;
                    String packageName = (String) secondArg;
                    File tempZipFile = (File) thirdArg;
                    PreviewAdapter callback = (PreviewAdapter) fourthArg;
                    try {
                        // The download goes to a cache file named after the package. tempZipFile
                        // is where the extracted contents go.
                        File tempZipFile2 = new File(activity.getCacheDir(), "preview_icons_" + packageName + ".zip");
                        URL apiUrl = new URL(activity.themeItem.iconPack.previewIconsZip);
                        HttpURLConnection conn = (HttpURLConnection) apiUrl.openConnection();
                        try {
                        // Each timeout is 15000 ms, so connecting and each read can each wait up
                        // to 15 s.
                        conn.setConnectTimeout(15000);
                        conn.setReadTimeout(15000);
                        conn.connect();
                        // Three outcomes reach the UI thread with different codes: a non-200
                        // response uses 9, a failed extraction uses 8, and any exception uses 10.
                        if (conn.getResponseCode() != 200) {
                            activity.runOnUiThread(new ThemeDetailTask(activity, (byte) 9));
                        } else {
                            try (InputStream in = conn.getInputStream();
                                 FileOutputStream fos = new FileOutputStream(tempZipFile2)) {
                                // Copies in 8192-byte chunks until read returns -1. The
                                // try-with-resources closes both streams before extraction reads
                                // the file.
                                byte[] buf = new byte[8192];
                                while (true) {
                                    int len = in.read(buf);
                                    if (len == -1) {
                                        break;
                                    }
                                    fos.write(buf, 0, len);
                                }
                            }
                            boolean success = DatabaseExecutor.extractTheme(tempZipFile2, tempZipFile);
                            // The downloaded zip is deleted once extraction has run, whether or
                            // not it succeeded.
                            tempZipFile2.delete();
                            if (success) {
                                activity.runOnUiThread(new IconPreviewTask(activity, callback, tempZipFile, (byte) 24));
                            } else {
                                activity.runOnUiThread(new ThemeDetailTask(activity, (byte) 8));
                            }
                        }
                        } finally {
                            // The connection is released on every path, including the non-200
                            // response and exceptions.
                            conn.disconnect();
                        }
                    } catch (Exception e) {
                        Log.e("ThemeDetail", "Error downloading preview icons zip", e);
                        activity.runOnUiThread(new ThemeDetailTask(activity, (byte) 10));
                    }
                    return;
                }
                case 12: {
                    Listener2 listener = (Listener2) firstArg;
                    String sessionId = (String) secondArg;
                    Map customKeys = (Map) thirdArg;
                    List sortedKeys = (List) fourthArg;
                    UserMetadataStore userMetadata = (UserMetadataStore) listener.metadataStore;
                    AtomicMarkableReference userIdRef = (AtomicMarkableReference) listener.userIdReference;
                    // The user-data file is written only when a user id is set. Custom keys and
                    // entries below are written either way.
                    if (((String) userIdRef.getReference()) != null) {
                        String userId = (String) userIdRef.getReference();
                        File userDataFile = userMetadata.fileStore.getSessionFile(sessionId, "user-data");
                        BufferedWriter writer2 = null;
                        try {
                            // The file holds a single JSON object with one userId field.
                            JSONObject jsonObject = new AppJsonObject();
                            jsonObject.put("userId", userId);
                            String jsonString = jsonObject.toString();
                            writer2 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userDataFile), UserMetadataStore.CHARSET));
                            writer2.write(jsonString);
                            writer2.flush();
                        } catch (Exception e) {
                            Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                        } finally {
                            // Runs even when opening the stream failed and writer2 is still null.
                            DatabaseExecutor.closeQuietly(writer2, "Failed to close user metadata file.");
                        }
                    }
                    // Empty collections are skipped, so no keys file or entries file is written
                    // for them.
                    if (!customKeys.isEmpty()) {
                        userMetadata.writeKeys(sessionId, customKeys, false);
                    }
                    if (!sortedKeys.isEmpty()) {
                        userMetadata.writeEntries(sessionId, sortedKeys);
                    }
                    return;
                }
                case 13: {
                    WeatherUpdater listener2 = (WeatherUpdater) firstArg;
                    WeatherData storedWeather = (WeatherData) secondArg;
                    String weatherState = (String) thirdArg;
                    Context ctx3 = (Context) fourthArg;
                    // A null state becomes the empty string, so the saved location is never null.
                    if (weatherState == null) {
                        weatherState = "";
                    }
                    storedWeather.location = weatherState;
                    LauncherUtil.saveWeatherData(ctx3, storedWeather);
                    // Locale.US fixes the digits and separators of the timestamp whatever the
                    // device locale is.
                    String updatedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                    SharedPreferences.Editor editor = LauncherUtils.getPrefs(ctx3).edit();
                    editor.putString("weather_date", updatedDate);
                    // apply writes to disk asynchronously, but the in-memory value is visible at
                    // once, so the listener can read it.
                    editor.apply();
                    listener2.onWeatherSaved();
                    return;
                }
                default: {
                    WidgetPickerDialog widgetPickerDialog = (WidgetPickerDialog) firstArg;
                    DesktopItemEntity existingWidget = (DesktopItemEntity) secondArg;
                    WidgetInfo widgetItem = (WidgetInfo) thirdArg;
                    HashSet allWidgets = (HashSet) fourthArg;
                    MainActivity mActivity = widgetPickerDialog.activity;
                    // Nothing happens while the activity is finishing or destroyed.
                    if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                        if (existingWidget != null) {
                            // When the widget is already placed, the message depends on whether it
                            // is a music widget, and no placement follows.
                            int msgId = widgetItem.isMusicWidget ? R.string.music_widget_present : R.string.widget_present;
                            Toast toast = ToastUtils.makeText(mActivity, mActivity.getString(msgId), 1);
                            toast.show();
                            return;
                        }
                        // Code 23 is the callback placeWidget is given for the new widget's id.
                        LaunchTask callback = new LaunchTask(widgetPickerDialog, widgetItem, (byte) 23);
                        mActivity.placeWidget(widgetItem.widgetId, allWidgets, callback);
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    /**
     * The task code comes last. The four arguments must follow the order the matching case in run
     * casts them in.
     */
    public UiTaskRunner(Object first, Object second, Object third, Object fourth, byte taskCode) {
        this.taskId = taskCode;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    /**
     * The unchecked cast to T lets checked throwables escape without being declared or wrapped.
     * Returning RuntimeException lets callers write throw rethrow(t), so the compiler sees the
     * method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
