package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The blur behind open flyouts: while at least one translucent flyout shows, the screen behind it
 * fades to a blurred snapshot (or, from API 31, a cross-window blur) and the desktop views fade
 * out; when the last one goes, it all fades back.
 */
public final class BlurController {

    /** The activity whose screen is snapshotted. */
    public static final class Host {
        public final MainActivity activity;

        public Host(MainActivity activity) {
            this.activity = activity;
        }
    }

    /** Largest cross-window blur radius, in pixels. */
    private static final int WINDOW_BLUR_RADIUS = 60;

    public final MainActivity activity;
    public final Host host;
    public final HashSet activeViews = new HashSet();
    public final HashMap originalAlphas = new HashMap();
    public final ArrayList sourceViews = new ArrayList();
    public final ArrayList overlayViews = new ArrayList();
    public float progress;
    public ValueAnimator animator;
    public BlurredBitmapDrawable blurDrawable;
    public boolean usesWindowBlur;
    public Drawable previousBackground;

    public BlurController(MainActivity activity) {
        this.activity = activity;
        this.host = new Host(activity);
    }

    /** Whether the system can blur behind windows now (API 31 and up, and turned on). */
    public static boolean isWindowBlurAvailable(Activity activity) {
        if (Build.VERSION.SDK_INT < 31) {
            return false;
        }
        WindowManager windowManager = activity.getSystemService(WindowManager.class);
        return windowManager != null && windowManager.isCrossWindowBlurEnabled();
    }

    /**
     * Draws the source views, then the overlay views, at a quarter of the screen size and blurs the
     * result; null when there is nothing to draw or the picture can't be made.
     */
    public static Bitmap renderBlurredSnapshot(Activity activity, List sourceViews, List overlayViews) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() / 4;
        int height = decor.getHeight() / 4;
        if (width <= 0 || height <= 0 || (sourceViews.isEmpty() && overlayViews.isEmpty())) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(0.25f, 0.25f);
            int[] location = new int[2];
            for (List views : new List[]{sourceViews, overlayViews}) {
                for (Object item : views) {
                    View view = (View) item;
                    if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0) {
                        continue;
                    }
                    view.getLocationOnScreen(location);
                    int save = canvas.save();
                    canvas.translate(location[0], location[1]);
                    view.draw(canvas);
                    canvas.restoreToCount(save);
                }
            }
            Bitmap blurred = BlurUtils.blur(bitmap, 12.0f);
            if (blurred != bitmap) {
                bitmap.recycle();
            }
            return blurred;
        } catch (OutOfMemoryError | RuntimeException e) {
            ErrorLog.log("BlurController", e);
            return null;
        }
    }

    /** The views that fade out while the blur shows: the source views and the overlays. */
    public final List<View> getAnimatedViews() {
        List<View> views = new ArrayList<>(this.sourceViews);
        views.addAll(this.overlayViews);
        return views;
    }

    /** A flyout closed or lost its blur: the last one gone fades the blur back out. */
    public final void detach(View view) {
        if (this.activeViews.remove(view) && this.activeViews.isEmpty()) {
            animateTo(0.0f);
        }
    }

    /** Fades the blur to target (1 shown, 0 gone) from where it is now. */
    public final void animateTo(float target) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> apply((Float) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                this.cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (BlurController.this.animator == animation) {
                    BlurController.this.animator = null;
                }
                if (!this.cancelled && target <= 0.0f) {
                    finish();
                }
            }
        });
        this.animator = animator;
        animator.start();
    }

    private void apply(float value) {
        this.progress = value;
        if (this.blurDrawable != null) {
            this.blurDrawable.setAlpha(Math.round(value * 255));
        }
        Window window = this.activity.getWindow();
        if (this.usesWindowBlur && Build.VERSION.SDK_INT >= 31) {
            window.setBackgroundBlurRadius(Math.round(value * WINDOW_BLUR_RADIUS));
        }
        for (Object entry : this.originalAlphas.entrySet()) {
            Map.Entry alpha = (Map.Entry) entry;
            ((View) alpha.getKey()).setAlpha((Float) alpha.getValue() * (1.0f - value));
        }
    }

    /** The blur is gone: the views get their alphas back and the window its background. */
    private void finish() {
        for (Object entry : this.originalAlphas.entrySet()) {
            Map.Entry alpha = (Map.Entry) entry;
            ((View) alpha.getKey()).setAlpha((Float) alpha.getValue());
        }
        this.originalAlphas.clear();
        if (this.blurDrawable != null) {
            this.activity.getWindow().setBackgroundDrawable(this.previousBackground);
            Bitmap bitmap = this.blurDrawable.getBitmap();
            this.blurDrawable = null;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        if (this.usesWindowBlur && Build.VERSION.SDK_INT >= 31) {
            this.activity.getWindow().setBackgroundBlurRadius(0);
        }
        this.usesWindowBlur = false;
        this.previousBackground = null;
        this.sourceViews.clear();
        this.overlayViews.clear();
    }
}
