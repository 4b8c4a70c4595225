package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Outline by kind. kind 1: a pill, the view's bounds with ends rounded by half its height. */
public final class VariantOutlineProvider extends ViewOutlineProvider {
    public final byte kind;

    public VariantOutlineProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
    }
}
