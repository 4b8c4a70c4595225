package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Runs after a page's layout and lets an item's view glide from its old bounds to its new place:
 * kind 0 a widget, whose old bounds are in page pixels; kind 1 an icon, whose old bounds are on
 * screen (where its floating copy was).
 */
public final class RectAnimationRunnable implements Runnable {
    public final HomeScreenView page;
    public final TileItem item;
    public final Rect from;
    public final byte kind;

    public RectAnimationRunnable(HomeScreenView page, TileItem item, Rect from, byte kind) {
        this.page = page;
        this.item = item;
        this.from = from;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeScreenView page = this.page;
        View view = kind == 0 ? page.getWidgetHost().getView(item) : page.viewFor(item);
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0 || from.isEmpty()) {
            return;
        }
        float left = from.left;
        float top = from.top;
        float width = from.width();
        float height = from.height();
        if (kind != 0) {
            // Screen bounds become page bounds.
            int[] location = new int[2];
            page.getLocationOnScreen(location);
            float scale = page.getScaleX() > 0.0F ? page.getScaleX() : 1.0F;
            left = (left - location[0]) / scale;
            top = (top - location[1]) / scale;
            width /= scale;
            height /= scale;
        }
        // Scaling is around the view's center, so the offset is taken between the centers.
        float scaleX = width / view.getWidth();
        float scaleY = height / view.getHeight();
        view.setPivotX(view.getWidth() / 2.0F);
        view.setPivotY(view.getHeight() / 2.0F);
        view.setTranslationX(left + width / 2.0F - (view.getLeft() + view.getWidth() / 2.0F));
        view.setTranslationY(top + height / 2.0F - (view.getTop() + view.getHeight() / 2.0F));
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.animate().translationX(0.0F).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(250L)
                .setInterpolator(AnimUtils.defaultInterpolator).start();
    }
}
