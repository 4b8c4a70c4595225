package unnamed;

public final class ActivityDelegate extends ComponentBase implements DataStoreOwner {
    public ja dataStore;
    /** Every live delegate, held weakly; the locale sync asks the first one still alive. */
    public static final androidx.collection.ArraySet<java.lang.ref.WeakReference<ActivityDelegate>> activeDelegates = new androidx.collection.ArraySet<>();
    /** App locales asked for below API 33, where the framework keeps none. */
    public static androidx.core.os.LocaleListCompat requestedLocales;
    /** Set once the stored app locales have been checked against the framework. */
    public static volatile boolean frameworkSyncChecked;
    public android.content.Context context;
}
