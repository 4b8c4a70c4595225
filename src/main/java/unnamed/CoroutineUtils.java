package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers merged from several places: desktop item colours and small text and list helpers
 * of the copied libraries.
 */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /**
     * The tile colour of a desktop item as "#AARRGGBB": the average colour of the app's icon for
     * items of an installed package, else a colour of the palette (R.array.colors) picked from the
     * label, so the same label always gets the same colour.
     */
    public static String getItemColor(Context context, ViewItem viewItem) {
        if (viewItem.pkg != null && !viewItem.pkg.isEmpty()) {
            try {
                Drawable icon = context.getPackageManager().getApplicationIcon(viewItem.pkg);
                Integer average = averageColor(icon);
                if (average != null) {
                    return String.format("#%08X", average | 0xFF000000);
                }
            } catch (Exception e) {
                // not an installed package (system icons, folders): the palette colour is used
            }
        }
        String[] colors = context.getResources().getStringArray(R.array.colors);
        String label = viewItem.label != null ? viewItem.label : "";
        if (colors.length == 0) {
            return "#FF0078D7";
        }
        // floorMod keeps the index in range for negative hash codes.
        int color = Color.parseColor("#" + colors[Math.floorMod(label.hashCode(), colors.length)]);
        return String.format("#%08X", color | 0xFF000000);
    }

    /**
     * Average of the icon's mostly opaque pixels, drawn at 24x24; null when none is opaque.
     */
    private static Integer averageColor(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(bitmap));
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        int[] pixels = new int[24 * 24];
        bitmap.getPixels(pixels, 0, 24, 0, 0, 24, 24);
        bitmap.recycle();
        for (int pixel : pixels) {
            if (Color.alpha(pixel) >= 200) {
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        if (count == 0) {
            return null;
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /** The scope that blocks launched in context run in: the context itself. */
    public static Scope2 createScope(Scope2 context) {
        return context;
    }

    /** Lower case in the root locale, whatever the device language; null stays null. */
    public static String toLowerCase(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }

    /** An immutable list of the one element. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
