/*
 * Draws a copy of original into an ARGB bitmap of its intrinsic size and themes it through
 * ColorUtil.applyIconTheme. The theme used is the current one with its mode forced to light or
 * dark. The result is posted to TintHelper.MAIN_HANDLER. There it is shown only if
 * TintHelper.STATES still records the same original and key for the view. The view must also still
 * show the original or the earlier tinted copy. Otherwise the result is dropped as out of date.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Makes the theme-coloured copy of an ImageView's drawable on TintHelper's thread, light or dark,
 * and shows it on the main thread, unless the view got another drawable or tint request meanwhile.
 */
public final class TintTask implements Runnable {
    public final Context context;
    public final Drawable original;
    public final boolean light;
    public final ImageView imageView;
    public final String key;

    public TintTask(Context context, Drawable original, boolean light, ImageView imageView, String key) {
        this.context = context;
        this.original = original;
        this.light = light;
        this.imageView = imageView;
        this.key = key;
    }

    @Override
    public final void run() {
        int width = original.getIntrinsicWidth();
        int height = original.getIntrinsicHeight();
        // A bitmap needs a positive size; drawables with no intrinsic size are left untinted.
        if (width <= 0 || height <= 0) {
            return;
        }
        // A copy is drawn, so the bounds of the drawable on show are left alone.
        Drawable.ConstantState constantState = original.getConstantState();
        // mutate keeps state changes on the copy. Without a constant state the original itself is
        // drawn and its bounds are reset.
        Drawable source = constantState != null ? constantState.newDrawable(context.getResources()).mutate() : original;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        source.setBounds(0, 0, width, height);
        source.draw(canvas);
        ThemeInfo theme = ThemeUtil.getThemeInfo(context);
        // The mode follows light, and the last argument is the inverse of light; style, hue and
        // intensity come from the current theme.
        ThemeInfo tint = new ThemeInfo(theme.style, light ? ThemeInfo.MODE_LIGHT : ThemeInfo.MODE_DARK,
                theme.hue, theme.intensity, !light);
        Bitmap themed = ColorUtil.applyIconTheme(context, bitmap, null, tint);
        // No themed bitmap means the view keeps what it shows now.
        if (themed == null) {
            return;
        }
        BitmapDrawable tinted = new BitmapDrawable(context.getResources(), themed);
        TintHelper.MAIN_HANDLER.post(() -> {
            TintState state = (TintState) TintHelper.STATES.get(imageView);
            // A newer drawable or tint request has replaced this one's state, so this result is
            // out of date.
            if (state == null || state.original != original || !key.equals(state.cacheKey)) {
                return;
            }
            Drawable current = imageView.getDrawable();
            // Any drawable other than the original or the previous tinted copy was set from
            // elsewhere and must not be overwritten.
            if (current != original && (current == null || current != state.tinted)) {
                return;
            }
            // Recording the copy lets later tasks see the view is still showing TintHelper's own
            // drawable.
            state.tinted = tinted;
            imageView.setImageDrawable(tinted);
        });
    }
}
