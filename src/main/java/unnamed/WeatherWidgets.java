package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Previews of the weather widget for pickers and the intro. */
public final class WeatherWidgets {

    private WeatherWidgets() {
    }

    /**
     * Draws the square weather widget, filled with the stored weather, into a bitmap 150dp on
     * each side.
     */
    public static Drawable createPreviewDrawable(Context context) {
        View root = new WeatherWidget(context).root;
        int size = Math.round(150 * context.getResources().getDisplayMetrics().density);
        int spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        root.measure(spec, spec);
        root.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
