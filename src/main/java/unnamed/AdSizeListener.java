/*
 * Keeps the latest ad width and height from size events while AD_SIZE_TRACKING is on, and ignores
 * other events.
 */
package unnamed;

public final class AdSizeListener implements AdSizeObserver {
    public int adWidth = 0;
    public int adHeight = 0;

    @Override
    public final synchronized void onAdSizeUpdate(AdSizeEvent adSzEvent) {
        if ((Boolean)FeatureFlagHolder.instance.reader.read(FeatureFlags.AD_SIZE_TRACKING)) {
            // A null response or payload throws NullPointerException, which is swallowed and
            // leaves the previous size as it was.
            try {
                AdSizeData sz = (AdSizeData)adSzEvent.response.payload;
                int width = sz.width;
                adWidth = width;
                int height = sz.height;
                adHeight = height;
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public final void onAdEventIgnored(AdEvent event) {
    }
}
