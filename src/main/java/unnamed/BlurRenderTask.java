package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The executor step of AcrylicBlurTask: blurs the sampled wallpaper tile, builds the acrylic
 * background from it and sets it on the view, unless a later task for the same view has started
 * meanwhile (its generation in BlurUtils.counts is then higher).
 */
public final class BlurRenderTask implements Runnable {
    public final Context context;
    public final Bitmap tile;
    public final int width;
    public final int height;
    public final float radius;
    public final int mode;
    public final Integer tint;
    public final View view;
    public final int generation;

    public BlurRenderTask(Context context, Bitmap tile, int width, int height, float radius, int mode, Integer tint, View view, int generation) {
        this.context = context;
        this.tile = tile;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.mode = mode;
        this.tint = tint;
        this.view = view;
        this.generation = generation;
    }

    @Override
    public void run() {
        Bitmap blurred = BlurUtils.blur(tile, 25.0f);
        final Drawable background = BlurUtils.create(context, blurred, width, height, radius, mode, tint);
        view.post(() -> {
            Integer current;
            synchronized (BlurUtils.class) {
                current = (Integer) BlurUtils.counts.get(view);
            }
            if (current != null && current.intValue() == generation) {
                view.setBackground(background);
            }
        });
    }
}
