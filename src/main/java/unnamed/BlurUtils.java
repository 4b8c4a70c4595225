package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acrylic backgrounds for menus and folders: a blurred piece of the wallpaper behind a view, a
 * light or dark tint over it and a faint noise texture.
 */
public abstract class BlurUtils {

    /** The noise texture, made once (128 x 128 grey pixels). */
    public static Bitmap cachedBitmap;

    /** Renders the sampled tiles one at a time, off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The latest render generation handed out per view; guarded by BlurUtils.class. */
    public static final WeakHashMap counts = new WeakHashMap();

    /**
     * Gives the view an acrylic background once it is laid out. scale maps screen pixels to
     * pixels of source (the wallpaper bitmap), offsetX and offsetY are the wallpaper's offsets on
     * screen, radiusDp the corner radius, mode 2 dark and any other light. A null source gives
     * the tint alone.
     */
    public static void applyBlur(float scale, float offsetY, float radiusDp, int offsetX, int mode, Bitmap source, View view, Integer tint) {
        if (view == null) {
            return;
        }
        view.post(new AcrylicBlurTask(radiusDp, scale, offsetY, offsetX, mode, source, view, tint));
    }

    /**
     * A width x height background with the given corner radius: the tile (if any) stretched to
     * fill it, then the tint (or the mode's colour), then the noise at low alpha.
     */
    public static Drawable create(Context context, Bitmap tile, int width, int height, float radius, int mode, Integer tint) {
        int base = mode == 2 ? 0xFF202020 : 0xFFF3F3F3;
        if (tile == null || tile.isRecycled() || width <= 0 || height <= 0) {
            GradientDrawable plain = new GradientDrawable();
            plain.setShape(GradientDrawable.RECTANGLE);
            plain.setColor(tint != null ? tint.intValue() : withAlpha(base, 0.96f));
            plain.setCornerRadius(radius);
            return plain;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        RectF bounds = new RectF(0.0f, 0.0f, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap scaled = tile.getWidth() == width && tile.getHeight() == height ? tile : Bitmap.createScaledBitmap(tile, width, height, true);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setShader(null);
        paint.setColor(tint != null ? tint.intValue() : withAlpha(base, mode == 2 ? 0.6f : 0.5f));
        canvas.drawRoundRect(bounds, radius, radius, paint);
        Paint noise = new Paint(Paint.ANTI_ALIAS_FLAG);
        noise.setShader(new BitmapShader(noiseTexture(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        noise.setAlpha(5);
        canvas.drawRoundRect(bounds, radius, radius, noise);
        if (scaled != tile) {
            scaled.recycle();
        }
        return new BitmapDrawable(context.getResources(), out);
    }

    /**
     * A blurred copy of bitmap at the same size, made at a quarter of its size; the bitmap itself
     * when it is missing, recycled, or the radius is not positive, or when blurring fails.
     */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        if (bitmap == null || bitmap.isRecycled() || radius <= 0.0f) {
            return bitmap;
        }
        try {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4), Math.max(1, bitmap.getHeight() / 4), true);
            Bitmap blurred = boxBlur(small, (int) Math.max(1.0f, radius / 4.0f));
            Bitmap result = Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
            if (blurred != result && !blurred.isRecycled()) {
                blurred.recycle();
            }
            if (small != result && small != blurred && !small.isRecycled()) {
                small.recycle();
            }
            return result;
        } catch (OutOfMemoryError | RuntimeException e) {
            Log.e("W11Acrylic", "blur failed: " + e.getMessage());
            return bitmap;
        }
    }

    /** Three passes of a horizontal and vertical box blur of the given radius. */
    private static Bitmap boxBlur(Bitmap source, int radius) {
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] line = new int[Math.max(width, height)];
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < height; y++) {
                System.arraycopy(pixels, y * width, line, 0, width);
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = average(line, x, radius, width);
                }
            }
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    line[y] = pixels[y * width + x];
                }
                for (int y = 0; y < height; y++) {
                    pixels[y * width + x] = average(line, y, radius, height);
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int average(int[] line, int center, int radius, int length) {
        int a = 0, r = 0, g = 0, b = 0, count = 0;
        for (int i = Math.max(0, center - radius); i <= Math.min(length - 1, center + radius); i++) {
            int c = line[i];
            a += c >>> 24;
            r += (c >> 16) & 0xFF;
            g += (c >> 8) & 0xFF;
            b += c & 0xFF;
            count++;
        }
        return Color.argb(a / count, r / count, g / count, b / count);
    }

    private static int withAlpha(int color, float alpha) {
        return (Math.round(alpha * 255.0f) << 24) | (color & 0x00FFFFFF);
    }

    private static Bitmap noiseTexture() {
        synchronized (BlurUtils.class) {
            if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                int[] pixels = new int[128 * 128];
                Random random = new Random(42L);
                for (int i = 0; i < pixels.length; i++) {
                    int v = random.nextInt(256);
                    pixels[i] = Color.argb(255, v, v, v);
                }
                cachedBitmap = Bitmap.createBitmap(pixels, 128, 128, Bitmap.Config.ARGB_8888);
            }
            return cachedBitmap;
        }
    }
}
