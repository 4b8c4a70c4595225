package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.LruCache;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Colours of the icon theme (ThemeInfo) and theming of icon bitmaps with them.
 */
public final class ColorUtil {
    /** Bitmaps that are already themed, so they are not themed a second time. */
    public static final Map bitmapFlags = new WeakHashMap<>();
    /** The alpha mask of a themed bitmap, for themes that keep it (the dark modes). */
    public static final Map bitmapAlphas = new WeakHashMap<>();
    /**
     * Whether icons without a monochrome layer are themed too, by recolouring the whole icon (the
     * older way); false leaves them as the app draws them.
     */
    public static boolean legacy = true;

    /** The colour long of an sRGB ARGB colour: the int in the high 32 bits, colour space 0 below. */
    public static long toColorLong(int argb) {
        return ((long) argb & 0xffffffffL) << 32;
    }

    /** The ARGB int of a colour long; one in another colour space than sRGB is converted first. */
    public static int toArgb(long color) {
        if ((color & 0x3fL) == 0) {
            return (int) (color >>> 32);
        }
        return android.graphics.Color.toArgb(color);
    }
    /** Whether monochrome layers are left unused, so every icon is themed by recolouring. */
    public static boolean noMono;
    /** Themed monochrome icons by app, size and theme; dropped when legacy or noMono change. */
    public static final LruCache<String, Bitmap> cache = new LruCache<>(128);

    private ColorUtil() {
    }

    /**
     * The theme's main colour: the theme hue at its intensity, darker on a dark base. A custom
     * colour theme uses the colour of its buttons (brightness 0.62).
     */
    public static int getPrimaryColor(ThemeInfo themeInfo) {
        if (themeInfo.isCustomColor) {
            return Color.HSVToColor(new float[]{themeInfo.hue, themeInfo.saturation * 0.6F + 0.3F, 0.62F});
        }
        return Color.HSVToColor(new float[]{themeInfo.hue, themeInfo.saturation, themeInfo.darkTint ? 0.45F : 0.85F});
    }

    /** The theme's second colour: the hue turned by 30 degrees and a step darker than the primary. */
    public static int getSecondaryColor(ThemeInfo themeInfo) {
        float hue = (themeInfo.hue + 30.0F) % 360.0F;
        if (themeInfo.isCustomColor) {
            return Color.HSVToColor(new float[]{hue, themeInfo.saturation * 0.6F + 0.3F, 0.5F});
        }
        return Color.HSVToColor(new float[]{hue, themeInfo.saturation, themeInfo.darkTint ? 0.3F : 0.7F});
    }

    /**
     * Colour of text on a tile in the theme's colours on a light base (the blend of the primary
     * and secondary colours): white, or a deep shade of the theme hue where that reads better.
     */
    public static int getTintTextColor(ThemeInfo themeInfo) {
        int tile = TintHelper.blendColors(getPrimaryColor(themeInfo), getSecondaryColor(themeInfo));
        int dark = Color.HSVToColor(new float[]{themeInfo.hue, themeInfo.saturation * 0.6F + 0.2F, 0.15F});
        return MathUtils.contrastRatio(Color.WHITE, tile) >= MathUtils.contrastRatio(dark, tile) ? Color.WHITE : dark;
    }

    /**
     * The bitmap in the theme's colours, in a new bitmap of the same size; null for the default
     * theme, an unusable bitmap, or (unless legacy) an icon without a monochrome layer. When
     * request names an app whose adaptive icon has a monochrome layer (Android 13 on, unless
     * noMono), that layer is drawn in the primary colour on a plate of the secondary one (kept in
     * cache); otherwise the bitmap keeps its shape and is recoloured with the primary colour at
     * the theme's intensity.
     */
    public static Bitmap applyIconTheme(Context context, Bitmap bitmap, IconRequest request, ThemeInfo themeInfo) {
        if (bitmap == null || bitmap.isRecycled() || themeInfo == null || themeInfo.isDefault()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        int primary = getPrimaryColor(themeInfo);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        String key = request != null ? request.packageName + "/" + request.activityName + "@" + width + "x" + height + "#" + themeInfo.getCacheKey() : null;
        Bitmap cached = key != null ? cache.get(key) : null;
        if (cached != null) {
            return cached;
        }
        Drawable monochrome = request != null && !noMono ? loadMonochrome(context, request) : null;
        if (monochrome != null) {
            Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
            plate.setColor(getSecondaryColor(themeInfo));
            canvas.drawCircle(width / 2.0F, height / 2.0F, Math.min(width, height) / 2.0F, plate);
            monochrome.setBounds(0, 0, width, height);
            monochrome.setColorFilter(new PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_IN));
            monochrome.draw(canvas);
            cache.put(key, result);
            return result;
        }
        if (!legacy) {
            return null;
        }
        // Greyscale keeps the icon's light and shade; the theme colour is then laid over it only
        // where the icon is drawn, at the theme's intensity.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0F);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        int overlayAlpha = Math.round(255 * (0.35F + 0.5F * themeInfo.intensity));
        canvas.drawColor(Color.argb(overlayAlpha, Color.red(primary), Color.green(primary), Color.blue(primary)), PorterDuff.Mode.SRC_ATOP);
        return result;
    }

    /** The monochrome layer of the requested activity's (or app's) adaptive icon, or null. */
    private static Drawable loadMonochrome(Context context, IconRequest request) {
        if (Build.VERSION.SDK_INT < 33 || request.packageName == null || request.packageName.isEmpty()) {
            return null;
        }
        try {
            Drawable icon;
            if (request.activityName != null && !request.activityName.isEmpty()) {
                icon = context.getPackageManager().getActivityIcon(new ComponentName(request.packageName, request.activityName));
            } else {
                icon = context.getPackageManager().getApplicationIcon(request.packageName);
            }
            if (icon instanceof AdaptiveIconDrawable) {
                Drawable monochrome = ((AdaptiveIconDrawable) icon).getMonochrome();
                return monochrome != null ? monochrome.mutate() : null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * A restartable group of its own, emitting no node; SwitchLambda kind 7 runs it again.
     */
    public static void render(Style first, Style second, Style third, Scope3 composer, int changed) {
        composer.startRestartGroup(2064478313);
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SwitchLambda(first, second, third, changed, (byte) 7);
        }
    }
}
