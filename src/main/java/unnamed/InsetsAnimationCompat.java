package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.core.view.WindowInsetsAnimationCompat;

import com.protheme.launcher.winx2.launcher.R;

public final class InsetsAnimationCompat {

    public InsetsAnimationImpl impl;

    /**
     * Creates an insets animation, using the platform implementation on API 30 and above.
     *
     * @param typeMask the insets types being animated
     * @param interpolator the interpolator of the animation
     * @param durationMillis the duration of the animation in milliseconds
     */
    public InsetsAnimationCompat(int typeMask, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new InsetsAnimationApi30(new WindowInsetsAnimation(typeMask, interpolator, durationMillis));
        } else {
            impl = new InsetsAnimationBase(typeMask, interpolator, durationMillis);
        }
    }

    /**
     * Sets the insets animation callback on the view.
     */
    public static void setCallback(View view, WindowInsetsAnimationCompat.Callback callback) {
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsAnimationApi30.setCallback(view, callback);
        } else {
            PathInterpolator interpolator = InsetsAnimationBase.DEFAULT_INTERPOLATOR;
            InsetsListener proxy = callback != null ? new InsetsListener(view, callback) : null;
            view.setTag(R.id.tag_window_insets_animation_callback, proxy);

            boolean deprecatedDispatch = view.getTag(R.id.tag_compat_insets_dispatch) != null;
            boolean temporaryDispatching = view.getTag(R.id.tag_on_apply_window_listener) != null;

            if (deprecatedDispatch || temporaryDispatching) {
                return;
            }
            view.setOnApplyWindowInsetsListener(proxy);
        }
    }
}
