package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;

/**
 * Insets animation on API 30 and above, backed by the platform's WindowInsetsAnimation.
 */
public final class InsetsAnimationApi30 extends InsetsAnimationImpl {
    public final WindowInsetsAnimation wrapped;

    public InsetsAnimationApi30(WindowInsetsAnimation wrapped) {
        super(wrapped.getTypeMask(), wrapped.getInterpolator(), wrapped.getDurationMillis());
        this.wrapped = wrapped;
    }

    /** Sets callback on view as the platform's insets animation callback (null removes it). */
    public static void setCallback(View view, WindowInsetsAnimationCompat.Callback callback) {
        ViewCompat.setWindowInsetsAnimationCallback(view, callback);
    }
}
