/*
 * Outline provider for a ShapeableImageView. When the view's B field is set, it creates A from B
 * if A is still null, rounds the view's u rectangle into a reused Rect, and copies A's outline for
 * those bounds. When B is null, the outline is left untouched.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    public final Rect outlineBounds;

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
        this.outlineBounds = new Rect();
    }

    /** @noinspection NullableProblems*/
    @Override
    public final void getOutline(View v, Outline outline) {
        if (this.view.B != null) {
            // A is created only on the first call that finds it null and is reused on later calls.
            if (this.view.A == null) {
                this.view.A = new OutlineShapeDrawable(this.view.B);
            }

            // round() writes into outlineBounds, which is reused across calls, so no Rect is
            // allocated per outline.
            this.view.u.round(this.outlineBounds);
            this.view.A.setBounds(this.outlineBounds);
            this.view.A.getOutline(outline);
        }
    }
}
