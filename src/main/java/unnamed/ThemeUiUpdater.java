package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

/**
 * Icons of the installed icon pack (the package stored by LauncherUtils.getStoredPackageName)
 * and the shaping of plain icons.
 */
public final class ThemeUiUpdater {
    /** Put before the icon theme's key in the fragment of icon URIs (AppIconFetcher.buildIconUri). */
    public static String iconKeyPrefix = "icon-";

    /** Raised whenever the icons change look, so that keys of cached icons built with it change too. */
    public static int iconVersion;

    private ThemeUiUpdater() {
    }

    /**
     * Called once a theme's icons have been collected: raises iconVersion, so that icons cached
     * with the old look are built again, and posts onUpdated to the main thread of context.
     */
    public static void update(Context context, Runnable onUpdated) {
        iconVersion++;
        new Handler(context.getMainLooper()).post(onUpdated);
    }

    /**
     * The installed pack's icon for the app's activity (see loadIconFallback) scaled to size by
     * size; null when the pack has none.
     */
    public static Bitmap loadPackIcon(Context context, String packageName, String activityName, int size) {
        Bitmap icon = loadIconFallback(context, packageName, activityName);
        if (icon == null || size <= 0 || (icon.getWidth() == size && icon.getHeight() == size)) {
            return icon;
        }
        return Bitmap.createScaledBitmap(icon, size, size, true);
    }

    /**
     * An icon that the installed pack does not draw itself, fitted to the pack's look as its
     * appfilter describes: scaled by its scale factor, cut by its iconmask, laid on its iconback
     * and covered by its iconupon, in a size by size bitmap. Null when no pack is installed or it
     * gives none of these.
     */
    public static Bitmap maskIcon(Context context, Bitmap icon, int size) {
        String pack = LauncherUtils.getStoredPackageName(context);
        if (pack == null || pack.isEmpty() || icon == null || icon.isRecycled() || size <= 0) {
            return null;
        }
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(pack);
            int filterId = resources.getIdentifier("appfilter", "xml", pack);
            if (filterId == 0) {
                return null;
            }
            String back = null;
            String mask = null;
            String upon = null;
            float scale = 1f;
            XmlResourceParser parser = resources.getXml(filterId);
            try {
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String tag = parser.getName();
                    if ("iconback".equals(tag) && back == null) {
                        back = parser.getAttributeValue(null, "img1");
                    } else if ("iconmask".equals(tag) && mask == null) {
                        mask = parser.getAttributeValue(null, "img1");
                    } else if ("iconupon".equals(tag) && upon == null) {
                        upon = parser.getAttributeValue(null, "img1");
                    } else if ("scale".equals(tag)) {
                        String factor = parser.getAttributeValue(null, "factor");
                        if (factor != null) {
                            scale = Float.parseFloat(factor);
                        }
                    }
                }
            } finally {
                parser.close();
            }
            Bitmap backBitmap = packLayer(context, resources, pack, back, size);
            Bitmap maskBitmap = packLayer(context, resources, pack, mask, size);
            Bitmap uponBitmap = packLayer(context, resources, pack, upon, size);
            if (backBitmap == null && maskBitmap == null && uponBitmap == null) {
                return null;
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // The icon, scaled about the centre, with the mask's opaque parts cut out of it.
            Bitmap layer = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas layerCanvas = new Canvas(layer);
            int inner = Math.round(size * scale);
            int offset = (size - inner) / 2;
            layerCanvas.drawBitmap(icon, null, new Rect(offset, offset, offset + inner, offset + inner), paint);
            if (maskBitmap != null) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                layerCanvas.drawBitmap(maskBitmap, 0, 0, paint);
                paint.setXfermode(null);
            }
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            if (backBitmap != null) {
                canvas.drawBitmap(backBitmap, 0, 0, paint);
            }
            canvas.drawBitmap(layer, 0, 0, paint);
            if (uponBitmap != null) {
                canvas.drawBitmap(uponBitmap, 0, 0, paint);
            }
            return output;
        } catch (Exception e) {
            Log.w("ThemeUiUpdater", "icon pack mask failed: " + e.getMessage());
            return null;
        }
    }

    /** The pack's drawable named name drawn in a size by size bitmap; null when it has none. */
    private static Bitmap packLayer(Context context, Resources resources, String pack, String name, int size) {
        if (name == null) {
            return null;
        }
        Drawable drawable = LauncherUtils2.loadPackageDrawable(context, pack, resources.getIdentifier(name, "drawable", pack));
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The icon that the installed pack's appfilter gives the app's activity (with no activity
     * name, the first one it gives the package), as a bitmap; null when no pack is installed or
     * it has no icon for the app.
     */
    public static Bitmap loadIconFallback(Context context, String packageName, String activityName) {
        String pack = LauncherUtils.getStoredPackageName(context);
        if (pack == null || pack.isEmpty() || packageName == null) {
            return null;
        }
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(pack);
            int filterId = resources.getIdentifier("appfilter", "xml", pack);
            if (filterId == 0) {
                return null;
            }
            String exact = "ComponentInfo{" + packageName + "/" + activityName + "}";
            String packagePrefix = "ComponentInfo{" + packageName + "/";
            String drawableName = null;
            XmlResourceParser parser = resources.getXml(filterId);
            try {
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                        continue;
                    }
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    if (component == null || drawable == null) {
                        continue;
                    }
                    if (activityName != null && component.equals(exact)) {
                        drawableName = drawable;
                        break;
                    }
                    if (activityName == null && drawableName == null && component.startsWith(packagePrefix)) {
                        drawableName = drawable;
                    }
                }
            } finally {
                parser.close();
            }
            if (drawableName == null) {
                return null;
            }
            int iconId = resources.getIdentifier(drawableName, "drawable", pack);
            Drawable icon = LauncherUtils2.loadPackageDrawable(context, pack, iconId);
            return icon != null ? LauncherUtils2.drawableToBitmap(context, icon) : null;
        } catch (Exception e) {
            Log.w("ThemeUiUpdater", "icon pack lookup failed for " + packageName + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The bitmap scaled to size by size with rounded corners (a radius of a fifth of the size);
     * null for a size of 0 or less or when there is no memory for it.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int size) {
        if (size <= 0) {
            return null;
        }
        try {
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            float radius = size / 5f;
            canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, size, size), paint);
            return output;
        } catch (OutOfMemoryError e) {
            Log.w("ThemeUiUpdater", "no memory to round an icon of " + size + " px");
            return null;
        }
    }
}
