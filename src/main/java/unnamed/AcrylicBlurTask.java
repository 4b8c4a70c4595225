/*
 * Samples the part of a shared source bitmap that lies behind a view, then gives the view a
 * blurred, tinted background. run() measures the view and converts the blur radius from
 * density-independent units to pixels. It maps the view's screen position into source coordinates
 * by dividing by the downsample factor, then crops that tile. The view at once gets a background
 * from BlurUtils.create with no bitmap. When a tile was cut, a per-view generation in
 * BlurUtils.counts is bumped under a lock on BlurUtils.class, and a BlurRenderTask carrying the
 * tile and that generation goes to BlurUtils.executor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class AcrylicBlurTask implements Runnable {
    public final View view;
    public final float blurRadius;
    public final Bitmap source;
    /**
     * Ratio from screen pixels to source-bitmap pixels; a value of zero or below skips sampling
     * entirely.
     */
    public final float downsample;
    /**
     * Shifts the sample: offsetX is added to the screen X and offsetY is subtracted from the
     * screen Y, both before dividing by downsample.
     */
    public final int offsetX;
    public final float offsetY;
    public final int tintColor;
    /**
     * Passed unchanged, null included, to both BlurUtils.create and BlurRenderTask.
     */
    public final Integer tintOverlay;

    /**
     * Arguments come in a different order from the fields: offsetY precedes offsetX, and both come
     * before tintColor, source and view, so callers must match this order.
     */
    public AcrylicBlurTask(
        float blurRadius,
        float downsample,
        float offsetY,
        int offsetX,
        int tintColor,
        Bitmap source,
        View view,
        Integer tintOverlay
    ) {
        this.view = view;
        this.blurRadius = blurRadius;
        this.source = source;
        this.downsample = downsample;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.tintColor = tintColor;
        this.tintOverlay = tintOverlay;
    }

    @Override
    public final void run() {
        int width = this.view.getWidth();
        int height = this.view.getHeight();
        // A view not yet laid out (zero width or height) gets no background and no render task.
        if (width > 0 && height > 0) {
            Context context = this.view.getContext();
            // Example: blurRadius 10 at density 2.75 gives radiusPx 27.5.
            float radiusPx = blurRadius * context.getResources().getDisplayMetrics().density;
            Bitmap source = this.source;
            Bitmap tile = null;
            int firstGeneration = 1;
            // Leaving this block by break sample means a tile was cut; every other path reaches
            // its end with tile still null.
            sample: {
                if (source != null && !source.isRecycled()) {
                    float downsample = this.downsample;
                    float translationX = 0.0F;
                    if (downsample > 0.0F) {
                        int[] location = new int[2];
                        this.view.getLocationOnScreen(location);
                        View current = this.view;
                        float totalTranslationX = 0.0F;
                        float totalTranslationY = 0.0F;
                        int scaled = 0;
                        // Walks from the view up through each View parent, summing translations
                        // and setting scaled when any level has a scale other than 1 on either
                        // axis; it stops at the first parent that is not a View.
                        while (current != null) {
                            totalTranslationX += current.getTranslationX();
                            totalTranslationY += current.getTranslationY();
                            scaled |= current.getScaleX() == 1.0F && current.getScaleY() == 1.0F ? 0 : 1;
                            if (current.getParent() instanceof View) {
                                current = (View) current.getParent();
                                continue;
                            }
                            current = null;
                        }
                        if (scaled != 0) {
                            // A scaled ancestor distorts the screen location, so rebuild it from layout offsets.
                            View child = this.view;
                            View rootView = child.getRootView();
                            int[] rootLocation = new int[2];
                            rootView.getLocationOnScreen(rootLocation);
                            float rootX = rootLocation[0];
                            float rootY = rootLocation[1];
                            View parent;
                            // Adds each level's layout offset less its parent's scroll, from the
                            // view up to the root; e.g. left 40 under a parent scrolled by 10 adds
                            // 30 to rootX.
                            for (; child != rootView && child.getParent() instanceof View; child = parent) {
                                parent = (View) child.getParent();
                                rootX += (float) (child.getLeft() - parent.getScrollX());
                                rootY += (float) (child.getTop() - parent.getScrollY());
                            }
                            int[] rounded = {Math.round(rootX), Math.round(rootY)};
                            location[0] = rounded[0];
                            location[1] = rounded[1];
                            // Here no translation is removed: translationX stays 0 and the Y total
                            // is zeroed, because the rebuilt position comes from layout offsets,
                            // which exclude translation.
                            totalTranslationY = 0.0F;
                        } else {
                            // Unscaled case: getLocationOnScreen includes the summed translations,
                            // so both totals are subtracted below to get the untranslated
                            // position.
                            translationX = totalTranslationX;
                        }
                        Bitmap sourceBitmap = this.source;
                        float left = location[0] - translationX + offsetX;
                        float scale = this.downsample;
                        // Example: screen position (300, 600), no translation, offsetX 0, offsetY
                        // 100 and downsample 4 give tile origin (75, 125); a 200 by 80 view gives
                        // a 50 by 20 tile. The int casts truncate toward zero.
                        int tileX = (int) (left / scale);
                        int tileY = (int) ((location[1] - totalTranslationY - offsetY) / scale);
                        int tileWidth = Math.max(1, (int) (width / scale));
                        int tileHeight = Math.max(1, (int) (height / this.downsample));
                        Throwable failure;
                        try {
                            // Clamping keeps the crop inside the bitmap, with sides of at least 1:
                            // with a 100-pixel-wide source and tileX 120, clampedX becomes 99 and
                            // the width shrinks to 1.
                            int clampedX = Math.max(0, Math.min(tileX, sourceBitmap.getWidth() - 1));
                            int clampedY = Math.max(0, Math.min(tileY, sourceBitmap.getHeight() - 1));
                            tile = Bitmap.createBitmap(sourceBitmap, clampedX, clampedY,
                                    Math.max(1, Math.min(tileWidth, sourceBitmap.getWidth() - clampedX)),
                                    Math.max(1, Math.min(tileHeight, sourceBitmap.getHeight() - clampedY)));
                            break sample;
                        } catch (IllegalArgumentException e) {
                            failure = e;
                        } catch (OutOfMemoryError e) {
                            failure = e;
                        }
                        Log.e("W11Acrylic", "sampleTile failed: " + failure.getMessage());
                    }
                }
            }
            View view = this.view;
            int tintColor = this.tintColor;
            // Without a tile the view keeps only the bitmap-less background, and no render is
            // queued.
            if (tile == null) {
                view.setBackground(BlurUtils.create(context, null, width, height, radiusPx, tintColor, this.tintOverlay));
                return;
            }
            view.setBackground(BlurUtils.create(context, null, width, height, radiusPx, tintColor, this.tintOverlay));
            View target = this.view;
            int generation;
            // The lock on BlurUtils.class guards the shared WeakHashMap. A view's first request
            // gets generation 1 and each later one gets the stored value plus 1, e.g. 3 after 2.
            synchronized (BlurUtils.class) {
                WeakHashMap counts = BlurUtils.counts;
                Integer previous = (Integer) counts.get(target);
                generation = previous != null ? 1 + previous.intValue() : firstGeneration;
                counts.put(target, generation);
            }
            Executor executor = BlurUtils.executor;
            int color = this.tintColor;
            Integer overlay = this.tintOverlay;
            View renderTarget = this.view;
            // The render task receives the tile, the view size, the pixel radius, both tint
            // values, the view and the generation just stored.
            executor.execute(new BlurRenderTask(context, tile, width, height, radiusPx, color, overlay, renderTarget, generation));
            return;
        }
    }
}
