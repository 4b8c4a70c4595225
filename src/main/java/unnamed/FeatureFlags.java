package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad feature flags, and the preferences that may override their defaults. */
public final class FeatureFlags {
    public static final FeatureFlag AD_SIZE_TRACKING = new FeatureFlag("gad:ad_size_tracking:enabled", Boolean.FALSE);
    public static final FeatureFlag BACKGROUND_AD_LOAD = new FeatureFlag("gad:background_ad_load:enabled", Boolean.FALSE);
    public static final FeatureFlag CONTEXT_FEATURE_ENABLED = new FeatureFlag("gad:context_feature:enabled", Boolean.FALSE);
    public static final FeatureFlag SCHEDULED_SIGNALS_ENABLED = new FeatureFlag("gad:scheduled_signals:enabled", Boolean.FALSE);
    /** Milliseconds. */
    public static final FeatureFlag SIGNAL_TIMEOUT = new FeatureFlag("gad:signal_timeout_ms", 1000);
    public static final FeatureFlag omidNativeDisplay = new FeatureFlag("gad:omid_native_display:enabled", Boolean.FALSE);
    /** Milliseconds between progress updates of a playing video. */
    public static final FeatureFlag progressInterval = new FeatureFlag("gad:video_progress_interval_ms", 250L);

    /** The preferences that hold flag overrides; null until ensureInitialized runs. */
    public static volatile SharedPreferences overrides;

    private FeatureFlags() {
    }

    /** Opens the flag preferences once. */
    public static void ensureInitialized(Context context) {
        if (overrides == null) {
            overrides = context.getApplicationContext().getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
        }
    }
}
