package unnamed;

import android.view.ViewStructure;
import android.webkit.WebView;

/**
 * Calls of API 28 and up, kept apart so that older devices never load them.
 */
public final class ViewStructureHelper {
    private ViewStructureHelper() {
    }

    public static void setTextLength(ViewStructure viewStructure, int maxLength) {
        viewStructure.setMaxTextLength(maxLength);
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }
}
