/*
 * A single class that plays one of many roles, chosen by the type byte and the constructor used,
 * and keeps one delegate object for that role. Constructors build or store the delegate: a
 * HandlerExecutor, seven day names, a main-looper handler, a set or list, a protobuf output stream
 * linked back to this object, a database helper, a buffer pool for HTTP reads, or a disk-cached
 * HTTP client. Most interface methods cast the delegate to the type their role needs, without
 * checking it. Calling a method whose role does not match the stored delegate fails with a
 * ClassCastException. Apart from the static projection, the only state is type and delegate.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.services.FtpServerService;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class MultiRoleWrapper
        implements ThumbnailSource,
        AdComponentViewParentApi,
        DayNameProvider,
        ItemListCallback,
        InstanceProvider,
        ViewItemCallback,
        SessionFactory,
        DataLoaderFactory,
        ComponentFactory,
        RemoteCall,
        FailureListener,
        CompletionCallback,
        DatabaseDriver,
        ResponseCallback,
        ItemProvider,
        ChildBoundsCallback,
        TrashCallback {

    /**
     * Projection for queryThumbnail: only the thumbnail's file path column is read.
     */
    public static final String[] DATA_COLUMNS = {MediaStore.Video.Thumbnails.DATA};

    // Selects which role this instance plays; the delegate's type depends on it.
    public final byte type;

    /**
     * Role-specific target that methods cast without checking, so the constructor that set it
     * decides which methods can be called.
     */
    public final Object delegate;

    /**
     * Each addView overload, like the other view-parent callbacks below, casts the delegate to
     * AdComponentFrameLayout and passes its arguments unchanged to the matching static access
     * method of that class.
     */
    @Override
    public void addView(final View child) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) delegate, child);
    }

    @Override
    public void addView(final View child, final int index) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) delegate, child, index);
    }

    @Override
    public void addView(final View child, final ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) delegate, child, params);
    }

    @Override
    public void addView(final View child, final int width, final int height) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) delegate, child, width, height);
    }

    public MultiRoleWrapper(final Handler handler) {
        // Role 29 holds a HandlerExecutor (its postResponse, a copy of Volley's delivery step that
        // nothing called, is not kept: the app's requests go through Volley itself).
        type = 29;
        delegate = new HandlerExecutor(this, handler);
    }

    /**
     * Day-name role (2). getDayName indexes this array by day number, so it must hold exactly
     * seven names, Monday first.
     */
    public MultiRoleWrapper(final CharSequence[] dayNames) {
        type = 2;
        if (dayNames == null) {
            Errors.throwIllegalArgument("Cannot be null");
            // Reached only if the helper returns; ending the branch this way keeps the final
            // delegate definitely assigned on the path that continues.
            throw null;
        }

        if (dayNames.length == 7) {
            this.delegate = dayNames;
        } else {
            Errors.throwIllegalArgument("Array must contain exactly 7 elements");
            throw null;
        }
    }

    /**
     * Byte-only roles: 7 gets an async handler on the main looper, whose messages are not held
     * back by sync barriers; 12 gets an AdHelper built with 17; 14 gets an empty HashSet; any
     * other value gets an empty LinkedList.
     */
    public MultiRoleWrapper(byte type) {
        this.type = type;

        switch (type) {
            case 7:
                delegate = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
                break;
            case 12:
                delegate = new AdHelper((byte) 17);
                break;
            case 14:
                delegate = new HashSet();
                break;
            default:
                delegate = new LinkedList();
        }
    }

    /**
     * Generic role: stores the object as delegate with no check, so the caller must pair it with
     * the type whose methods expect that class.
     */
    public MultiRoleWrapper(Object object, byte type) {
        this.type = type;
        delegate = object;
    }

    /**
     * Protobuf role (4). output.writer is pointed at this wrapper, so schemas that write nested
     * groups through writeGroup come back to this same object and stream.
     */
    public MultiRoleWrapper(ProtoOutputStream output) {
        super();
        type = 4;
        Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
        this.delegate = output;
        output.writer = this;
    }

    /**
     * Driver role (22): keeps the open helper that openDatabase checks requested names against.
     */
    public MultiRoleWrapper(final OpenHelper configuration) {
        type = 22;
        delegate = configuration;
    }

    /**
     * HTTP role (3): only a fresh BufferPool is kept; performRequest reads response bodies through
     * it and sends requests through HttpStack's static executeRequest.
     */
    public MultiRoleWrapper(final HttpStack factory) {
        type = 3;
        delegate = new BufferPool((byte) 0);
    }

    /**
     * Context roles: 19 builds an HTTP client with a disk cache under the app cache directory; any
     * other type wraps the context in a ContextHelper.
     */
    public MultiRoleWrapper(final Context context, final byte type) {
        this.type = type;

        switch (type) {
            case 19: {
                final StringBuilder sharedBuilder = CacheUtils.SHARED_BUILDER;
                final var directory = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // Default size of 5 MiB, kept when StatFs rejects the directory path with
                // IllegalArgumentException.
                long cacheSize = 0x500000L;
                try {
                    final var statFs = new StatFs(directory.getAbsolutePath());
                    // Two percent of the volume's total bytes, from block count times block size.
                    cacheSize = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
                } catch (final IllegalArgumentException ignored) {
                }
                // Clamped to 5 MiB..50 MiB: a 16 GB volume gives about 320 MB, cut to 50 MiB; a
                // 100 MB volume gives 2 MB, raised to 5 MiB.
                final var max = Math.max(Math.min(cacheSize, 0x3200000L), 0x500000L);
                final var builder = new HttpClientBuilder();
                builder.cache = new DiskCache(directory, max);
                final var client = new HttpClient(builder);
                delegate = client;
                break;
            }
            default: {
                delegate = new ContextHelper(context, (byte) 0);
            }
        }
    }

    /**
     * Failure callback for a theme page load. It clears the loading flag and marks pages after the
     * first for retry. On the first page it closes the progress dialog if it is showing, logging
     * rather than throwing any failure while closing.
     */
    @Override
    public void handleError(RequestError error) {
        ThemeListFragment fragment = (ThemeListFragment) delegate;
        fragment.loading = false;
        int page = fragment.page;
        if (page > 1) {
            fragment.retryNeeded = true;
        }

        if (page == 1) {
            try {
                if (fragment.progressDialog != null && fragment.progressDialog.dialog.isShowing()) {
                    LauncherUtil.dismissDialog(fragment.progressDialog);
                }
            } catch (Exception exception) {
                ErrorLog.logException("ThemeFragment", exception);
            }
        }

        Log.e("LauncherGridActivity", "Error: " + error.getMessage());
    }

    /**
     * Sends the stored request to the remote service as a one-way binder call (code 1, flag 1 is
     * FLAG_ONEWAY), so no reply parcel is passed. The completion source then gets a null result
     * without waiting for the remote side.
     */
    @Override
    public void accept(final Object client, final Object completion) {
        try {
            final var source = (CompletionSource) completion;
            final BinderProxyBase proxy = (RemoteService) ((RemoteClient) client).getService();
            final var request = (RequestParcel) this.delegate;
            final Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            final int initFlag = ParcelHelper.INIT_FLAG;
            // A leading 0 or 1 tells the receiver whether a request parcel follows, so a null
            // request is still sent as a well-formed call.
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }

            try {
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycled in finally so the pooled parcel goes back even when transact throws.
                parcel.recycle();
            }

            source.setResult(null);
        } catch (final Throwable thrown) {
            // Any failure, checked or not, reaches the caller unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void addView(final View child, final int index,
            final ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) delegate, child, index, params);
    }

    @Override
    public void onItemsUpdated(final ArrayList items) {
        switch (type) {
            // Role 15 ignores the passed list and removes the uninstalled app's rows instead.
            case 15: {
                final var task = (AppActionTask) ((LauncherActionTask) delegate).payload;
                task.activity.runInBackground(new AppUninstallTask(task.activity, task.detail, (byte) 1));
                break;
            }
            default: {
                final var mainActivity = ((AppActionTask) delegate).activity;
                // The same list is cleared and then refilled, so anything holding that list sees
                // the new items; the start menu's sections are built again without the unpinned tile.
                mainActivity.appItems.clear();
                mainActivity.appItems.addAll(items);
                mainActivity.reloadApps(false);
                mainActivity.refreshStartMenu();
            }
        }
    }

    @Override
    public void bringChildToFront(final View child) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) delegate, child);
    }

    @Override
    public Object createAppViewModel() {
        // Role 27 builds a LocatorComponent from the locator's parent; any other role expects an
        // ApplicationHolder and wraps its application in an AppComponent.
        switch (type) {
            case 27: {
                final var locator = (ComponentLocator) delegate;
                return new LocatorComponent((ComponentLocator) locator.parent, (byte) 26);
            }
            default: {
                final var holder = (ApplicationHolder) delegate;
                return new AppComponent((Application) holder.application);
            }
        }
    }

    /**
     * Child's decorated left edge moved further left by its left margin. Together with
     * getRightOffset, getParentStart and getRemainingSpace it gives the child's outer bounds and
     * the parent's content area.
     */
    @Override
    public int getLeftOffset(final View view) {
        final var params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) delegate).getDecoratedLeft(view) - params.leftMargin;
    }

    /**
     * Each FTP connection gets its own session, built from the service's settings at the time it
     * connects.
     */
    @Override
    public SessionHandler createFtpSession(final ClientConnection connection) {
        return new FtpSession(((FtpServerService) delegate).prefsBean.settings, connection);
    }

    @Override
    public void onFinished() {
        switch (type) {
            // File-list role (10): a TaskRunnable5 is posted to run on the This PC view after 500
            // ms, while the adapter, if present, leaves selection mode at once. Other roles
            // refresh the main activity's desktop.
            case 10: {
                final var fileListFragment = (FileListFragment) delegate;
                fileListFragment.thisPcView.postDelayed(new TaskRunnable5(this, (byte) 5), 500L);
                final var fileAdapter = fileListFragment.fileAdapter;
                if (fileAdapter != null) {
                    fileAdapter.selectionMode = false;
                }
                return;
            }
            default: {
                final var activity = (MainActivity) delegate;
                final var active = MainActivity.isActive;
                activity.refreshDesktop();
            }
        }
    }

    @Override
    public void openItem(final ViewItem viewItem) {
        // The payload's host must be a MainActivity and its key a String, or the casts fail before
        // the item is added.
        final var target = (ItemTarget) ((LauncherActionTask) delegate).payload;
        LauncherUtils2.addItemInBackground((MainActivity) target.host, (String) target.key, viewItem);
    }

    /**
     * Ignores the index and returns the delegate, so every position maps to the one stored item.
     */
    @Override
    public IndexedItem get(final int index) {
        return (IndexedItem) delegate;
    }

    /**
     * Opens the helper's writable database only when the requested name fits the helper. A helper
     * with no name serves only ":memory:". A named helper accepts the exact name, or one whose
     * part after the last '/' (from StringUtils.substringAfterLast) matches its own.
     */
    @Override
    public DatabaseConnection openDatabase(String name) {
        OpenHelper owner = (OpenHelper) delegate;

        String databaseName = owner.getDatabaseName();
        if (databaseName == null) {
            if (!name.equals(":memory:")) {
                Errors.throwIllegalState("This driver is configured to open an in-memory database but a file-based named '" + name + "' was requested.");
                return null;
            }
        } else if (!databaseName.equals(name) && !StringUtils.substringAfterLast(databaseName, '/').equals(StringUtils.substringAfterLast(name, '/'))) {
            Errors.throwIllegalState("This driver is configured to open a database named '" + owner.getDatabaseName() + "' but '" + name + "' was requested.");
            return null;
        }

        return new HelperConnection(owner.getWritableDatabase());
    }

    public void onException(final Exception exception) {
    }

    /**
     * Builds a new repository on each call, with the first stored argument as data source and the
     * second as object pool.
     */
    @Override
    public Object createInstance() {
        final var args = (ProviderArgs) delegate;
        return new AppRepository((DataSource) args.first, (ObjectPool) args.second);
    }

    @Override
    public int getParentStart() {
        return ((RecyclerView.LayoutManager) delegate).getPaddingLeft();
    }

    /**
     * Looks up a video's thumbnail path, using the URI's last segment as the video id. Kind 1 is
     * MediaStore's MINI_KIND, and the id is bound as a selection argument instead of being joined
     * into the SQL. The resolver may return a null cursor.
     */
    @Override
    public Cursor queryThumbnail(final Uri videoUri) {
        final var videoId = videoUri.getLastPathSegment();
        final var selectionArgs = new String[]{videoId};
        final var resolver = (ContentResolver) delegate;
        return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                DATA_COLUMNS,
                MediaStore.Images.Thumbnails.KIND + " = 1" + " AND " +
                        MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                selectionArgs,
                null);
    }

    /**
     * Without settings the reports stay cached, and an already finished task is returned. With
     * settings the controller prepares reports and the coordinator sends them on the background
     * worker's executor. reportsSent is then completed; trySetResult has no effect if it was
     * already set.
     */
    public com.google.android.gms.tasks.Task sendCachedReports(final Object settings) {
        final var appSettings = (AppSettings) settings;
        final var args = (ReportTaskArgs) delegate;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }
        final var controller = (ReportController) args.controller;
        final ReportFilter filter = ReportController.REPORT_FILTER;
        controller.prepareReports();
        controller.reportCoordinator.sendReports(null, (WorkerExecutor) controller.backgroundWorker.executor);
        controller.reportsSent.trySetResult(null);
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    /**
     * DayOfWeek values run from 1 (Monday) to 7 (Sunday), so subtracting 1 gives indexes 0 to 6;
     * THURSDAY (4) reads element 3.
     */
    @Override
    public CharSequence getDayName(DayOfWeek day) {
        return ((CharSequence[]) delegate)[day.getValue() - 1];
    }

    /**
     * Right edge of the parent's content area: width minus right padding, e.g. 1080 - 16 = 1064.
     */
    @Override
    public int getRemainingSpace() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) delegate;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) delegate);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) delegate);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) delegate, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(final View child, final int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) delegate, child, visibility);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) delegate, hasWindowFocus);
    }

    public boolean isEnabled() {
        return true;
    }

    // Runs the request, retrying according to its retry policy until it succeeds or gives up.
    public HttpResult performRequest(final HttpRequest request) {
        try {
            final String url = request.url;
            final long requestStart = SystemClock.elapsedRealtime();
            while (true) {
                HttpResponse httpResponse = null;
                byte[] responseContents = null;
                IOException failure;
                try {
                    // A stored cache entry becomes conditional headers, so the server can answer
                    // 304 instead of sending the body again.
                    final com.android.volley.Cache.Entry entry = request.cacheEntry;
                    final Map cacheHeaders;
                    if (entry == null) {
                        cacheHeaders = Collections.EMPTY_MAP;
                    } else {
                        final HashMap<String, String> headers = new HashMap<>();
                        final String etag = entry.etag;
                        if (etag != null) {
                            headers.put("If-None-Match", etag);
                        }
                        final long lastModified = entry.lastModified;
                        if (lastModified > 0L) {
                            final Locale locale = Locale.US;
                            // HTTP dates need English day and month names and GMT whatever the
                            // device locale, hence Locale.US and the fixed time zone.
                            final DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            headers.put("If-Modified-Since", format.format(new Date(lastModified)));
                        }
                        cacheHeaders = headers;
                    }
                    httpResponse = HttpStack.executeRequest(request, cacheHeaders);
                    final int statusCode = httpResponse.statusCode;
                    final List responseHeaders = Collections.unmodifiableList(httpResponse.headers);
                    // 304 means the cached copy is still valid, and notModifiedResponse builds the
                    // result from the request and these headers.
                    if (statusCode == 304) {
                        SystemClock.elapsedRealtime();
                        return NetworkUtils.notModifiedResponse(request, responseHeaders);
                    }
                    final InputStream content = httpResponse.content;
                    if (content != null) {
                        // Body bytes are read through the pooled buffers; a response with no body
                        // gets an empty array, never null.
                        responseContents = NetworkUtils.readBytes(content, httpResponse.contentLength, (BufferPool) this.delegate);
                    } else {
                        responseContents = new byte[0];
                    }
                    final long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
                    // requestStart is set before the loop, so slow requests (over 3000 ms, retries
                    // included) are logged even with debug logging off.
                    if (com.android.volley.VolleyLog.DEBUG || requestLifetime > 3000L) {
                        com.android.volley.VolleyLog.v("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                                request, requestLifetime, responseContents != null ? Integer.valueOf(responseContents.length) : "null",
                                statusCode, request.getRetryPolicy().retryCount);
                    }
                    // Non-2xx codes are thrown here so the catch below sees them with the response
                    // and body already set, unlike a failure while sending.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    SystemClock.elapsedRealtime();
                    return new HttpResult(statusCode, responseContents, false, responseHeaders);
                } catch (final IOException e) {
                    failure = e;
                }

                // Decides whether to retry. Timeouts, 401/403 with a body, and failures after the
                // response arrived but before its body was read are retried as socket, auth and
                // network. A bad URL, no response at all, other 4xx codes (ClientFailure) and any
                // other code such as 5xx (RequestFailure) end the call.
                final PairHolder retry;
                if (failure instanceof SocketTimeoutException) {
                    retry = new PairHolder("socket", new RequestFailure(), (byte) 10);
                } else {
                    if (failure instanceof MalformedURLException) {
                        Errors.illegalStateCaused("Bad URL ".concat(url), failure);
                        return null;
                    }
                    if (httpResponse == null) {
                        throw new ConnectionFailure(failure);
                    }
                    final int statusCode = httpResponse.statusCode;
                    com.android.volley.VolleyLog.e("Unexpected response code %d for %s", new Object[]{statusCode, url});
                    if (responseContents != null) {
                        final List responseHeaders = Collections.unmodifiableList(httpResponse.headers);
                        SystemClock.elapsedRealtime();
                        final HttpResult result = new HttpResult(statusCode, responseContents, false, responseHeaders);
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode >= 400 && statusCode <= 499) {
                                throw new ClientFailure(result);
                            }
                            throw new RequestFailure(result);
                        }
                        retry = new PairHolder("auth", new RequestFailure(result), (byte) 10);
                    } else {
                        retry = new PairHolder("network", new RequestFailure(), (byte) 10);
                    }
                }

                final String logPrefix = (String) retry.first;
                final RetryPolicy policy = request.getRetryPolicy();
                final int timeout = request.getRetryPolicy().currentTimeoutMs;
                try {
                    final RequestError error = (RequestError) retry.second;
                    // retryCount goes up and the timeout doubles (the 1.0 multiplier adds the
                    // current value again: 2500, then 5000, then 10000) before the limit check.
                    // With maxRetries 1, the first failure retries and the second gives up.
                    final int attempt = ++policy.retryCount;
                    final int currentTimeout = policy.currentTimeoutMs;
                    policy.currentTimeoutMs = currentTimeout + (int) (currentTimeout * 1.0F);
                    if (attempt > policy.maxRetries) {
                        // The chosen error is thrown and caught just below only to add the give-up
                        // marker before it leaves the loop.
                        throw error;
                    }
                } catch (final RequestError giveUp) {
                    // Both markers show the timeout as read before it was doubled.
                    request.addMarker(new StringBuilder(logPrefix).append("-timeout-giveup [timeout=").append(timeout).append("]").toString());
                    throw giveUp;
                }
                // Falling through here starts another pass of the while loop.
                request.addMarker(new StringBuilder(logPrefix).append("-retry [timeout=").append(timeout).append("]").toString());
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Protobuf group encoding: a start-group tag (wire type 3), the message's fields written by
     * the schema through output.writer, then an end-group tag (wire type 4). For field 5 the two
     * tags are 43 and 44, since 5 << 3 is 40.
     */
    public void writeGroup(final int fieldNumber, final Object value, final ProtoSchema schema) throws IOException {
        final var output = (ProtoOutputStream) delegate;
        final var message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) delegate, params);
    }

    @Override
    public void setMeasuredDimension(final int width, final int height) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) delegate, width, height);
    }

    @Override
    public View getChildAt(int index) {
        final var layoutManager = (RecyclerView.LayoutManager) delegate;
        return layoutManager.getChildAt(index);
    }

    /**
     * Each call wraps the same stored AdHelper in a new AdDataLoader.
     */
    @Override
    public DataLoader createProvider(final ModelLoaderRegistry registry) {
        return new AdDataLoader((AdHelper) delegate);
    }

    /**
     * Decorated right edge pushed out by the right margin, the mirror of getLeftOffset.
     */
    @Override
    public int getRightOffset(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) delegate).getDecoratedRight(view) + layoutParams.rightMargin;
    }

    /**
     * T is inferred as an unchecked type at each call, so a checked Throwable is rethrown without
     * being declared or wrapped. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...) so that nothing needs to follow it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
