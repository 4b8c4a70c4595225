package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts an even margin, read from a dimension resource, around each item of a RecyclerView. */
public final class MarginItemDecoration extends RecyclerView.ItemDecoration {
    public final int margin;

    public MarginItemDecoration(Context context, int marginRes) {
        this.margin = context.getResources().getDimensionPixelSize(marginRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
