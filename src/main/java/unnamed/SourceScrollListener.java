package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** Redraws its view when the source that it watches scrolls. kind 0: a LiquidGlassTabBar. */
public final class SourceScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final View view;
    public final byte kind;

    public SourceScrollListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onScrollChanged() {
        view.invalidate();
    }
}
