/*
 * Holds a kind byte and two untyped slots, primary and secondary, which each constructor fills
 * with the objects for one role; every method then casts the slots to the types its role expects.
 * A method called on a holder built for another role fails with a ClassCastException. The roles
 * are a growable int position table with a span list, a grouped linked map of pooled values kept
 * in recency order, a lazily created wake lock, the persisted installation JSON file, a cached hex
 * digest, request-queue callbacks, ad-mediation callbacks, text-boundary searches and size-based
 * cipher routing. The kind byte also chooses the branch taken in handleLoadedApps and toString.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.firebase.FirebaseApp;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiPurposeHolder implements LogWriterFactory, DuplexStream, ResultSupplier, BoundaryFinder, Cancellable, LauncherCallback, AdMapper, StreamOpener, MediationFailureListener, WebViewLoadListener, RequestCallback, BytesCipher
    {

    /**
     * Fixed at construction; handleLoadedApps and toString branch on it, and the single-byte
     * constructor uses it to decide how to fill the slots.
     */
    public final byte   kind;

    /**
     * Its type depends on the role: for example an int[] position table, the head LinkedEntry of
     * the grouped map, a Context, a HashMap of log writers or the resolved persisted File.
     */
    public Object primary;
    /**
     * The partner of primary: for example the SpanItem list, the key-to-entry HashMap, the
     * WakeLock, the shared PrintStream or the FirebaseApp.
     */
    public Object secondary;


    /**
     * Both slots stay null, which is the starting state the position table expects: ensureCapacity
     * allocates primary on first use, and the span list stays absent.
     */
    public MultiPurposeHolder(
        byte kind,
        boolean flag)
    {
        this.kind = kind;
    }

    /**
     * Stores the pair unchanged, first in primary and second in secondary.
     */
    public MultiPurposeHolder(
        Object first,
        Object second,
        byte kind)
    {
        this.kind = kind;
        primary = first;
        secondary = second;
    }

    /**
     * The writer map starts empty, and secondary stays null until the first getLogWriter call
     * opens the log file; the source argument is not kept.
     */
    public MultiPurposeHolder(
        LoggerSettings source)
    {
        this.kind = 3;
        primary = new HashMap();
    }

    /**
     * Kind 13 builds the digest cache and the pool of digest holders that computeDigest uses. Any
     * other kind gets the grouped-map layout: a head entry with a null key plus an empty
     * key-to-entry map.
     */
    public MultiPurposeHolder(
        byte kind)
    {
        this.kind = kind;

        switch (kind) {
            case 13:
                primary = new BoundedCache(1000L, (byte) 0);
                secondary = ObjectPools.create(10, new PoolFactory((byte) 9));
                return;
            default:
                // removeLast and toString stop walking when they come back to this head, so it
                // works as the sentinel of a circular list.
                primary = new LinkedEntry(null);
                secondary = new HashMap();
        }
    }


    /**
     * The argument order differs from the slots: author goes to secondary and comment goes to
     * primary.
     */
    public MultiPurposeHolder(
        byte kind,
        Object author,
        Object comment,
        boolean a)
    {
        this.kind = kind;
        this.secondary = author;
        this.primary = comment;
    }

    public MultiPurposeHolder(
        SettingsStore source)
    {
        // The settings store goes in secondary, and primary gets an empty map.
        this.kind = 18;
        secondary = source;
        primary = new HashMap();
    }

    public MultiPurposeHolder(
        AppDatabase_Impl appDatabase)
    {
        // getAllEntries runs its query through the database held in primary.
        this.kind = 0;
        primary = appDatabase;
        secondary = new TypeConverter((byte) 13);
    }

    public MultiPurposeHolder(
        FirebaseApp source)
    {
        // primary stays null here; getPersistedFile fills it with the resolved file on first use.
        this.kind = 11;
        this.secondary = source;
    }

    public MultiPurposeHolder(
        StreamCall title)
    {
        // Both halves come from the same connection's streams: the sink half goes in primary,
        // returned by getDelegate, and the source half goes in secondary, returned by getSource.
        this.kind = 4;
        ConnectionHolder videoController;
        primary = new CallSink(title, (videoController = title.connection).streams().sink());
        secondary = new CallSource(title, videoController.streams().source(), -1L, true);
    }


    public MultiPurposeHolder(
        Context context)
    {
        // updateWakeLock takes its Context from primary and creates the lock in secondary on first
        // enable.
        this.kind = 24;
        primary = context;
    }

    /**
     * Removes itemCount slots at positionStart from the position table, where -1 marks an empty
     * slot, and moves the later slots down. Example with length 10 and removeRange(2, 3): endPos
     * is 5, slots 5..9 are copied to 2..6, slots 7..9 become -1, a span at 3 is dropped, a span at
     * 6 becomes 3 and a span at 1 stays.
     */
    public void removeRange(int positionStart, int itemCount)
    {
        // With no table, or a start past its end, there is nothing to shift.
        if (primary == null || positionStart >= ((int[]) this.primary).length) {
            return;
        }
        int endPos = positionStart + itemCount;

        {
            // Grows the table so endPos is a valid index before arraycopy reads from it.
            ensureCapacity(endPos);
        }
        System.arraycopy(
            (int[]) this.primary,
            endPos,
            (int[]) this.primary,
            positionStart,
            (((int[]) this.primary).length - positionStart) - itemCount);
        // The freed tail is reset to -1 so it reads as unassigned, and span positions are then
        // adjusted the same way.
        Arrays.fill((int[]) this.primary, ((int[]) this.primary).length - itemCount, ((int[]) this.primary).length, -1);if (this.secondary != null) {
            // Walks backward so that remove(j) does not skip the element that slides into index j.
            for (int j = ((ArrayList) this.secondary).size() - 1; j >= 0; --j) {
                SpanItem wrapper = (SpanItem) ((ArrayList) this.secondary).get(j);
                if (wrapper.position >= positionStart) {
                    if (wrapper.position < endPos) ((ArrayList) this.secondary).remove(j);
                    else {
                        wrapper.position -= itemCount;
                    }
                }
            }
        }

    }
    /**
     * Keeps the table's capacity but marks every slot unassigned and drops the span list.
     */
    public void reset() {
        if (primary != null) {
            Arrays.fill((int[]) this.primary, -1);
        }
        secondary = null;
    }
    /**
     * Makes lastIndex a valid index. The first allocation has at least 11 slots, max(lastIndex,
     * 10) + 1. After that the length doubles until it is greater than lastIndex: length 11 with
     * lastIndex 30 grows 11, 22, 44, and slots 11..43 are set to -1.
     */
    public void ensureCapacity(int lastIndex)
    {
        if (primary == null) {
            primary = new int[Math.max(lastIndex, 10) + 1];
            Arrays.fill((int[]) this.primary, -1);
        } else if (lastIndex >= ((int[]) this.primary).length) {
            int[] old = (int[]) this.primary;
            int n = old.length;
            while (n <= lastIndex) n *= 2;
            int[] larger = new int[n];
            System.arraycopy(old, 0, larger, 0, old.length);
            primary = larger;
            Arrays.fill(larger, old.length, larger.length, -1);
        }
    }

    /**
     * Appends value to the list for key. A key seen for the first time gets a new entry linked
     * just before the head, which is the tail end of the circular list. A key already present
     * calls offer() on the passed key, and the stored entry keeps its own key.
     */
    public void addValue(PoolKey key, Object value)
    {
        HashMap groupedMap = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) groupedMap.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) this.primary;
            // These four assignments splice the entry between the old tail (head.prev) and the
            // head.
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            groupedMap.put(key, entry);
        } else {
            key.offer();
        }

        if (entry.values == null) {
            entry.values = new ArrayList();
        }

        entry.values.add(value);
    }

    /**
     * Looks up or creates the entry for key and moves it to just after the head. It then pops that
     * key's most recently added value. Because addValue appends new keys at the tail and
     * removeLast scans from the tail, keys requested least recently are the first to be emptied
     * and evicted.
     */
    public Object reuseEntry(PoolKey key)
    {
        HashMap groupedMap = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) groupedMap.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            groupedMap.put(key, entry);
        } else {
            key.offer();
        }

        // Unlinks the entry from its current neighbours before relinking it.
        LinkedEntry previous = entry.prev;
        previous.next = entry.next;
        entry.next.prev = previous;

        // Relinks it between the head and the head's former next entry.
        entry.prev = ((LinkedEntry) this.primary);
        entry.next = (entry).prev.next;

        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList value = entry.values;
        // Values come out last-in, first-out per key; an empty or absent list gives null.
        if (value != null && value.size() > 0) {
            return value.remove(value.size() - 1);
        }
        return null;
    }

    /**
     * Scans from the tail toward the head and returns the first value it can pop. Each empty entry
     * on the way is unlinked, removed from the map, and has offer() called on its key. Example:
     * the tail entry A is empty and the entry before it, B, holds [x, y]; A is evicted and y is
     * returned. Reaching the head returns null.
     */
    public Object removeLast()
    {
        LinkedEntry last = ((LinkedEntry) this.primary).prev;
        do {
            if (last.equals((((LinkedEntry) this.primary)))) return null;
            Object arrayValue = null;
            if ((last).values != null && last.values.size() > 0) {
                arrayValue = last.values.remove(last.values.size() - 1);
            }

            if (arrayValue != null) return arrayValue;

            Object key = last.key;

            LinkedEntry fromHead = last.prev;
            fromHead.next = last.next;
            last.next.prev = fromHead;

            HashMap fromTail = (HashMap) this.secondary;
            fromTail.remove(key);
            ((PoolKey) key).offer();
            // last.prev is still valid after the unlink, because unlinking only rewires the
            // neighbours' pointers.
            last = last.prev;
        } while (true);
    }

    public PendingTask requestUpdate(Activity activity, ConsentRequestParams params)
    {
        // Fails fast on null params before any settings are read.
        Objects.requireNonNull(params);
        Application application = (Application) this.primary;
        DeviceSettings settings = new DeviceSettings(application, (byte) 3);
        // Debug mode applies on emulators and on devices listed as test devices.
        boolean debug = BuildInfo.isEmulator()
            || ((ArrayList) settings.testDeviceIds).contains(DeviceIds.hashedId((Context) settings.context));
        // The request gets this holder, the activity, the debug context and the params; execute
        // starts it and returns the pending task.
        RequestContext requestContext = new RequestContext(debug, settings);
        return ConsentRequest.execute(new ConsentRequest(this, activity, requestContext, params));
    }

    /**
     * Synchronized because the lock is created lazily in secondary and shared by all callers. It
     * is created only when enabled is true, so calls that disable before any enable return without
     * touching anything.
     */
    public synchronized void updateWakeLock(boolean enabled, boolean stayAwake)
    {
        if (enabled && (PowerManager.WakeLock) this.secondary == null) {
            Context context = (Context) this.primary;
            // 0 is PackageManager.PERMISSION_GRANTED; without the permission the method warns and
            // returns, and no lock is created.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                ToastUtils.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                return;
            }
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            if (powerManager == null) {
                ToastUtils.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                return;
            }
            // Type 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running while the
            // screen may turn off.
            PowerManager.WakeLock lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
            this.secondary = lock;
            // With reference counting off, one release undoes any number of earlier acquire calls,
            // so repeated enabling does not need matching releases.
            lock.setReferenceCounted(false);
        }
        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.secondary;
        if (wakeLock == null) {
            return;
        }
        // The lock is held only when both flags are true; every other combination releases it.
        if (enabled && stayAwake) {
            wakeLock.acquire();
            return;
        }
        wakeLock.release();
    }



    /**
     * Does nothing.
     */
    @Override
    public void cancel()
    {
    }

    /**
     * Kind 7 adds the hidden-apps item in the background, but only when fewer than 20 items were
     * loaded. Kind 8 rebuilds the three start-menu sections from the loaded lists. Any other kind
     * hands the items to a DeferredTask of kind 9 that runs on the MainActivity UI thread.
     */
    @Override
    public void handleLoadedApps(
        ArrayList items)
    {
        switch (kind) {
            case 7:
                if (items.size() < 20) {
                    LauncherUtils2.addItemInBackground(
                        ((HiddenAppsLoader) this.secondary)
                            .activity
                            .activityContext,
                        "Hidden Apps",
                        (ViewItem) primary
                    );
                }
                return;
            case 8:

                // In this role secondary pairs the glance list (first) with the SectionLoader
                // (second); primary holds the app list, and items becomes the explore list.
                android.util.Pair popularIntroBriefResponseHandler = (android.util.Pair) this.secondary;
                SectionLoader popularIntroBriefFragmentWeek =
                    (SectionLoader) popularIntroBriefResponseHandler.second;
                // Each activity list is cleared and refilled in place before the adapters are
                // built over it.
                popularIntroBriefFragmentWeek.activity.glanceItems.clear();
                popularIntroBriefFragmentWeek.activity.glanceItems.addAll(
                    (ArrayList)popularIntroBriefResponseHandler.first
                );
                popularIntroBriefFragmentWeek.activity.appItems.clear();
                popularIntroBriefFragmentWeek.activity.appItems.addAll(
                    (ArrayList)this.primary
                );
                popularIntroBriefFragmentWeek.activity.exploreItems.clear();
                popularIntroBriefFragmentWeek.activity.exploreItems.addAll(items);
                popularIntroBriefFragmentWeek.activity.glanceAdapter =
                    new StartMenuSectionAdapter(
                        popularIntroBriefFragmentWeek.activity.activityContext,
                        popularIntroBriefFragmentWeek
                            .activity.getString(R.string.life_at_a_glance),
                        popularIntroBriefFragmentWeek.activity.glanceItems
                    );
                popularIntroBriefFragmentWeek.activity.appsAdapter =
                    new StartMenuSectionAdapter(
                        popularIntroBriefFragmentWeek.activity.activityContext,
                        popularIntroBriefFragmentWeek
                            .activity.getString(R.string.apps),
                        popularIntroBriefFragmentWeek.activity.appItems
                    );
                popularIntroBriefFragmentWeek.activity.exploreAdapter =
                    new StartMenuSectionAdapter(
                        popularIntroBriefFragmentWeek.activity.activityContext,
                        popularIntroBriefFragmentWeek
                            .activity.getString(R.string.play_and_explore),
                        popularIntroBriefFragmentWeek.activity.exploreItems
                    );
                MenuHolder adapter = popularIntroBriefFragmentWeek.activity
                    .sectionedAdapter;
                // Clears the sectioned adapter's sections, headers, positions and count before
                // re-adding, so repeated loads do not stack duplicate sections.
                adapter.sections.clear();
                adapter.sectionHeaders.clear();
                adapter.sectionPositions.clear();
                adapter.itemCount = 0;
                // The sections are added in the order glance, play-and-explore, apps, which is not
                // the order the adapters were built above.
                popularIntroBriefFragmentWeek.activity
                    .sectionedAdapter
                    .addSection(
                        "life_at_a_glance",
                        popularIntroBriefFragmentWeek.activity.glanceAdapter
                    );
                popularIntroBriefFragmentWeek.activity
                    .sectionedAdapter
                    .addSection(
                        "play_and_explore",
                        popularIntroBriefFragmentWeek.activity.exploreAdapter
                    );
                popularIntroBriefFragmentWeek.activity
                    .sectionedAdapter
                    .addSection(
                        "apps",
                        popularIntroBriefFragmentWeek.activity.appsAdapter
                    );
                // Runs after all three sections are added.
                popularIntroBriefFragmentWeek.activity.refreshSections();
                return;

            default:
                ((MainActivity)((ActivityRef)this.secondary).activity)
                    .runOnUiThread(new DeferredTask((byte) 9, this, items, false));
        }
    }

    /**
     * Puts primary as the key and secondary as the value, both cast to String.
     */
    @Override
    public void writeTo(
        Object dataOutput)
    {
        ((KeyValueSink) dataOutput).put((String) primary, (String) secondary);
    }

    @Override
    public okio.Source getSource()
    {
        return (CallSource) this.secondary;
    }

    /**
     * Accepts every candidate.
     */
    @Override
    public boolean accepts(
        Candidate route)
    {
        return true;
    }

    /**
     * Always ready.
     */
    @Override
    public boolean isReady()
    {
        return true;
    }

    /**
     * Exactly 64 bytes still counts as short: a 64-byte input goes to the SmallCipher in primary
     * and a 65-byte input to the LargeCipher in secondary. Both receive the same padding argument.
     */
    @Override
    public byte[] processBytes(
        int padding,
        byte[] bytes
    )
        throws InvalidAlgorithmParameterException,
               InvalidKeyException,
               NoSuchAlgorithmException,
               BadPaddingException,
               IllegalBlockSizeException,
               ShortBufferException {
        // Short inputs go to the first cipher, longer ones to the second.
        return bytes.length <= 64 ? (
            (SmallCipher)
                primary
        ).process(padding, bytes)
               : ((LargeCipher) this.secondary).process(padding, bytes);
    }

    /**
     * Moves forward through boundaries and returns the first one whose character is not
     * whitespace. If the iterator returns -1 or reaches the sequence length, the result is -1.
     * Example: if next yields 2 (a space) and then 4 ('c'), the result is 4.
     */
    @Override
    public int findNextNonSpace(
        int index)
    {
        CharSequence sequence = (CharSequence) primary;
        do {
            if ((index = ((BoundaryIterator) this.secondary).next(index)) == -1
                || index == sequence.length()) return -1;
        } while (Character.isWhitespace(sequence.charAt(index)));
        return index;
    }

    /**
     * Moves backward with previous() and tests the character at each boundary. Unlike
     * findNextNonSpace it can return 0, and it passes the iterator's -1 straight through.
     */
    @Override
    public int findNextNonSpaceIn(
        int index)
    {
        CharSequence sequence = (CharSequence) primary;
        do {
            if ((index = ((BoundaryIterator) this.secondary).previous(index)) == -1) return index;
        } while (Character.isWhitespace(sequence.charAt(index)));
        return index;
    }

    /**
     * Moves backward and tests the character just before each boundary. Boundary 0 has no
     * character before it and gives -1.
     */
    @Override
    public int findPrevNonSpace(
        int index)
    {
        CharSequence sequence = (CharSequence) primary;
        do {
            if ((index = ((BoundaryIterator) this.secondary).previous(index)) == -1
                || index == 0) return -1;
        } while (Character.isWhitespace(sequence.charAt(index - 1)));
        return index;
    }

    /**
     * Moves forward and tests the character just before each boundary, passing the iterator's -1
     * straight through when it runs out.
     */
    @Override
    public int findPrevNonSpaceIn(
        int index)
    {
        CharSequence sequence = (CharSequence) primary;
        do {
            if ((index = ((BoundaryIterator) this.secondary).next(index)) == -1) return index;
        } while (Character.isWhitespace(sequence.charAt(index - 1)));
        return index;
    }

    /**
     * Under the dispatcher's lock it completes the pending request in primary with the response,
     * then starts the next queued request, if any. Other callbacks on the same dispatcher
     * therefore see completion and the next dispatch as one step.
     */
    @Override
    public void enqueue(Object offer)
    {
        RequestDispatcher dispatcher = (RequestDispatcher) this.secondary;
        ResponseMessage message = (ResponseMessage) offer;
        synchronized (dispatcher) {
            ((RequestQueue) dispatcher.queue).complete(message, (PendingRequest) primary);
            PendingRequest poll;
            if ((poll = ((RequestQueue) dispatcher.queue).poll()) != null) dispatcher.dispatch(poll);
        }
    }

    /**
     * The failed request is removed from the queue. When its drainOnFailure flag is set, every
     * queued request is dispatched; otherwise only the next one is, so the queue keeps moving
     * after the failure.
     */
    @Override
    public void onFailure(Throwable t)
    {
        RequestDispatcher dispatcher = (RequestDispatcher) this.secondary;
        synchronized (dispatcher) {
            RequestQueue queue = (RequestQueue) dispatcher.queue;
            PendingRequest request = (PendingRequest) primary;
            queue.remove(request);
            PendingRequest v = ((RequestQueue) dispatcher.queue).poll();

            if (request.drainOnFailure) {
                while (v != null) {
                    dispatcher.dispatch(v);
                    v = ((RequestQueue) dispatcher.queue).poll();
                }
            } else if (v != null) dispatcher.dispatch(v);
        }
    }

    /**
     * Stores the loaded ad in the adapter holder before notifying the listener. A RemoteException
     * from the listener is logged, and a result wrapping the listener is still returned.
     */
    @Override
    public Object wrapResult(Object leaseId) {
        MediationAdListener listener = (MediationAdListener) primary;
        try {
            ((MediationAdapterHolder) this.secondary).loadedAd = (MediationAd) leaseId;
            listener.onAdLoaded();
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }
        return new AdLoadResult(listener);
    }


    @Override
    public DataSink getDelegate()
    {
        return (CallSink) primary;
    }

    @Override
    public DataStream openStream()
    {
        AtomicInteger atomicInteger = StreamStats.openCount;
        // The inner stream comes from the opener in primary; the byte array in secondary is
        // wrapped as an input, with its full length passed to LimitedStream.
        DataStream inner = ((StreamOpener) primary).openStream();
        return new LimitedStream(
            new ByteArrayInput((byte[]) this.secondary),
            (
                (byte[]
            ) this.secondary).length, inner
        );
    }


    @Override
    public com.google.android.gms.tasks.Task apply()
    {
        // Calls the function in primary with secondary as its argument and returns the task it
        // produces.
        return ((ResultFunction) primary).call(this.secondary);
    }


    /**
     * On success it records a trace event if the tracing flag is on, then completes the future
     * with null. On failure it fails the future with an exception that names the error code,
     * description and failing URL.
     */
    @Override
    public void onWebViewLoaded(
        String description,
        int errorCode,
        String failingUrl,
        boolean successful)
    {
        ResultFuture future = (ResultFuture) this.secondary;
        if (successful) {
            if ((Boolean)
                AdConfig.instance.flagReader.read(
                    AdFlags.webViewLoadTracing
                )) EventTracer.record(
                AdsRuntime.instance,
                ((TraceSession) primary),
                "rendering-webview-load-html-end"
            );
            future.complete(null);
        } else {
            future.fail(
                new Exception(
                    ItemTypes.appendTail(
                        new StringBuilder(
                            String.valueOf(errorCode).length() + 55 +
                                String.valueOf(
                                    description
                                ).length() + 15 +
                                String.valueOf(
                                    failingUrl
                                ).length()
                        ).append(
                            "Ad Web View failed to load. Error code: "
                        ).append(errorCode).append(
                            ", Description: "
                        ).append(description),
                        ", Failing URL: ",
                        failingUrl
                    )
                )
            );
        }
    }


    /**
     * Logs the failing adapter's class name with the error details, then notifies the listener in
     * primary through three callbacks in order. A RemoteException from any of them skips the rest
     * and is logged.
     */
    @Override
    public void onMediationFailed(ErrorInfo adError) {
        try {
            String adUnit = ((MediationAdapterHolder) this.secondary).adapter
                .getClass()
                .getCanonicalName();
            int errorCode = adError.code;
            String msg = adError.message;
            String domain = adError.domain;

            AdLog.info(
                new StringBuilder(String.valueOf(adUnit).length() + 41 +
                    String.valueOf(errorCode).length() + 17 +
                    String.valueOf(msg).length() + 16 +
                    String.valueOf(domain).length()).append(
                    adUnit
                ).append(
                    "failed to load mediation ad: ErrorCode = "
                ).append(errorCode).append(
                    ". ErrorMessage = "
                ).append(
                    msg
                ).append(
                    ". ErrorDomain = "
                ).append(domain).toString());

            MediationAdListener listener = (MediationAdListener) primary;
            listener.onAdFailed(adError.toInternalError());
            listener.onAdFailedToLoad(errorCode, msg);
            listener.onAdFailedWithCode(errorCode);
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }

    }

    /**
     * Returns one writer per name, cached in the primary map. The lock ensures that concurrent
     * first calls open the file only once and register only one writer per name.
     */
    @Override
    public LogWriter getLogWriter(String name) {
        try {
            LogWriter writer;
            synchronized (this) {
                writer = (LogWriter) ((HashMap) primary).get(name);
                if (writer == null) {
                    // All writers share one CSV file on external storage, opened lazily.
                    if ((PrintStream) this.secondary == null) {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        File file = new File(externalStorageDirectory, "prim-ftpd-log.csv");
                        // Opened in append mode, so earlier log lines are kept.
                        this.secondary = new PrintStream(new FileOutputStream(file, true));
                    }
                    writer = new CsvLogWriter(name, (PrintStream) this.secondary);
                    ((HashMap) primary).put(name, writer);
                }
            }
            return writer;
        } catch (FileNotFoundException e) {
            // Nothing is stored when opening fails, so the next call for any new name tries to
            // open the file again.
            return NoOpLogWriter.INSTANCE;
        }
    }


    @Override
    public String toString() {
        // Kind 5 prints each entry from the head forward as {key:valueCount}, for example
        // "GroupedLinkedMap( {a:2}, {b:0} )". An empty map prints "GroupedLinkedMap(  )".
        switch (kind) {
            case 5:

                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                boolean found = false;

                for (LinkedEntry current = ((LinkedEntry) primary).next;
                     !current.equals((LinkedEntry) primary);
                     current = current.next) {
                    found = true;
                    sb.append('{').append(current.key).append(':');
                    int valueSize = current.values != null ? current.values.size() : 0;
                    sb.append(valueSize).append("}, ");
                }
                // Removes the trailing ", " left by the last entry; it is skipped when no entry
                // was printed.
                if (found) sb.delete(sb.length() - 2, sb.length());
                return sb.append(" )").toString();
            default:
                return super.toString();
        }
    }

    public List getAllEntries() {
        // Runs a kind-23 DbOpTask through the database in primary with the flags true and false,
        // and casts the result to a List.
        return (List) ((BaseDatabase) this.primary).performBlocking(true, false, new DbOpTask((byte) 23));
    }

    /**
     * Returns the hex digest string for payload, using the BoundedCache in primary as a memo. The
     * cache is locked only around get and put, so the digest itself is computed without holding
     * it, and two threads that miss at once may both compute the same key.
     */
    public String computeDigest(CacheKey payload)
    {
        String key;
        synchronized ((
            (BoundedCache) this.primary
        )) {
            key = (String) ((BoundedCache) this.primary).get(payload);
        }
        if (key == null) {
            // Borrows a digest holder from the pool in secondary; the finally block returns it
            // even if updateDigest or digest throws.
            DigestHolder targetMessageDigest =
                (DigestHolder) ((MultiRoleHolder) this.secondary).acquire();
            try {
                payload.updateDigest(targetMessageDigest.messageDigest);
                byte[] digest = (
                    targetMessageDigest.messageDigest
                ).digest();
                // Hex-encode the digest into the shared character buffer.
                char[] chars = HexChars.digestChars;
                // The character buffer is shared, so it is locked for both filling and copying
                // into the String. Each byte gives two digits, high nibble first: byte 0xAB
                // becomes b = 171, which uses the digits at positions 10 and 11.
                synchronized (chars) {
                    for (int i = 0; i < digest.length; i++) {
                        int b = digest[i] & 255;
                        char[] hexChars = HexChars.hexDigits;
                        chars[i * 2] = hexChars[b >>> 4];
                        chars[(i * 2) + 1] = hexChars[b & 15];
                    }
                    key = new String(chars);
                }
            } finally {
                ((MultiRoleHolder) this.secondary).release(
                    targetMessageDigest
                );
            }
        }
        // Runs on a hit as well as a miss, so every call stores the key again.
        synchronized ((
            (BoundedCache) this.primary
        )) {
            ((BoundedCache) this.primary).put(payload, key);
        }
        return key;
    }

    /**
     * Resolves the installation file once with double-checked locking: the unlocked check skips
     * the lock after the first resolution, and the locked check stops two threads from resolving
     * it twice. The name is "PersistedInstallation." plus the app's persistence key plus ".json",
     * placed in the no-backup directory.
     */
    public File getPersistedFile()
    {
        if ((File) primary == null) {
            synchronized (
                (
                    this
                )
            ) {
                if (
                    (
                        (
                            File
                        ) primary
                    ) == null
                ) {
                    String iid = "PersistedInstallation." +
                        (
                            (
                                FirebaseApp
                            ) secondary
                        ).getPersistenceKey() +
                        ".json";

                    FirebaseApp persistedInstallation =
                        (FirebaseApp) this.secondary;
                    File nonbackupFile = new File(
                        persistedInstallation.getApplicationContext().getNoBackupFilesDir(),
                        iid
                    );
                    // Set before any file is checked, so later calls return this path even if the
                    // file does not exist yet.
                    primary = nonbackupFile;

                    if (
                        ((File) primary).exists()
                    )
                        return (File) primary;
                    // Move a file left in the backed-up files directory.
                    persistedInstallation =
                        (FirebaseApp) this.secondary;
                    File previous = new File(
                        persistedInstallation.getApplicationContext().getFilesDir(),
                        iid
                    );
                    // A file left in the ordinary files directory is moved into the no-backup
                    // directory. If no such file exists, the no-backup path is returned as it is.
                    if (
                        previous.exists() &&
                            !previous.renameTo(
                                (File) primary
                            )
                    ) {
                        Log.e(
                            "PersistedInstallation",
                            "Unable to move the file from back up to non back up directory",
                            new IOException(
                                "Unable to move the file from back up to non back up directory"
                            )
                        );
                        // If the move fails, this call returns the old location, while primary
                        // still holds the no-backup path for later calls.
                        return previous;
                    }
                }
            }
        }
        return (File) primary;
    }

    /**
     * Reads the whole persisted file in 16 KB chunks and parses it as JSON. A missing file, read
     * error or bad JSON becomes an empty object, so every field falls back to its default: null
     * strings, status index 0 and times of 0.
     */
    public InstallationEntry readPersistedInstallation() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject jsonObject;
        try (FileInputStream fis =
                 new FileInputStream(getPersistedFile())) {
            while (true) {
                int available = fis.read(
                    buffer,
                    0,
                    buffer.length
                );
                if (available < 0) {
                    break;
                }
                baos.write(buffer, 0, available);
            }
            jsonObject = new JSONObject(baos.toString());
        } catch (IOException | JSONException e) {
            jsonObject = new JSONObject();
        }

        String fid = jsonObject.optString("Fid", null);
        int statusIndex = jsonObject.optInt("Status", 0);
        String authToken = jsonObject.optString("AuthToken", null);
        String refreshToken = jsonObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jsonObject.optLong("ExpiresInSecs", 0L);
        String fisError = jsonObject.optString("FisError", null);
        // Bit 1: expiresInSecs set, bit 2: tokenCreationEpochInSecs set.
        byte setFlags = (byte) ((byte) (0 | 2) | 1);
        // The stored ordinal is mapped through a five-value table; a result of 0 counts as no
        // registration status and fails the null check.
        int status = ItemTypes.enumValues(5)[statusIndex];
        if (status == 0) {
            NullChecks.fail("Null registrationStatus");
            return null;
        }
        // Both flag bits are set unconditionally here, giving 3, so a nonzero status always builds
        // the entry, with absent numbers as 0.
        byte builtFlags = (byte) ((byte) (setFlags | 2) | 1);
        if (builtFlags == 3 && status != 0) {
            return new InstallationEntry(
                fid,
                status,
                authToken,
                refreshToken,
                expiresInSecs,
                tokenCreationEpochInSecs,
                fisError
            );
        }
        // Collects the names of the missing properties, each with a leading space, for the failure
        // message.
        StringBuilder missing = new StringBuilder();
        if (status == 0) {
            missing.append(" registrationStatus");
        }
        if ((builtFlags & 1) == 0) {
            missing.append(" expiresInSecs");
        }
        if ((builtFlags & 2) == 0) {
            missing.append(" tokenCreationEpochInSecs");
        }
        StateChecks.fail(ItemTypes.concat("Missing required properties:", missing));
        return null;
    }

    /**
     * Writes the same keys that readPersistedInstallation reads, with Status stored as an ordinal
     * so the reader can map it back by index. The JSON goes to a temp file in the files directory,
     * and only after it is fully written is that file renamed onto the persisted path. JSON
     * errors, IO errors and a failed rename are all caught here, so the caller gets no signal.
     */
    public void writePersistedInstallation(
        InstallationEntry installationEntry)
    {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(
                "Fid",
                (installationEntry).fid
            );
            jsonObject.put(
                "Status",
                ItemTypes.ordinal(
                    (installationEntry).status
                )
            );
            jsonObject.put(
                "AuthToken",
                (installationEntry).authToken
            );
            jsonObject.put(
                "RefreshToken",
                (installationEntry).refreshToken
            );
            jsonObject.put(
                "TokenCreationEpochInSecs",
                (installationEntry).tokenCreationEpochInSecs
            );
            jsonObject.put(
                "ExpiresInSecs",
                (installationEntry).expiresInSecs
            );
            jsonObject.put(
                "FisError",
                (installationEntry).fisError
            );
            FirebaseApp appInstance = (FirebaseApp) this.secondary;
            File tempFile = File.createTempFile(
                "PersistedInstallation",
                "tmp",
                appInstance.getApplicationContext().getFilesDir()
            );
            try (FileOutputStream outputStream =
                new FileOutputStream(tempFile)) {
                // Encoded as UTF-8 bytes.
                outputStream.write(jsonObject.toString().getBytes("UTF-8"));
            }
            if (tempFile.renameTo(getPersistedFile()))
                return;
            throw new IOException(
                "unable to rename the tmpfile to PersistedInstallation"
            );
        } catch (JSONException | IOException item) {
        }
    }

    /**
     * Opens insertionLength unassigned slots at start and moves later slots up. Example with
     * length 10 and insertGap(3, 2): slots 3..7 move to 5..9, slots 3 and 4 become -1, the old
     * values in slots 8 and 9 fall off the end, and a span at 3 moves to 5 while one at 2 stays.
     */
    public void insertGap(
        int start,
        int insertionLength)
    {
        // With no table, or a start past its end, nothing is shifted.
        if (primary != null && start < ((int[]) this.primary).length) {
            // Grows the table when start + insertionLength would not be a valid index.
            ensureCapacity(start + insertionLength);
            System.arraycopy(
                (int[]) this.primary,
                start,
                (int[]) this.primary,
                (start + insertionLength),
                (((int[]) this.primary).length - start) - insertionLength);

            Arrays.fill((int[]) this.primary, start, start + insertionLength, -1);if (this.secondary != null) {
                for (int j = ((ArrayList) this.secondary).size() - 1; j >= 0; --j) {
                    SpanItem wrapper = (SpanItem) ((ArrayList) this.secondary).get(j);
                    // Spans at or after the insertion point move up by the gap size; spans before
                    // it keep their position.
                    if (wrapper.position >= start) wrapper.position += insertionLength;
                }
            }
        }
    }
    }
