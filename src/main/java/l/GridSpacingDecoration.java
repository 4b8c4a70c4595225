package l;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns, edges included: every cell is one space from its
 * neighbours and from the sides of the list. A column gets the part of the space that keeps all
 * cells the same width, e.g. with 2 columns and 16 px the left column gets 16/8 and the right
 * 8/16.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    /**
     * @param dimenRes  dimension resource of the space, e.g. R.dimen.medium_margin
     * @param spanCount number of columns of the GridLayoutManager
     */
    public GridSpacingDecoration(Context context, int dimenRes, int spanCount) {
        space = context.getResources().getDimensionPixelSize(dimenRes);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position; it keeps no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top space; later rows are spaced by the bottom of the row
        // above.
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
