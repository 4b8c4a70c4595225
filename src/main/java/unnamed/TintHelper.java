/*
 * Applies color filters to ImageViews and tints their drawables to match the current theme.
 * applyColorFilter either sets a filter directly or hands off to updateTint. updateTint keeps a
 * TintState for each view in STATES, notes which drawable is the original, and submits a TintTask
 * to a single background thread whenever the theme key or light flag changes. getThemeColorFilter
 * and blendColors build a flat theme color for SRC_IN filters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TintHelper {
    /**
     * Keys are ImageViews, so a view's entry can be dropped once the view is no longer referenced
     * elsewhere.
     */
    public static final WeakHashMap STATES = new WeakHashMap<>();
    /**
     * A single worker thread runs TintTasks one at a time, in the order they were submitted.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    static {
        new WeakHashMap<>();
        new WeakHashMap<>();
    }

    /**
     * A null view does nothing.
     */
    public static void applyColorFilter(ImageView imageView, boolean useTint, PorterDuffColorFilter filter, PorterDuffColorFilter fallbackFilter, boolean light) {
        if (imageView == null) {
            return;
        }
        // In tint mode, filter is ignored; fallbackFilter is applied or the filter is cleared
        // before the drawable is tinted.
        if (useTint) {
            if (fallbackFilter != null) {
                imageView.setColorFilter(fallbackFilter);
            } else {
                imageView.clearColorFilter();
            }
            updateTint(imageView, light);
            return;
        }
        // Without tint, filter wins over fallbackFilter, and with neither the view has no filter.
        if (filter != null) {
            imageView.setColorFilter(filter);
            return;
        }
        if (fallbackFilter != null) {
            imageView.setColorFilter(fallbackFilter);
            return;
        }
        imageView.clearColorFilter();
    }

    public static void updateTint(ImageView imageView, boolean light) {
        if (imageView != null) {
            WeakHashMap states = STATES;
            // The first call for a view creates its state, with no original, tinted drawable or
            // key yet.
            TintState tintState = (TintState) states.get(imageView);
            if (tintState == null) {
                tintState = new TintState();
                states.put(imageView, tintState);
            }
            Drawable drawable = imageView.getDrawable();
            Drawable tinted = tintState.tinted;
            // A new drawable was set from outside, so forget the cached tint.
            if (tinted == null || drawable != tinted) {
                tintState.original = drawable;
                tintState.tinted = null;
                tintState.cacheKey = null;
            }
            ThemeInfo themeInfo = ThemeUtil.getThemeInfo(imageView.getContext());
            // The default theme or a view with no drawable undoes any tint: the saved original is
            // put back only if a tinted drawable was recorded.
            if (themeInfo.isDefault() || tintState.original == null) {
                if (tintState.tinted != null) {
                    imageView.setImageDrawable(tintState.original);
                }
                tintState.tinted = null;
                tintState.cacheKey = null;
                return;
            }
            // The key joins the theme key and 'l' or 'd'; for theme key "X" and light true it is
            // "Xl".
            String key = new StringBuilder(themeInfo.getKey()).append(light ? 'l' : 'd').toString();
            // A matching key means a tint for this theme and mode is already done or queued, so
            // nothing is submitted again.
            if (!key.equals(tintState.cacheKey)) {
                // The key is stored before the task runs, so repeat calls made while the task is
                // pending do not queue more work.
                tintState.cacheKey = key;
                Drawable original = tintState.original;
                // The task gets the application context, which does not keep the view's own
                // context alive.
                Context applicationContext = imageView.getContext().getApplicationContext();
                TintTask tintTask = new TintTask(applicationContext, original, light, imageView, key);
                EXECUTOR.execute(tintTask);
                return;
            }
        }
    }

    /**
     * Returns null when the theme has tint turned off.
     */
    public static PorterDuffColorFilter getThemeColorFilter(MainActivity mainActivity) {
        ThemeInfo themeInfo = ThemeUtil.getThemeInfo(mainActivity);
        if (!themeInfo.isTintEnabled()) {
            return null;
        }
        float[] hsv = new float[3];
        boolean customColor = themeInfo.isCustomColor;
        int color;
        if (customColor) {
            hsv[0] = themeInfo.hue;
            // Saturation 0 maps to 0.3 and 1 maps to 0.9, so a custom color is never fully gray or
            // fully saturated; brightness is fixed at 0.62.
            hsv[1] = (themeInfo.saturation * 0.6f) + 0.3f;
            hsv[2] = 0.62f;
            color = Color.HSVToColor(hsv);
        } else {
            Color.colorToHSV(customColor ? blendColors(-13421770, -15658733) : blendColors(ColorUtil.getPrimaryColor(themeInfo), ColorUtil.getSecondaryColor(themeInfo)), hsv);
            // Brightness is capped at 0.62 but never raised; a blend at 0.4 stays at 0.4.
            hsv[2] = Math.min(hsv[2], 0.62f);
            color = Color.HSVToColor(hsv);
        }
        // With SRC_IN, every non-transparent pixel of the icon is drawn in this one color, and the
        // icon's alpha is kept.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Each channel is the truncated average, so 255 and 0 give 127; the alpha of the result is
     * always opaque.
     */
    public static int blendColors(int first, int second) {
        return Color.rgb((Color.red(second) + Color.red(first)) / 2, (Color.green(second) + Color.green(first)) / 2, (Color.blue(second) + Color.blue(first)) / 2);
    }
}
