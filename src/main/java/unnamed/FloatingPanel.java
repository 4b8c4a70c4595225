package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The panel that floats over the home screen, in the colours of the icon theme. One panel at a
 * time (instance); the theme broadcast opens, closes and re-themes it.
 */
public final class FloatingPanel {
    /** The panel, once init has made it; null before. */
    public static FloatingPanel instance;
    /** Orientation asked for by the theme broadcast: 0 landscape, 1 portrait, -2 unspecified. */
    public static int orientation = -2;

    public final Activity activity;
    public final FrameLayout view;

    private FloatingPanel(Activity activity, View content) {
        this.activity = activity;
        this.view = new FrameLayout(activity);
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (content != null) {
            view.addView(content);
        }
    }

    /** Makes the panel for the activity, with content in it, unless there is one already. */
    public static void init(Activity activity, View content) {
        if (instance == null || instance.activity != activity) {
            instance = new FloatingPanel(activity, content);
            instance.applyTheme(false);
        }
    }

    /** Shows the panel over the activity's content, at the bottom end. */
    public static void open(Activity activity) {
        init(activity, null);
        FloatingPanel panel = instance;
        if (panel.view.getParent() != null) {
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        panel.view.setAlpha(0.0f);
        root.addView(panel.view, params);
        panel.view.animate().alpha(1.0f).setDuration(200).start();
    }

    /** Colours the panel with the theme's primary colour, dark grey for the default theme. */
    public void applyTheme(boolean animate) {
        ThemeInfo themeInfo = ThemeUtil.getThemeInfo(activity);
        int color = themeInfo.isDefault() ? Color.rgb(43, 43, 43) : ColorUtil.getPrimaryColor(themeInfo);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * activity.getResources().getDisplayMetrics().density);
        view.setBackground(background);
        if (animate) {
            view.setAlpha(0.0f);
            view.animate().alpha(1.0f).setDuration(200).start();
        }
    }

    /** Lays the panel out and draws it again, with the text size now set. */
    public void refresh() {
        TextSizeUtil.applyTextSize(activity);
        view.requestLayout();
        view.invalidate();
    }

    /** Takes the panel off the screen; with animate it fades out first. */
    public void close(boolean animate) {
        final ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        if (animate) {
            view.animate().alpha(0.0f).setDuration(200).withEndAction(() -> parent.removeView(view)).start();
        } else {
            parent.removeView(view);
        }
    }
}
