package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Switches of the ad code: backgroundLoading lets ad loads run on AdExecutors.background. */
public final class AdFeatureFlags {
    public static final AtomicBoolean backgroundLoading = new AtomicBoolean(false);
}
