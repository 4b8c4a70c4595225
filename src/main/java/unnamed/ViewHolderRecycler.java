package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Carries what one job needs, picked by kind. Kind 8 reloads one home screen page: activity and
 * owner are the MainActivity, and index, position and page all hold the page number. Kind 10 is
 * the paint of an isolated drawing layer (alpha and colour filter). As a drag helper's callback
 * it paces auto-scrolling while a dragged row is held past the list's edge, and listener is told
 * about swipes.
 */
public final class ViewHolderRecycler {
    public final byte kind;
    public final Object activity;
    public final Object owner;
    public final int index;
    public final int position;
    public final int page;
    public int alpha = 255;
    public Object colorFilter;
    public Object listener;

    public ViewHolderRecycler(MainActivity activity, int page, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.owner = activity;
        this.index = page;
        this.position = page;
        this.page = page;
    }

    public ViewHolderRecycler(byte kind) {
        this.kind = kind;
        this.activity = null;
        this.owner = null;
        this.index = -1;
        this.position = -1;
        this.page = -1;
    }

    /**
     * The distance to scroll in one frame while a dragged view of viewSize pixels sticks out of the
     * list by outOfBounds pixels (negative toward the start). The speed grows with how far the
     * view sticks out and with how long it has been held there, up to 20dp per frame after 2
     * seconds, and is never 0 while outOfBounds is not 0.
     */
    public int interpolateScroll(View list, int viewSize, int outOfBounds, long msSinceStart) {
        int maxScroll = Math.round(20f * list.getResources().getDisplayMetrics().density);
        int direction = (int) Math.signum(outOfBounds);
        float outRatio = Math.min(1f, Math.abs(outOfBounds) / (float) Math.max(1, viewSize));
        float t = outRatio - 1f;
        int capped = (int) (direction * maxScroll * (t * t * t * t * t + 1f));
        float timeRatio = msSinceStart > 2000L ? 1f : msSinceStart / 2000f;
        int value = (int) (capped * timeRatio * timeRatio * timeRatio * timeRatio * timeRatio);
        if (value == 0) {
            return outOfBounds > 0 ? 1 : -1;
        }
        return value;
    }
}
