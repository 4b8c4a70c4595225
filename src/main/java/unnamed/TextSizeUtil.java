package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Applies the "large" text setting of the theme (ThemeUtil prefs) to the texts of a window: large
 * text is a quarter bigger than each text's own size.
 */
public final class TextSizeUtil {
    private static final float LARGE_SCALE = 1.25f;
    /** The size in px each text had before it was first scaled. */
    private static final Map<TextView, Float> baseSizes = new WeakHashMap<>();

    private TextSizeUtil() {
    }

    public static void applyTextSize(Activity activity) {
        boolean large = ThemeUtil.getPrefs(activity).getBoolean("large", false);
        applyTextSize(activity.getWindow().getDecorView(), large ? LARGE_SCALE : 1.0f);
    }

    private static void applyTextSize(View view, float scale) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Float base = baseSizes.get(textView);
            if (base == null) {
                base = textView.getTextSize();
                baseSizes.put(textView, base);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, base * scale);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextSize(group.getChildAt(i), scale);
            }
        }
    }
}
