package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Intents of the service-based UI flow (HsdpShimActivity).
 */
public final class HsdpIntents {
    private HsdpIntents() {
    }

    /**
     * The intent started when the service-based UI fails: a view of url, limited to packageName
     * when one is given, with each entry of extras added as a string extra.
     */
    public static Intent createFallbackIntent(String url, String packageName, Map<?, ?> extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (url != null) {
            intent.setData(Uri.parse(url));
        }
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (extras != null) {
            for (Map.Entry<?, ?> entry : extras.entrySet()) {
                intent.putExtra(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return intent;
    }
}
