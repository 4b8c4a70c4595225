package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calroro.w10launcher.activity.IntroActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The slideshow of the intro's customize page: it steps through the five looks, marking the
 * look's card and showing its picture. The pictures (slides) are loaded once in the background;
 * the stepping itself is advanceTask, posted on handler every 1700 ms while active.
 */
public final class SlideshowController {
    /** The picture of each look, in the order of IntroActivity.LOOK_IDS. */
    public static final int[] LOOK_PREVIEWS = {R.drawable.intro_look_default, R.drawable.intro_look_dark, R.drawable.intro_look_clear, R.drawable.intro_look_bubble, R.drawable.intro_look_tinted};

    public final IntroActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable5 advanceTask = new TaskRunnable5(this, (byte) 15);
    /** The customize preview holding the look cards and the picture. */
    public View pager;
    public Drawable[] slides;
    public boolean active;
    public boolean loading;
    public int currentIndex;

    public SlideshowController(IntroActivity activity, View pager) {
        this.activity = activity;
        this.pager = pager;
    }

    /** Marks the card of look index and shows its picture, fading it in when animate is set. */
    public final void showPage(int index, boolean animate) {
        currentIndex = index;
        for (int i = 0; i < IntroActivity.LOOK_IDS.length; i++) {
            View card = pager.findViewById(IntroActivity.LOOK_IDS[i]);
            if (card != null) {
                card.setSelected(i == index);
            }
        }
        ImageView image = pager.findViewById(R.id.preview_cz_image);
        if (image == null || slides == null) {
            return;
        }
        image.setImageDrawable(slides[index]);
        if (animate) {
            image.setAlpha(0f);
            image.animate().alpha(1f).setDuration(300L).start();
        }
    }

    /**
     * Takes the loaded pictures on the main thread, shows the current look and, if the slideshow
     * is still wanted, starts stepping.
     */
    public final void onSlidesLoaded(Drawable[] loaded) {
        slides = loaded;
        loading = false;
        if (pager != null) {
            showPage(currentIndex, false);
        }
        handler.removeCallbacks(advanceTask);
        if (active) {
            handler.postDelayed(advanceTask, 1700L);
        }
    }
}
