/*
 * Shows one launcher tile entry as a text view with an icon above an optional one-line label, plus
 * an optional folder backdrop, a notification dot and press-scale feedback. bind() is the entry
 * point. It turns an item and a grid config into text, icon drawable, padding, background and
 * badge state, and decides whether the badge should pop in. setFolderPlate() animates
 * plateProgress, and onDraw() reads plateProgress and badgeScale to paint the plate beneath the
 * normal text rendering and the dot above it. The custom typeface is cached in static fields
 * shared by every instance.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.protheme.launcher.winx2.launcher.R;

import java.io.File;

public final class AppTileLabel extends AppCompatTextView {

    /**
     * Path last read from theme prefs, together with the typeface loaded from it;
     * resolveAppliedTypeface reads and writes this pair under the class lock.
     */
    public static String appliedFontPath;
    public static Typeface appliedTypeface;

    // Bitmap currently shown as the icon; dropped in onDraw once recycled.
    public Bitmap iconBitmap;
    /**
     * Fill paint for the badge dot; onDraw resets its colour on every frame.
     */
    public final Paint badgePaint;
    /**
     * Screen density captured once at construction; dp() scales by it.
     */
    public final float density;
    /**
     * Last bound entry; bind compares it by reference to tell a rebind of the same item from a new
     * one.
     */
    public TileItem item;
    public boolean inFolder;

    /**
     * Copied from the item in bind; a value of zero or below hides the dot in onDraw.
     */
    public int badgeCount;
    /**
     * A value of 0 makes onDraw fall back to opaque red.
     */
    public int badgeColor;

    /**
     * Multiplies the dot radius; bind sets it to 0 before a pop and back to 1 when the badge is
     * cleared.
     */
    public float badgeScale = 1f;
    public ValueAnimator badgeAnimator;

    /**
     * Only tiles spanning more than one column and more than one row get 1.5x. With iconSize 48, a
     * 2x2 tile gives 72 and a 2x1 tile gives 48.
     */
    public static int iconSizeFor(TileItem item, GridConfig s) {
        boolean isLarge = item.cell.columns > 1 && item.cell.rows > 1;
        return Math.round(s.iconSize * (isLarge ? 1.5f : 1f));
    }

    /**
     * Sets up a bottom-centred, one-line, end-ellipsized label with a 2dp shadow offset 1dp down.
     * The text colour comes from prefs and defaults to white.
     */
    public AppTileLabel(Context context) {
        super(context, null);
        density = context.getResources().getDisplayMetrics().density;

        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setStyle(Paint.Style.FILL);

        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setSingleLine(false);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setTextColor(LauncherUtils.getPrefs(context).getInt("desktop_app_color_1", Color.WHITE));
        setShadowLayer(dp(2), 0, dp(1), 0x99000000);

        // Apply the custom font saved in the theme prefs, if any
        Typeface tf = resolveAppliedTypeface(context);
        if (tf != null) {
            setTypeface(tf);
        }

        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
    }

    /**
     * Reads the font path from "theme_prefs". A missing or empty path clears the cache and returns
     * null. An unchanged path returns the cached typeface without touching disk. A new path is
     * loaded once.
     */
    private static Typeface resolveAppliedTypeface(Context context) {
        synchronized (AppTileLabel.class) {
            String path = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                    .getString("applied_font_path", null);
            if (path == null || path.isEmpty()) {
                appliedFontPath = null;
                appliedTypeface = null;
                return null;
            }
            if (!path.equals(appliedFontPath)) {
                // The path is recorded before loading, so a missing file or failed load caches
                // null and is not retried until the saved path changes.
                appliedFontPath = path;
                Typeface next = null;
                try {
                    // If the file is absent, or any exception is thrown while loading, next stays
                    // null.
                    if (new File(path).exists()) {
                        next = Typeface.createFromFile(path);
                    }
                } catch (Exception ignored) {
                }
                appliedTypeface = next;
            }
            return appliedTypeface;
        }
    }

    /** Bind the entry.  {@code inFolder} enables the rounded-square backdrop. */
    public void bind(TileItem item, GridConfig s, boolean inFolder) {
        // Binding a different item drops the folder plate.
        if (item != this.item) {
            if (plateAnimator != null) {
                plateAnimator.cancel();
                plateAnimator = null;
            }
            // With progress at 0, onDraw skips the plate at once for the new item.
            plateProgress = 0f;
        }
        // Pop the badge only when the same item gains its first count.
        boolean shouldPop = item == this.item
                && badgeCount <= 0
                && item.badgeCount > 0
                && !item.isEmptySlot();
        // shouldPop is computed before badgeCount is overwritten further down, so badgeCount still
        // holds the previous bind's value here.
        this.item = item;
        this.inFolder = inFolder;

        // Apply per-grid label size before laying out text/icon.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, s.labelTextSize);

        // An empty slot clears text, icon, description, background and badge, and returns before
        // any padding or backdrop work.
        if (item.isEmptySlot()) {
            setText(null);
            setCompoundDrawables(null, null, null, null);
            iconBitmap = null;
            setContentDescription(null);
            setBackground(null);
            badgeCount = 0;
            // Empty slots are inert views — no tap, no long-press.
            setClickable(false);
            setLongClickable(false);
            setFocusable(false);
            invalidate();
            return;
        }
        // Restores the interaction flags that an earlier empty-slot bind turned off.
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);

        // Use the plain label when the custom one is empty.
        String title = item.customLabel.isEmpty() ? item.title : item.customLabel;
        // With hideLabels the visible text is null, but title is still used for the content
        // description and the padding maths.
        setText(s.hideLabels ? null : title);
        setTextColor(LauncherUtils.getPrefs(getContext()).getInt("desktop_app_color_1", Color.WHITE));
        // Folders get a localized prefix and badged entries get the count appended, e.g. title
        // "Mail" with badgeCount 3 gives "Mail, 3".
        if (title == null) {
            setContentDescription(null);
        } else if (TileItem.isFolderType(item.type)) {
            setContentDescription(getContext().getString(R.string.a11y_folder) + ", " + title);
        } else if (item.badgeCount > 0) {
            setContentDescription(title + ", " + item.badgeCount);
        } else {
            setContentDescription(title);
        }

        // iconBitmap keeps the bitmap so onDraw can notice if it is recycled after binding.
        if (item.icon != null && !item.icon.isRecycled()) {
            iconBitmap = item.icon;
            Drawable icon = new BitmapDrawable(getResources(), item.icon);
            int iconSize = iconSizeFor(item, s);
            icon.setBounds(0, 0, iconSize, iconSize);
            setCompoundDrawables(null, icon, null, null);
            setCompoundDrawablePadding(dp(4));
        } else {
            setCompoundDrawables(null, null, null, null);
            iconBitmap = null;
        }

        // Compute top padding so icon + gap + text is vertically centered in
        // the tile. Falls back to a small top padding when content overflows.
        boolean centeredSingleRow = s.hideLabels
                && item.cell.columns <= 1
                && item.cell.rows <= 1;
        // A single-cell tile with labels hidden centres the icon alone. With cellHeight 100 and
        // icon 48, the top padding is (100 - 48) / 2 = 26.
        if (centeredSingleRow) {
            int tileH = Math.max(1, item.cell.rows) * s.cellHeight
                    + (Math.max(1, item.cell.rows) - 1) * s.cellGap;
            setPadding(0, Math.max(0, (tileH - iconSizeFor(item, s)) / 2), 0, 0);
        } else {
            // Tile size spans cells plus the gaps between them. For example, 2 columns of
            // cellWidth 80 with cellGap 8 give 168.
            int lineHeight = getPaint().getFontMetricsInt(null);
            int colSpan = Math.max(1, item.cell.columns);
            int rowSpan = Math.max(1, item.cell.rows);
            int tileWidth = colSpan * s.cellWidth + (colSpan - 1) * s.cellGap;
            int tileHeight = rowSpan * s.cellHeight + (rowSpan - 1) * s.cellGap;
            int lineCount = 1;
            if (title != null && !title.isEmpty() && tileWidth > 0) {
                // Measures how many lines the title takes at full tile width, capped at the view's
                // max lines.
                StaticLayout layout = StaticLayout.Builder
                        .obtain(title, 0, title.length(), getPaint(), tileWidth)
                        .setMaxLines(getMaxLines())
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .build();
                lineCount = Math.max(1, layout.getLineCount());
            }
            // Total content height is text lines, drawable padding, icon and bottom padding. The
            // drawable padding is the dp(4) set above when an icon is present.
            int labelHeight = lineHeight * lineCount + getCompoundDrawablePadding()
                    + iconSizeFor(item, s) + s.bottomPadding;
            boolean singleCellTile = item.cell.columns <= 1 && item.cell.rows <= 1;
            // Single-cell tiles use the fixed topPadding; larger tiles centre their content. With
            // tileHeight 208, labelHeight 120 and topPadding 10, the result is max(10, 44) = 44.
            int topPad = singleCellTile ? s.topPadding
                    : Math.max(s.topPadding, (tileHeight - labelHeight) / 2);
            // If the content would overflow, it is pulled up to end flush with the tile, but never
            // above 2dp. With tileHeight 100, labelHeight 95 and topPad 10, the padding becomes
            // max(dp(2), 5).
            if (topPad + labelHeight > tileHeight) {
                topPad = Math.max(dp(2), tileHeight - labelHeight);
            }
            setPadding(0, topPad, 0, s.bottomPadding);
        }

        if (inFolder) {
            String backdrop = item.color;
            int baseColor = getContext().getColor(R.color.tile_color);
            float cornerR = dp(8);
            Drawable bg;
            // Backdrop is "color[,color...][@angle]"; colors that fail to parse are skipped.
            int[] grads;
            if (backdrop != null && !backdrop.isEmpty()) {
                // Only the text before '@' holds colours, split on commas.
                int at = backdrop.indexOf('@');
                String[] parts = (at >= 0 ? backdrop.substring(0, at) : backdrop).split(",");
                grads = new int[parts.length];
                int count = 0;
                for (String part : parts) {
                    try {
                        grads[count] = Color.parseColor(part.trim());
                        count++;
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                // Drops the slots of colours that failed to parse, e.g. "#FF0000,bad,#00FF00"
                // leaves two colours.
                if (count != parts.length) {
                    int[] trimmed = new int[count];
                    System.arraycopy(grads, 0, trimmed, 0, count);
                    grads = trimmed;
                }
            } else {
                grads = new int[0];
            }
            // Two or more colours make a gradient from the first two only. The angle defaults to
            // 45 and is read from the text after '@', reduced mod 360 and made non-negative, so
            // "@-90" gives 270. A trailing '@' or a non-number keeps 45.
            if (grads.length >= 2) {
                int angle = 45;
                if (backdrop != null) {
                    int at = backdrop.indexOf('@');
                    if (at >= 0 && at != backdrop.length() - 1) {
                        try {
                            angle = Integer.parseInt(backdrop.substring(at + 1).trim()) % 360;
                            if (angle < 0) {
                                angle += 360;
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                bg = new GradientTileDrawable(cornerR,
                        grads[0], grads[1], angle);
            } else {
                // One colour makes a solid rounded rectangle; no usable colour falls back to the
                // tile_color resource.
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(grads.length == 1 ? grads[0] : baseColor);
                gd.setCornerRadius(cornerR);
                bg = gd;
            }
            setBackground(bg);
        } else {
            setBackground(null);
        }

        badgeCount = item.badgeCount;
        badgeColor = item.badgeColor;
        // Only animate the pop when the view is actually shown.
        if (shouldPop && isShown()) {
            // Restarts any running pop from scale 0 over 460 ms; the listener is built with this
            // view and tag 0.
            if (badgeAnimator != null) badgeAnimator.cancel();
            badgeScale = 0.0f;
            badgeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            badgeAnimator.setDuration(460);
            badgeAnimator.setInterpolator(EdgeInterpolators.BADGE_POP);
            badgeAnimator.addUpdateListener(new TileLabelAnimatorListener(this, (byte) 0));
            badgeAnimator.start();
        } else if (badgeCount <= 0 && badgeAnimator != null) {
            badgeAnimator.cancel();
            badgeAnimator = null;
            badgeScale = 1f;
        }
        invalidate();
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, dp(6) is 16.5, which rounds to 17.
     */
    public final int dp(int v) {
        return Math.round(v * density);
    }
    
    public TileItem getItem() { return item; }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services see this as a plain View rather than a text view.
        return View.class.getName();
    }

    @Override
    public void setPressed(boolean pressed) {
        // Scaling runs only when the pressed state actually changes, so repeated calls with the
        // same value do not restart it. A press shrinks the view to 0.9 in 110 ms and a release
        // restores it in 340 ms.
        boolean wasPressed = isPressed();
        super.setPressed(pressed);
        if (wasPressed != pressed) {
            if (pressed) {
                animate().scaleX(0.9f).scaleY(0.9f).setStartDelay(0).setDuration(110)
                        .setInterpolator(EdgeInterpolators.PRESS).start();
            } else {
                animate().scaleX(1f).scaleY(1f).setStartDelay(0).setDuration(340)
                        .setInterpolator(EdgeInterpolators.RELEASE).start();
            }
        }
    }

    // ----- Eased pop-in/pop-out animations -----

    // Folder plate progress, animated 0..1; 0 = invisible, 1 = plate
    // fully painted in onDraw.
    public float plateProgress;
    /**
     * Paints are created lazily on the first plate draw, and plateRect is reused on every frame
     * instead of being reallocated.
     */
    public ValueAnimator plateAnimator;
    public Paint plateFillPaint;
    public Paint plateRimPaint;
    public final RectF plateRect = new RectF();

    /** Animate the folder plate on/off. Fade-only — no scale. */
    public void setFolderPlate(boolean lit) {
        // Starts from the current progress, so reversing mid-fade continues from where it is.
        // Fading in takes 220 ms and fading out 160 ms; the listener uses tag 1.
        if (plateAnimator != null) plateAnimator.cancel();
        plateAnimator = ValueAnimator.ofFloat(
                plateProgress, lit ? 1f : 0f);
        plateAnimator.setDuration(lit ? 220 : 160);
        plateAnimator.setInterpolator(new DecelerateInterpolator(2f));
        plateAnimator.addUpdateListener(new TileLabelAnimatorListener(this, (byte) 1));
        plateAnimator.start();
    }

    /**
     * Draw order is plate, then the normal icon and text, then the badge dot on top.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Recycle guard: drop the icon once its Bitmap has been recycled.
        if (iconBitmap != null && iconBitmap.isRecycled()) {
            iconBitmap = null;
            setCompoundDrawables(null, null, null, null);
        }
        // Folder plate — drawn FIRST so the icon + text render on top.
        if (!(plateProgress <= 0f)) {
            // The rim stroke is at least 1px even on low-density screens.
            if (plateFillPaint == null || plateRimPaint == null) {
                plateFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                plateFillPaint.setColor(
                        getContext().getColor(R.color.home_folder_plate_fill));
                plateRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                plateRimPaint.setStyle(Paint.Style.STROKE);
                plateRimPaint.setStrokeWidth(
                        Math.max(1f, getResources().getDisplayMetrics().density));
                plateRimPaint.setColor(
                        getContext().getColor(R.color.home_folder_plate_rim));
            }
            // Inset the plate by 2dp on each side and scale it from
            // 0.9 → 1.0 around the tile's center as progress grows.
            float popScale = 0.9f + 0.1f * Math.min(1f, plateProgress);
            float inset = 2f * getResources().getDisplayMetrics().density;
            float width = (getWidth() - inset * 2f) * popScale;
            float height = (getHeight() - inset * 2f) * popScale;
            // Scroll offsets are added because the canvas passed to onDraw is translated by the
            // view's scroll.
            float cx = getScrollX() + getWidth() / 2f;
            float cy = getScrollY() + getHeight() / 2f;
            float halfW = width / 2f;
            float halfH = height / 2f;
            plateRect.set(cx - halfW, cy - halfH,
                    cx + halfW, cy + halfH);
            float cornerRadius = getResources().getDimension(
                    R.dimen.home_folder_plate_corner);
            // Multiply the colour's alpha by the animation progress
            // so the plate fades in/out with it.
            int progressByte = Math.round(255f
                    * Math.max(0f, Math.min(1f, plateProgress)));
            int fillAlpha = android.graphics.Color.alpha(
                    getContext().getColor(R.color.home_folder_plate_fill));
            plateFillPaint.setAlpha(Math.round(fillAlpha * progressByte / 255f));
            int rimAlpha = android.graphics.Color.alpha(
                    getContext().getColor(R.color.home_folder_plate_rim));
            plateRimPaint.setAlpha(Math.round(rimAlpha * progressByte / 255f));
            canvas.drawRoundRect(plateRect, cornerRadius, cornerRadius, plateFillPaint);
            canvas.drawRoundRect(plateRect, cornerRadius, cornerRadius, plateRimPaint);
        }
        // The plate is painted before this call so that the icon and text cover it.
        super.onDraw(canvas);
        if (badgeCount <= 0) return;
        int color = badgeColor != 0 ? badgeColor : 0xFFFF0000;
        badgePaint.setColor(color);
        // The dot sits at a fixed 55dp, 20dp from the view's top-left, whatever the tile width.
        float cx = dp(55);
        float cy = dp(20);
        // Dot radius is 6dp, scaled by the pop-in animation.
        float radius = dp(6) * Math.max(0f, badgeScale);
        canvas.drawCircle(cx, cy, radius, badgePaint);
    }

    public void setLabelVisible(boolean on) {
        // Fades the whole view, icon and backdrop included, while it stays laid out and clickable.
        setAlpha(on ? 1f : 0f);
    }
}
