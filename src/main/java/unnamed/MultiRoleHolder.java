/*
 * Holds three untyped slots whose meaning depends on which method is called, so one class serves
 * as an object pool, a DAO front, a list-store remover, a readiness chain, an extractor selector,
 * a cancel hook, a key builder and an interstitial presenter. Each method casts the slots to the
 * types it expects, so the caller must fill them to match that role through the chosen
 * constructor. A mismatch fails with a ClassCastException at the first cast. The methods share no
 * state beyond the three slots. readWithExtractors writes tertiary and secondary, which
 * getReadPosition and later reads depend on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import desktop.Entity.ViewItem;

import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class MultiRoleHolder extends ObjectPool implements Cancelable, StateListener, Marker, AdPresenter {
    
    /**
     * Both constants hold Long.MIN_VALUE + 1 and differ only in their first argument, 2 versus 3.
     */
    public static final TimeValue TIME_UNSET_HIGH = new TimeValue(2, -9223372036854775807L);
    public static final TimeValue TIME_UNSET_LOW = new TimeValue(3, -9223372036854775807L);
    
    /**
     * The three slots are typed per role by the methods that read them; none is checked before its
     * cast.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Type 10 leaves all slots null. Any other type creates one named worker thread through a
     * single-thread executor and stores it wrapped in primary.
     */
    public MultiRoleHolder(byte type) {
        switch (type) {
            case 10:
                primary = null;
                secondary = null;
                tertiary = null;
                return;
            default:
                ExecutorService service = Executors.newSingleThreadExecutor(
                        runnable -> new Thread(runnable, "ExoPlayer:Loader:ProgressiveMediaPeriod"));
                primary = new ExecutorWrapper(service, (byte) 1);
                return;
        }
    }

    /**
     * The boolean is never read; it only gives this constructor a distinct signature.
     */
    public MultiRoleHolder(Object primary, Object secondary, Object tertiary, boolean ignored) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * The arguments arrive in tertiary, primary, secondary order, unlike the previous constructor.
     */
    public MultiRoleHolder(Object tertiary, Object primary, Object secondary) {
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Links to a parent holder for isReady and records state.value at construction time, so a
     * later change to that value makes this node depend on its parent.
     */
    public MultiRoleHolder(ValueHolder state, MultiRoleHolder parent) {
        this.primary = state;
        this.secondary = parent;
        this.tertiary = state.value;
    }

    public MultiRoleHolder() {
    }

    /**
     * Marks a Poolable object as pooled, passes it to the secondary recycler, then returns the
     * tertiary pool's answer to whether it was accepted.
     */
    @Override
    public boolean release(Object obj) {
        if (obj instanceof Poolable) {
            ((Poolable) obj).getPoolState().inPool = true;
        }
        ((RecyclingPool) secondary).recycle(obj);
        return ((BasePool) tertiary).release(obj);
    }

    /**
     * Takes an object from the tertiary pool; when the pool is empty, the primary factory creates
     * one, logged at VERBOSE level (2). Either way the returned object is marked as out of the
     * pool.
     */
    @Override
    public Object acquire() {
        Object pooled = ((BasePool) tertiary).acquire();
        if (pooled == null) {
            pooled = ((ObjectFactory) primary).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(pooled.getClass()));
            }
        }
        if (pooled instanceof Poolable) {
            ((Poolable) pooled).getPoolState().inPool = false;
        }
        return pooled;
    }

    public ItemHolder getItem() {
        return (ItemHolder) secondary;
    }

    /**
     * A position above 0 builds the item with the icon name from themeDataList at that position
     * and the flag false. A position of 0 or below passes a null icon name and true. Both record
     * the current folder and pager page.
     */
    public void postViewItem(int position) {
        MainActivity mainActivity = (MainActivity) tertiary;
        AppDetail appDetail = (AppDetail) primary;
        ViewItem viewItem;
        if (position > 0) {
            int currentItem = mainActivity.viewPager.getCurrentItem();
            viewItem = new ViewItem(
                    appDetail.userId, appDetail.label, appDetail.rename,
                    "AppIcon", appDetail.pkg, appDetail.activityInfoName,
                    appDetail.isHidden, appDetail.isLocked,
                    0, true, false,
                    mainActivity.folderManager.currentFolder, ((ThemeInfoEntity) mainActivity.themeDataList.get(position)).iconName,
                    appDetail.isCurrentUser, currentItem
            );
        } else {
            int currentItem = mainActivity.viewPager.getCurrentItem();
            viewItem = new ViewItem(
                    appDetail.userId, appDetail.label, appDetail.rename,
                    "AppIcon", appDetail.pkg, appDetail.activityInfoName,
                    appDetail.isHidden, appDetail.isLocked,
                    0, true, true,
                    mainActivity.folderManager.currentFolder, null,
                    appDetail.isCurrentUser, currentItem
            );
        }
        // Handing the item to the UI thread with task code 15 lets this method run on a background
        // thread.
        mainActivity.runOnUiThread(new MultiTaskRunnable((byte) 15, viewItem, secondary, false));
    }

    /**
     * As the task bar DAO: unpins the package from the task bar for the current user or for the
     * work profile.
     */
    public void deleteByPackage(String packageName, boolean isCurrentUser) {
        ((BaseDatabase) primary).performBlocking(false, true, new AppCheckQuery(packageName, isCurrentUser, (byte) 9));
    }

    /**
     * Runs query code 7 on the database thread and blocks until it finishes, as deleteByPackage
     * does with code 9.
     */
    public void updateAppStatus(String packageName, boolean isLocked) {
        ((AppDatabase_Impl) primary).performBlocking(
                false,
                true,
                new AppCheckQuery(packageName, isLocked, (byte) 7));
    }

    /**
     * Removes the tertiary item from the list stored under the secondary key. The list is written
     * back only when items remain; an emptied list is not put again.
     */
    public void removeItem() {
        ListStore wrapper = (ListStore) primary;
        String bufferId = (String) secondary;
        List items = (List) wrapper.get(bufferId);
        if (items != null) {
            items.remove((StoredItem) tertiary);
        }
        if (items != null && !items.isEmpty()) {
            wrapper.put(bufferId, items);
        }
    }

    /**
     * Ignores state changes.
     */
    @Override
    public void onStateChanged(int newState) {
    }

    /**
     * Not ready only when the source's current value is the same object as tertiary and the parent
     * is missing or not ready. For example, a chain A→B whose value matches at both nodes, where B
     * has no parent, makes A not ready. Any value mismatch ends the recursion with true.
     */
    public boolean isReady() {
        ValueSource source = (ValueSource) primary;
        MultiRoleHolder parent = null;
        if (source.getValue() == tertiary) {
            parent = (MultiRoleHolder) secondary;
            if (parent == null || !parent.isReady()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each call wraps a new input at byteOffset and stores it in tertiary, so getReadPosition
     * follows the latest read. An extractor picked on an earlier call is reused, and this call
     * returns without calling init again.
     */
    public void readWithExtractors(DataSource dataSource,
                                   Uri uri,
                                   Map<String, List<String>> responseHeaders,
                                   long byteOffset,
                                   long bytesRemaining,
                                   TrackOutput trackOutput)
            throws IOException {

        DefaultExtractorInput input = new DefaultExtractorInput(dataSource, byteOffset, bytesRemaining);
        tertiary = input;

        Extractor nativeExtractor = (Extractor) this.secondary;
        if (nativeExtractor != null) {
            return;
        }

        Extractor[] extractors = ((DefaultExtractorsFactory) primary).createExtractors(uri, responseHeaders);
        // A factory returning exactly one extractor skips sniffing; with none, the loop finds
        // nothing and the exception below is thrown.
        int maybeMatchedExtractors = extractors.length;
        Checks.checkNonNegative(maybeMatchedExtractors, "expectedSize");
        ListBuilder extractorsProcessedBuilder = new ListBuilder(maybeMatchedExtractors);

        if (maybeMatchedExtractors == 1) {
            nativeExtractor = extractors[0];
            this.secondary = nativeExtractor;
        } else {
            for (Extractor extractor : extractors) {
                try {
                    // Extractors are tried in array order and the first whose sniff succeeds wins.
                    // One that returns false is recorded in the trace, while one that throws
                    // EOFException is skipped without being recorded.
                    if (extractor.sniff(input)) {
                        this.secondary = extractor;
                        break;
                    }
                    extractorsProcessedBuilder.add(extractor.getExtractorClass());
                } catch (EOFException e) {
                    // Fall through to the next extractor.
                } finally {
                    // The check requires that a failed sniff leaves the read position at
                    // byteOffset. Resetting peekPosition lets the next extractor sniff from the
                    // same start.
                    FileInfoDialog.check(this.secondary != null || input.position == byteOffset);
                    input.peekPosition = 0;
                }
            }
            nativeExtractor = (Extractor) this.secondary;

            if (nativeExtractor == null) {
                // The extractors' simple class names, joined with ", ".
                StringBuilder builder = new StringBuilder();
                for (Extractor each : extractors) {
                    builder.append(builder.length() > 0 ? ", " : "").append(each.getExtractorClass().getSimpleName());
                }
                String extractors2 = builder.toString();
                // 58 is the length of the fixed text: 34 characters before the names and 24 after.
                StringBuilder sb = new StringBuilder(extractors2.length() + 58);
                sb.append("None of the available extractors (");
                sb.append(extractors2);
                sb.append(") could read the stream.");
                String message = sb.toString();
                ExtractorTrace extractorsProcessed = extractorsProcessedBuilder.build();
                throw new ExtractorException(message, extractorsProcessed);
            }
        }

        // Runs only when an extractor was chosen during this call.
        nativeExtractor.init(trackOutput);
    }

    /**
     * Only the first call acts: under the token's lock it sets cancelled. With no target it stops
     * there. Otherwise it submits a task to the IO scheduler and schedules, on the main scheduler,
     * a follow-up that receives that Future.
     */
    @Override
    public void cancel() {
        CancelToken event = (CancelToken) tertiary;
        synchronized (event.lock) {
            if(!event.cancelled) {
                event.cancelled = true;
                Target handler = (Target) event.target;
                if (handler == null) {
                    return;
                }
                Source userTask = (Source) primary;
                Holder adsClient = (Holder) secondary;
                Future future = Schedulers.IO.submit(new Task(this, handler, userTask, adsClient, (byte) 7));
                AdRunnable cancelTask = new AdRunnable((byte) 20, adsClient, future, false);
                Scheduler taskContext = Schedulers.MAIN;
                adsClient.value.execute(cancelTask, taskContext);
            }
        }
    }

    /**
     * Returns -1 until readWithExtractors has created an input.
     */
    public long getReadPosition() {
        DefaultExtractorInput input = (DefaultExtractorInput) tertiary;
        return input != null ? input.position : -1L;
    }

    /**
     * Validates before building. Parameters and key material must both be set, the key byte length
     * must equal keySize (16 against 32 bytes fails with "Key size mismatch"), and an id must be
     * present exactly when the parameters require one. Each failure reports and returns null.
     */
    public KeyValue buildKey() {
        KeyParameters parameters = (KeyParameters) primary;
        if (parameters == null) {
            Reporter.error("Cannot build without parameters and/or key material");
            return null;
        }
        KeyMaterial keyMaterial = (KeyMaterial) secondary;
        if (keyMaterial == null) {
            Reporter.error("Cannot build without parameters and/or key material");
            return null;
        }
        if (parameters.keySize != ((KeyBytes) keyMaterial.keyBytes).data.length) {
            Reporter.error("Key size mismatch");
            return null;
        }
        if (parameters.hasIdRequirement() && (Integer) tertiary == null) {
            Reporter.error("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((KeyParameters) primary).hasIdRequirement() && (Integer) tertiary != null) {
            Reporter.error("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        KeyBytes variant;
        Variant variant2 = ((KeyParameters) primary).variant;
        // NO_PREFIX uses the default output prefix. WITH_PREFIX and LEGACY_PREFIX derive it from
        // the id in tertiary. Any other variant fails.
        if (variant2 == Variant.NO_PREFIX) {
            variant = KeyFormats.DEFAULT;
        } else {
            if (variant2 == Variant.WITH_PREFIX) {
                variant = KeyFormats.withId((Integer) tertiary);
            } else {
                if (variant2 != Variant.LEGACY_PREFIX) {
                    Errors.fail("Unknown AesGcmSivParameters.Variant: ".concat(String.valueOf(variant2)));
                    return null;
                }
                variant = KeyFormats.legacyId((Integer) tertiary);
            }
        }
        return new KeyValue((KeyParameters) primary, (KeyMaterial) secondary, variant, (Integer) tertiary);
    }

    /**
     * When the session's count is below the configured threshold, the display is closed instead of
     * shown. Any error from closing or showing is rethrown as AdShowException carrying the
     * original cause.
     */
    @Override
    public void showInterstitial(boolean muteAudio, Context activity, AdListener listener)
            throws AdShowException {

        try {
            AdController controller = (AdController) ((AdHolder) primary).adController;
            controller.setMuted(muteAudio);

            AdDisplay adDisplay;
            int displayed = ((AdConfigData) ((AdSession) tertiary).config).count;
            AdFlags key = AdFlags.interstitialThreshold;
            int threshold = (int) AdConfig.instance.flagReader.read(key);
            if(displayed < threshold){
                adDisplay = controller.display;
                try {
                    adDisplay.close();
                } catch (Throwable k) {
                    throw new AdException(k);
                }
                return;
            }
            adDisplay = controller.display;
            try {
                adDisplay.show(new AdContext(activity));
            } catch (Throwable k) {
                throw new AdException(k);
            }
        } catch (AdException k) {
            int logTag = AdLog.level;
            AdLog.error("Cannot show interstitial.");
            throw new AdShowException(k.getCause());
        }
    }
}
