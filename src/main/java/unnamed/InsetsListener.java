package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.protheme.launcher.winx2.launcher.R;

import java.util.Collections;

/**
 * A window insets listener picked by kind. Kind 1 pads the view clear of the system bars. Kind 2
 * (below API 30) tells an insets animation callback of each change of the view's insets.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final byte kind;

    /** Kind 2: the view whose insets changes are reported, and the callback that hears them. */
    public View view;
    public WindowInsetsAnimationCompat.Callback callback;
    public WindowInsetsCompat lastInsets;

    public InsetsListener(byte kind) {
        this.kind = kind;
    }

    public InsetsListener(View view, WindowInsetsAnimationCompat.Callback callback) {
        this.kind = 2;
        this.view = view;
        this.callback = callback;
    }

    /**
     * Kind 2: the types whose insets differ from the last ones seen run as one animation that ends
     * at once (prepare, start, progress at the new insets, end). The insets then go to the view,
     * unless it has an insets listener of its own that will pass them on.
     */
    private WindowInsets dispatchChange(View view, WindowInsets insets) {
        WindowInsetsCompat target = WindowInsetsCompat.toWindowInsetsCompat(insets, view);
        WindowInsetsCompat last = lastInsets;
        lastInsets = target;
        if (last != null && view.isLaidOut()) {
            int changed = 0;
            // statusBars (1) up to displayCutout (128), one bit per type
            for (int type = 1; type <= WindowInsetsCompat.Type.displayCutout(); type <<= 1) {
                if (!target.getInsets(type).equals(last.getInsets(type))) {
                    changed |= type;
                }
            }
            if (changed != 0) {
                WindowInsetsAnimationCompat animation = new WindowInsetsAnimationCompat(changed, InsetsAnimationBase.DEFAULT_INTERPOLATOR, 0L);
                Insets from = last.getInsets(changed);
                Insets to = target.getInsets(changed);
                callback.onPrepare(animation);
                callback.onStart(animation, new WindowInsetsAnimationCompat.BoundsCompat(Insets.min(from, to), Insets.max(from, to)));
                animation.setFraction(1.0f);
                callback.onProgress(target, Collections.singletonList(animation));
                callback.onEnd(animation);
            }
        }
        return view.getTag(R.id.tag_on_apply_window_listener) != null ? insets : view.onApplyWindowInsets(insets);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        switch (this.kind) {
            case 2:
                return dispatchChange(view, insets);
            default: {
                // The splash content keeps clear of the status and navigation bars (and a display
                // cutout); the insets go on to the children unchanged.
                android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
        }
    }
}
