/*
 * Listener that asks a view to apply window insets again once the view is attached.
 */
package unnamed;

import android.view.View;

public final class ApplyInsetsOnAttachListener implements View.OnAttachStateChangeListener {
    public final void onViewAttachedToWindow(View view) {
        // The listener removes itself first, so it fires only once for each registration.
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    public final void onViewDetachedFromWindow(View view) {
    }
}
