package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies the theme's widget text colour (LauncherUtils.getWidgetTextColor) to the launcher's own
 * widget views.
 */
public final class WidgetTheme {

    private WidgetTheme() {
    }

    /**
     * Gives every TextView inside view the theme's widget text colour. Without a theme colour, or
     * with one that can't be parsed, the views keep their own colours.
     */
    public static void apply(View view) {
        if (view == null) {
            return;
        }
        String colorText = LauncherUtils.getWidgetTextColor(view.getContext());
        if (colorText == null || colorText.isEmpty()) {
            return;
        }
        int color;
        try {
            color = Color.parseColor(colorText);
        } catch (IllegalArgumentException e) {
            ErrorLog.log("WidgetTheme", e);
            return;
        }
        applyTextColor(view, color);
    }

    private static void applyTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextColor(group.getChildAt(i), color);
            }
        }
    }
}
