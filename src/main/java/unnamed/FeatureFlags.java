/*
 * Holds the ad feature flag constants, each a storage key with a typed default. Values are read
 * through FeatureFlagHolder.instance.reader, which looks in the overrides preferences.
 * ensureInitialized opens those preferences once from the application context. Until it runs,
 * overrides stays null and every read returns the flag's default. addIfSet reads a string flag and
 * appends its value to a list when that value is not empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad feature flags, and the preferences that may override their defaults. */
public final class FeatureFlags {
    /**
     * Boolean defaults make the reader use getBoolean, so an override only takes effect when
     * stored as a boolean; one stored with another type throws ClassCastException inside the
     * reader and the default false is returned.
     */
    public static final FeatureFlag AD_SIZE_TRACKING = new FeatureFlag("gad:ad_size_tracking:enabled", Boolean.FALSE);
    public static final FeatureFlag BACKGROUND_AD_LOAD = new FeatureFlag("gad:background_ad_load:enabled", Boolean.FALSE);
    public static final FeatureFlag CONTEXT_FEATURE_ENABLED = new FeatureFlag("gad:context_feature:enabled", Boolean.FALSE);
    public static final FeatureFlag SCHEDULED_SIGNALS_ENABLED = new FeatureFlag("gad:scheduled_signals:enabled", Boolean.FALSE);
    /** Milliseconds. */
    public static final FeatureFlag SIGNAL_TIMEOUT = new FeatureFlag("gad:signal_timeout_ms", 1000);
    public static final FeatureFlag omidNativeDisplay = new FeatureFlag("gad:omid_native_display:enabled", Boolean.FALSE);
    /** Milliseconds between progress updates of a playing video. */
    public static final FeatureFlag progressInterval = new FeatureFlag("gad:video_progress_interval_ms", 250L);

    /** Experiment ids of the dynamite module and of the ad request; an empty value means none. */
    public static final FeatureFlag dynamiteExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id", "");
    /**
     * These defaults are empty Strings, so the reader falls through to getString; the numbered
     * keys run from 1 to 21 next to the unnumbered dynamite key.
     */
    public static final FeatureFlag firstExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_1", "");
    public static final FeatureFlag secondExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_2", "");
    public static final FeatureFlag thirdExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_3", "");
    public static final FeatureFlag fourthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_4", "");
    public static final FeatureFlag fifthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_5", "");
    public static final FeatureFlag sixthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_6", "");
    public static final FeatureFlag seventhExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_7", "");
    public static final FeatureFlag eighthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_8", "");
    public static final FeatureFlag ninthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_9", "");
    public static final FeatureFlag tenthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_10", "");
    public static final FeatureFlag eleventhExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_11", "");
    public static final FeatureFlag twelfthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_12", "");
    public static final FeatureFlag thirteenthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_13", "");
    public static final FeatureFlag fourteenthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_14", "");
    public static final FeatureFlag fifteenthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_15", "");
    public static final FeatureFlag sixteenthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_16", "");
    public static final FeatureFlag seventeenthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_17", "");
    public static final FeatureFlag eighteenthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_18", "");
    public static final FeatureFlag nineteenthExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_19", "");
    public static final FeatureFlag twentiethExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_20", "");
    public static final FeatureFlag twentyFirstExperimentFlag = new FeatureFlag("gad:dynamite_module:experiment_id_21", "");
    /**
     * The request's experiment id, read the same way as the dynamite ones and likewise empty
     * unless overridden.
     */
    public static final FeatureFlag experimentFlag = new FeatureFlag("gad:experiment_id", "");

    /** The preferences that hold flag overrides; null until ensureInitialized runs. */
    public static volatile SharedPreferences overrides;

    private FeatureFlags() {
    }

    /** Adds the flag's current value to keys unless it is empty. */
    public static void addIfSet(java.util.List keys, FeatureFlag flag) {
        // The cast needs a flag with a String default, such as the experiment ids; for a flag like
        // AD_SIZE_TRACKING the reader returns a Boolean and the cast throws ClassCastException.
        String value = (String) FeatureFlagHolder.instance.reader.read(flag);
        // TextUtils.isEmpty is true for null and for "", so a flag left at its empty default adds
        // nothing, while an override of "123" adds "123".
        if (!android.text.TextUtils.isEmpty(value)) {
            keys.add(value);
        }
    }

    /** Opens the flag preferences once. */
    public static void ensureInitialized(Context context) {
        // The null check takes no lock, so two concurrent callers may both assign; volatile makes
        // whichever instance is written visible to readers on other threads.
        if (overrides == null) {
            // Going through getApplicationContext lets any Context, such as an Activity, be passed
            // in; MODE_PRIVATE limits the file to the calling app.
            overrides = context.getApplicationContext().getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
        }
    }
}
