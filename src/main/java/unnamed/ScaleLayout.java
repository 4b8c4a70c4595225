/*
 * Scales drawing, measured size and touch input together by the same factor. Measuring and drawing
 * shrink or grow the children's output. Touches are divided back by the factor, so children handle
 * them in their own unscaled space.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Shows its children drawn at scale (1.0 is unscaled), taking the scaled size in its parent.
 * Touches are mapped back to the children's unscaled coordinates.
 */
public class ScaleLayout extends FrameLayout {
    public float scale = 1.0f;

    public ScaleLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured at full size first, then only the reported size is scaled. For
        // example, 200x100 at scale 0.5 reports 100x50.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(Math.round(getMeasuredWidth() * scale), Math.round(getMeasuredHeight() * scale));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Scaling about the origin after save means the transform is undone by restoreToCount, so
        // drawing after the children is unaffected.
        int saveCount = canvas.save();
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Scale 1 needs no mapping. A zero or negative scale is passed through unmapped, since
        // 1/scale would be infinite or flip the coordinates.
        if (scale == 1.0f || scale <= 0f) {
            return super.dispatchTouchEvent(event);
        }
        // A copy is transformed so the caller's event stays unchanged. With scale 0.5, a touch at
        // (50,20) reaches the children at (100,40). The copy is recycled in finally.
        MotionEvent scaled = MotionEvent.obtain(event);
        Matrix matrix = new Matrix();
        matrix.setScale(1f / scale, 1f / scale);
        scaled.transform(matrix);
        try {
            return super.dispatchTouchEvent(scaled);
        } finally {
            scaled.recycle();
        }
    }
}
