package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Follow-up work that BackgroundTask2 id 1 posts to a composition host when the layout-bounds
 * debug setting may have changed: kind 2 redraws the host and every view under it; kind 3 first
 * re-reads the setting and redraws only when it changed.
 */
public final class HostViewTask implements Runnable {
    public final TranslationHost host;
    public final byte kind;

    public HostViewTask(TranslationHost host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            boolean before = host.getShowLayoutBounds();
            host.setShowLayoutBounds(IconUtils.isLayoutDebugEnabled());
            if (before == host.getShowLayoutBounds()) {
                return;
            }
        }
        invalidateTree(host);
    }

    private static void invalidateTree(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateTree(group.getChildAt(i));
            }
        }
    }
}
