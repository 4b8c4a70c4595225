/*
 * Holds three untyped slots (entries, loading, extra) whose meaning depends on which constructor
 * ran, and each method casts the slots to the types that constructor stored. The kind byte records
 * the layout, and toString switches on it. In the loader-lookup layout, entries lists registered
 * loader entries, loading is the set of entries currently being built, and extra is the pool
 * handed to a combined loader. Other methods serve other layouts: building an AES-GCM key from
 * parameters, key material and an optional ID, running a database insert, reading config settings,
 * or launching an ad overlay.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.bumptech.glide.Registry;
import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class ModelLoaderRegistry implements OptionsProvider {
    /**
     * Shared result that getLoader returns when the only matching entries were skipped because
     * they were already being built further up the stack.
     */
    public static final EmptyLoader emptyLoader = new EmptyLoader(((byte)2));

    /**
     * Each fixed-layout constructor sets its own value, while the byte constructor stores whatever
     * value it is given.
     */
    public final byte kind;

    public Object entries;
    public Object loading;
    public Object extra;

    public ModelLoaderRegistry(RegistryConfig registryConfig, LoaderOptions loaderOptions, String text) {
        this.kind = ((byte)8);
        entries = registryConfig;
        loading = loaderOptions;
        // A null name falls back to a fixed adapter class name, so extra is never null for this
        // layout.
        if(text == null) {
            text = "com.google.ads.mediation.admob.AdMobAdapter";
        }
        extra = text;
    }

    public ModelLoaderRegistry(ExtraHolder extraHolder, OverlayHolder overlayHolder, LoaderOptions loaderOptions) {
        this.kind = ((byte)9);
        this.entries = overlayHolder;
        this.loading = loaderOptions;
        this.extra = extraHolder;
    }

    /**
     * Only 5 and 10 initialise slots: 5 puts an empty property bag in entries and 10 sets all
     * three to null, while any other value leaves the slots at their default null.
     */
    public ModelLoaderRegistry(byte b) {
        this.kind = b;
        switch(b) {
            case 5: {
                long[] emptyGroup = ScatterTables.emptyGroup;
                this.entries = new PropertyBag();
                return;
            }
            case 10: {
                this.entries = null;
                this.loading = null;
                this.extra = null;
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Both slots point to the same holder, and toString starts its walk at this holder's secondary
     * link, so the holder itself is never printed, only the string prefix in entries and the
     * values chained after it.
     */
    public ModelLoaderRegistry(String s) {
        this.kind = ((byte)7);
        this.loading = new TaggedHolder(((byte)18));
        this.extra = this.loading;
        this.entries = s;
    }

    public ModelLoaderRegistry(AppDatabase_Impl appDatabase_Impl) {
        this.kind = ((byte)0);
        this.entries = appDatabase_Impl;
        this.loading = new InsertAdapter(((byte)8));
        this.extra = new ChangeAdapter(((byte)2));
    }

    /**
     * Loader-lookup layout: entries is the registration list, loading is the set of entries under
     * construction, and extra is the pool passed to MultiLoader.
     */
    public ModelLoaderRegistry(ObjectPool appOrderDao) {
        this.kind = ((byte)1);
        this.entries = new ArrayList();
        this.loading = new HashSet();
        this.extra = appOrderDao;
    }

    public ModelLoaderRegistry(String s, String s1, char[] chars) {
        this.kind = ((byte)4);
        this.entries = s;
        this.loading = s1;
        // Null characters become an empty array; otherwise a copy is kept, so later changes to the
        // caller's array do not reach this object.
        if(chars == null) {
            chars = new char[0];
        }
        else {
            chars = chars.clone();
        }
        this.extra = chars;
    }

    public ModelLoaderRegistry(Context context, LocationManager locationManager) {
        this.kind = ((byte)6);
        this.extra = new Identifier();
        this.entries = context;
        this.loading = locationManager;
    }

    public ModelLoaderRegistry(ExtraSource extraSource, LoadingSource loadingSource, EntrySource entrySource) {
        this.kind = ((byte)3);
        this.extra = extraSource;
        this.loading = loadingSource;
        this.entries = entrySource;
    }

    /**
     * Produces a two-element node array holding a default description and default constraint data,
     * and also keeps both objects in loading and extra.
     */
    public ModelLoaderRegistry(LayoutNode[] layoutNodes) {
        this.kind = ((byte)11);
        LayoutDescription layoutDescription = new LayoutDescription();
        layoutDescription.outerCoodinator = 0;
        layoutDescription.endContainerId = 0;
        layoutDescription.startViewTransitionId = 0;
        layoutDescription.endViewTransitionId = layoutDescription.startViewTransitionData = EmptyValues.EMPTY;
        ConstraintData constraintData = new ConstraintData();
        // Scale defaults to 1 and index to -1, while the sides and biases start unspecified.
        constraintData.ScaleX = 1.0f;
        constraintData.ScaleY = 1.0f;
        SizeSpec sizeSpec = SizeSpec.UNSPECIFIED;
        constraintData.left = sizeSpec;
        constraintData.right = sizeSpec;
        constraintData.vertical_bias = sizeSpec;
        constraintData.horizontal_bias = sizeSpec;
        constraintData.VerticalAlign = constraintData.HorizontalAlign = LayoutNode.NONE;
        constraintData.index = -1;
        LayoutNode[] allNodes = new LayoutNode[2];
        this.entries = allNodes;
        System.arraycopy(layoutNodes, 0, allNodes, 0, 0);
        this.loading = layoutDescription;
        this.extra = constraintData;
        allNodes[0] = layoutDescription;
        allNodes[1] = constraintData;
    }

    /**
     * Builds one loader from each entry whose model and data classes are supertypes of, or equal
     * to, the requested ones. If two entries match, a MultiLoader wraps both. If only one matches,
     * its loader is returned as is. If none match but one was skipped, emptyLoader is returned;
     * otherwise NoModelLoaderAvailableException is thrown.
     */
    public synchronized DataLoader getLoader(Class modelClass, Class dataClass) {
        try {
            ArrayList loaders = new ArrayList();
            boolean skipped = false;
            for(Object object: ((ArrayList)this.entries)) {
                LoaderEntry entry = (LoaderEntry)object;
                // An entry already in the in-progress set is being built by an outer call; it is
                // skipped but remembered, so an otherwise empty result becomes emptyLoader instead
                // of an exception.
                if(((HashSet)this.loading).contains(entry)) {
                    skipped = true;
                }
                else if(entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    // Mark the entry while building it so recursive lookups skip it
                    ((HashSet)this.loading).add(entry);
                    loaders.add(entry.factory.build(this));
                    ((HashSet)this.loading).remove(entry);
                }
            }
            DataLoader loader = loaders.size() <= 1 ? (loaders.size() == 1 ? ((DataLoader)loaders.get(0)) : (skipped ? emptyLoader : null)) : new MultiLoader(loaders, ((ObjectPool)this.extra), ((byte)2));
            if(loader != null) {
                return loader;
            }
            throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
        }
        catch(Throwable throwable) {
            ((HashSet)this.loading).clear();
            // The in-progress set is cleared just above, so any failure, including the no-loader
            // exception, leaves no entry marked and skipped by later lookups.
            throw throwable;
        }
    }

    /**
     * Like getLoader, but it matches on the model class only and returns every built loader in
     * registration order, possibly as an empty list; entries being built are silently left out.
     */
    public synchronized ArrayList getLoaders(Class modelClass) {
        ArrayList loaders;
        try {
            loaders = new ArrayList();
            for(Object object: ((ArrayList)this.entries)) {
                LoaderEntry entry = (LoaderEntry)object;
                if(!((HashSet)this.loading).contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    ((HashSet)this.loading).add(entry);
                    loaders.add(entry.factory.build(this));
                    ((HashSet)this.loading).remove(entry);
                }
            }
        }
        catch(Throwable throwable) {
            ((HashSet)this.loading).clear();
            throw throwable;
        }
        return loaders;
    }

    @Override
    public LoaderOptions getOptions() {
        // Only meaningful for layouts that stored LoaderOptions in loading; other layouts fail the
        // cast unless the slot is null.
        return (LoaderOptions)this.loading;
    }

    /**
     * Distinct data classes from entries whose model class accepts modelClass, in
     * first-registration order; no factory is built, so the in-progress set is not consulted.
     */
    public synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList dataClasses = new ArrayList();
        for(Object object: ((ArrayList)this.entries)) {
            LoaderEntry entry = (LoaderEntry)object;
            if(!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                dataClasses.add(entry.dataClass);
            }
        }
        return dataClasses;
    }

    /**
     * entries must hold the database from the database constructor; the insert task receives this
     * object and the entities, and performBlocking runs it with the flags false and true.
     */
    public void runInTransaction(StartMenuAppEntity... startMenuAppEntities) {
        AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl)(this.entries);
        InsertItemTask insertItemTask = new InsertItemTask(this, startMenuAppEntities, ((byte)23));
        ((BaseDatabase) appDatabase_Impl).performBlocking(false, true, (SuspendFunction) insertItemTask);
    }

    public ConfigSettings getSettings() {
        // Reads through the RegistryConfig given to the constructor that also takes options and a
        // name.
        return ((RegistryConfig)(this.entries)).holder.settings;
    }

    /**
     * Checks run in order: parameters and key material present, key length equal to the
     * parameters' key size, then an ID present exactly when the parameters require one. Each
     * failure reports a message and returns null. The prefix depends on the variant: NO_PREFIX
     * uses the default, while TINK and CRUNCHY derive it from the ID in different formats.
     */
    public GcmKey buildKey() {
        GcmParameters parameters = (GcmParameters)this.entries;
        if(parameters != null) {
            KeyMaterial material = (KeyMaterial)this.loading;
            if(material != null) {
                // Example: parameters with keySize 16 accept only 16 bytes of key material, and 32
                // bytes give "Key size mismatch".
                if(parameters.keySize == ((KeyBytes)material.keyBytes).data.length) {
                    if(parameters.hasIdRequirement() && ((Integer)this.extra) == null) {
                        ErrorReporter.report("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if(!((GcmParameters)this.entries).hasIdRequirement() && ((Integer)this.extra) != null) {
                        ErrorReporter.report("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    Variant variant = ((GcmParameters)this.entries).variant;
                    KeyBytes prefix;
                    if(variant == Variant.NO_PREFIX) {
                        prefix = KeyFormats.DEFAULT;
                    }
                    else if(variant == Variant.TINK) {
                        prefix = KeyFormats.withId(((Integer)this.extra));
                    }
                    else {
                        // A variant other than the three known ones is logged and yields no key.
                        if(variant != Variant.CRUNCHY) {
                            Errors.log("Unknown AesGcmParameters.Variant: " + variant);
                            return null;
                        }
                        prefix = KeyFormats.legacyId(((Integer)this.extra));
                    }
                    return new GcmKey(((GcmParameters)this.entries), ((KeyMaterial)this.loading), prefix, ((Integer)this.extra));
                }
                ErrorReporter.report("Key size mismatch");
                return null;
            }
        }
        ErrorReporter.report("Cannot build without parameters and/or key material");
        return null;
    }

    @Override
    public void showInterstitial(boolean flag, Context context, InterstitialListener interstitialListener) {
        // Launches the overlay stored in the overlay holder with the extra holder's callback; any
        // exception while launching is caught and dropped, so a failure is silent to the caller.
        try {
            OverlayLauncher launcher = AdsServices.instance.overlayLauncher;
            OverlayLauncher.launch(context, (AdOverlayInfoParcel)((OverlayHolder)this.entries).overlayInfo.get(), true, ((ExtraHolder)this.extra).callback);
        }
        catch(Exception ignored) {
        }
    }

    @Override
    public String toString() {
        // Only kind 7 gets a custom form such as name{a, b}; every other layout uses Object's
        // default form.
        switch(this.kind) {
            case 7: {
                StringBuilder builder = new StringBuilder(32);
                builder.append(((String)this.entries));
                builder.append('{');
                String s = "";
                for(TaggedHolder node = (TaggedHolder)((TaggedHolder)this.loading).secondary; node != null; node = (TaggedHolder)node.secondary) {
                    Object value = node.primary;
                    builder.append(s);
                    // An array is wrapped in a one-element array so that deepToString renders its
                    // contents, and the outer brackets are then cut off; for example, int[]{1, 2}
                    // gives "[[1, 2]]", which is appended as "[1, 2]".
                    if(value != null && value.getClass().isArray()) {
                        String s1 = Arrays.deepToString(new Object[]{value});
                        builder.append(s1, 1, s1.length() - 1);
                    }
                    else {
                        builder.append(value);
                    }
                    // The separator is empty before the first value and ", " before each later
                    // one.
                    s = ", ";
                }
                builder.append('}');
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    public static ModelLoaderRegistry sharedInstance;
}
