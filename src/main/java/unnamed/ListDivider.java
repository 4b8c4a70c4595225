/*
 * Draws a thin divider below each row of a RecyclerView: getItemOffsets reserves height pixels
 * under every child, and onDraw paints a rectangle of that height in the gap, spanning the list's
 * width inside its horizontal padding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A one-pixel line under each row of a list, except the last. */
public final class ListDivider extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final int height;

    public ListDivider(Context context) {
        paint.setColor(0x1F000000);
        // One pixel per density unit, rounded and never below 1: density 2.75 gives 3, and density
        // 0.75 gives 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the attached child count, so the last attached child gets no line
        // even though its gap is reserved.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
