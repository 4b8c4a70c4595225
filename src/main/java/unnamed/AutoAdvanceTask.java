package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Background work of the intro picked by kind. Kind 27 loads the slideshow's pictures off the
 * main thread and hands them to the controller on its handler.
 */
public final class AutoAdvanceTask implements Runnable {
    public final Object target;
    public final byte kind;

    public AutoAdvanceTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                SlideshowController controller = (SlideshowController) this.target;
                Drawable[] slides = new Drawable[SlideshowController.LOOK_PREVIEWS.length];
                for (int i = 0; i < slides.length; i++) {
                    slides[i] = ContextCompat.getDrawable(controller.activity, SlideshowController.LOOK_PREVIEWS[i]);
                }
                controller.handler.post(() -> controller.onSlidesLoaded(slides));
                break;
            }
        }
    }
}
