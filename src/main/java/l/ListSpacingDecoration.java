package l;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a vertical list: every row gets the space on its left, right and bottom, and
 * the first row also on its top, so rows are one space apart and the list has a border of one
 * space.
 */
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param dimenRes dimension resource of the space, e.g. R.dimen.medium_margin
     */
    public ListSpacingDecoration(Context context, int dimenRes) {
        space = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = position == 0 ? space : 0;
    }
}
