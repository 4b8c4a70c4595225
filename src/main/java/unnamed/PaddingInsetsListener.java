package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's root view clear of the system bars (and a display cutout) by padding it. The
 * top padding is the bars' top inset plus baseTopPadding (a negative base adds nothing), or 0
 * when applyTopPadding is off; the right inset is applied only when applyRightPadding is on.
 * The insets go on to the children unchanged.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int baseTopPadding;
    public final boolean applyTopPadding;
    public final boolean applyRightPadding;

    public PaddingInsetsListener(int baseTopPadding, boolean applyTopPadding, boolean applyRightPadding) {
        this.baseTopPadding = baseTopPadding;
        this.applyTopPadding = applyTopPadding;
        this.applyRightPadding = applyRightPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        int top = applyTopPadding ? bars.top + Math.max(baseTopPadding, 0) : 0;
        int right = applyRightPadding ? bars.right : 0;
        view.setPadding(bars.left, top, right, bars.bottom);
        return insets;
    }
}
