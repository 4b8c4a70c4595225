package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.protheme.launcher.winx2.launcher.R;

public abstract class WindowInsetsHelper {
    /**
     * Below API 30 the wrapper is also kept as a view tag. A view tagged
     * tag_compat_insets_dispatch keeps its listener. A null listener restores the one under
     * tag_window_insets_animation_callback.
     */
    public static void setInsetsListener(View view, InsetsCallback listener) {
        InsetsListenerWrapper wrapper = listener != null
                ? new InsetsListenerWrapper(view, listener) : null;

		if (Build.VERSION.SDK_INT < 30)
			view.setTag(R.id.tag_on_apply_window_listener, wrapper);

        if (view.getTag(R.id.tag_compat_insets_dispatch) != null) {
            return;
        }
        if (wrapper != null) {
            view.setOnApplyWindowInsetsListener(wrapper);
        } else {
            view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
        }
    }

    /**
     * Insets with no platform WindowInsets come back unchanged, with the padding rect emptied.
     */
    public static InsetsWrapper computeInsetsCompat(View v, InsetsWrapper insets, Rect relativePadding) {
        WindowInsets wrapped = insets.toWindowInsets();
        if (wrapped != null) {
            return InsetsWrapper.wrap(v, v.computeSystemWindowInsets(wrapped, relativePadding));
        }
        relativePadding.setEmpty();
        return insets;
    }

    public static void dispatchApplyInsets(WindowInsets insets, View view) {
		View.OnApplyWindowInsetsListener callback =
				(View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);

        if (callback != null) callback.onApplyWindowInsets(view, insets);
    }
}
