/*
 * Maps a view's bounds into the coordinate space of an enclosing CoordinatorLayout, taking in each
 * ancestor's position, scroll and transform matrix, then rounds the result to whole pixels.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantRectHelper {

    /**
     * Each thread reuses its own Matrix and RectF, so calls after the first on that thread
     * allocate nothing.
     */
    public static final ThreadLocal<Matrix> MATRIX_CACHE = new ThreadLocal<>();
    public static final ThreadLocal<RectF> RECT_CACHE = new ThreadLocal<>();
    public static void getDescendantRect(CoordinatorLayout parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());

        Matrix matrix = MATRIX_CACHE.get();
        if (matrix == null) {
            matrix = new Matrix();
            MATRIX_CACHE.set(matrix);
        } else {
            matrix.reset();
        }

        applyAncestorTransform(parent, descendant, matrix);

        RectF rectF = RECT_CACHE.get();
        if (rectF == null) {
            rectF = new RectF();
            RECT_CACHE.set(rectF);
        }
        rectF.set(out);
        matrix.mapRect(rectF);

        // Adding 0.5 and then truncating rounds non-negative edges to the nearest pixel, for
        // example 10.6 becomes 11 and 10.4 becomes 10.
        out.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    
    public static void applyAncestorTransform(CoordinatorLayout cl, View view, Matrix m) {
        final ViewParent parent = view.getParent();
        // Recursing before touching m puts the outermost ancestor's transform first; recursion
        // stops at cl, so cl's own position and scroll are not applied.
        if (parent instanceof View && parent != cl) {
            View vp = (View) parent;
            applyAncestorTransform(cl, vp, m);
            m.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }

        // For a direct child at left 20 and top 30 with an identity matrix, m becomes a
        // translation by 20,30, so bounds 0,0,100,50 map to 20,30,120,80.
        m.preTranslate(view.getLeft(), view.getTop());

        if (!view.getMatrix().isIdentity()) {
            m.preConcat(view.getMatrix());
        }
    }
}
