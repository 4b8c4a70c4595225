package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.protheme.launcher.winx2.launcher.R;

public abstract class WindowInsetsHelper {
    /**
     * Below API 30 the wrapper is also kept as a view tag. A view tagged
     * tag_compat_insets_dispatch keeps its listener. A null listener restores the one under
     * tag_window_insets_animation_callback.
     */
    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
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
    public static WindowInsetsCompat computeInsetsCompat(View v, WindowInsetsCompat insets, Rect relativePadding) {
        WindowInsets wrapped = insets.toWindowInsets();
        if (wrapped != null) {
            return WindowInsetsCompat.toWindowInsetsCompat(v.computeSystemWindowInsets(wrapped, relativePadding), v);
        }
        relativePadding.setEmpty();
        return insets;
    }

    public static void dispatchApplyInsets(WindowInsets insets, View view) {
		View.OnApplyWindowInsetsListener callback =
				(View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);

        if (callback != null) callback.onApplyWindowInsets(view, insets);
    }

    /**
     * Lays view out under transparent system bars: it is padded by the side insets, by the status
     * bar when top is true and by the navigation bar when bottom is true, and color fills its
     * background, so the padded strips behind the bars show that colour.
     */
    public static void applyInsets(View view, int color, boolean top, boolean bottom) {
        if (view == null) return;
        view.setBackgroundColor(color);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(bars.left, top ? bars.top : 0, bars.right, bottom ? bars.bottom : 0);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Opens a screen with a circular reveal of root that grows from (x, y) until it covers the
     * view; root stays hidden until it has been laid out.
     */
    public static void animateReveal(View root, int x, int y) {
        root.setVisibility(View.INVISIBLE);
        root.post(() -> {
            root.setVisibility(View.VISIBLE);
            if (!root.isAttachedToWindow()) return;
            float endRadius = (float) Math.hypot(root.getWidth(), root.getHeight());
            ViewAnimationUtils.createCircularReveal(root, x, y, 0f, endRadius).start();
        });
    }

    /** The size in bytes of the document, or 0 when its provider does not tell it. */
    public static long sizeOf(DocumentInfo info) {
        return ToastUtils.queryLong(info.context, info.uri, DocumentsContract.Document.COLUMN_SIZE, 0L);
    }
}
