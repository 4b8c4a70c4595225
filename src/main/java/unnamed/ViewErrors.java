package unnamed;

import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Failures found while binding views, and, as an instance, a window insets listener picked by
 * kind. fail and raise throw like a generated view binding does when a required view is missing;
 * report only logs, so its caller can carry on with a fallback result.
 */
public final class ViewErrors implements OnApplyWindowInsetsListener, View.OnApplyWindowInsetsListener {
    /** Kind 25 pads the view by the system bar insets. */
    public final byte kind;

    public ViewErrors(byte kind) {
        this.kind = kind;
    }

    /** Throws NullPointerException with message; a required view is missing from a layout. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** Same as fail. */
    public static void raise(String message) {
        fail(message);
    }

    /** Logs message as an error and returns. */
    public static void report(String message) {
        Log.e("ViewErrors", message);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            default: {
                // The content keeps clear of the status and navigation bars (and a display
                // cutout), and the insets go on to the children unchanged.
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
        }
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, view);
        return onApplyWindowInsets(view, compat).toWindowInsets();
    }
}
