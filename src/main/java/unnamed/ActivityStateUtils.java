package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.util.Xml;

import com.calroro.w10launcher.FileExplorerApp;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The applied local theme pack: its id, and its icons (the IconEntry rows of LocalThemeInfoTable,
 * keyed by package and activity, or by a system key such as "computer.desktop.newfolder"),
 * cached from the first use until reset().
 */
public final class ActivityStateUtils {
    private static List entries;

    private ActivityStateUtils() {
    }

    /** Drops the cached icons; the next lookup reads the table again. */
    public static synchronized void reset() {
        entries = null;
    }

    /** Reads the icons of the pack just applied into the cache. */
    public static void apply(Context context) {
        List all = FileExplorerApp.getDatabase().getLocalThemeInfoDao().getAll();
        synchronized (ActivityStateUtils.class) {
            entries = all;
        }
    }

    /** The id of the applied local theme, or null when none is applied. */
    public static String getAppliedTheme(Context context) {
        return context.getSharedPreferences("theme_prefs", 0).getString("applied_local_theme_id", null);
    }

    /**
     * The applied pack's icon for the app's activity as a bitmap; with no activity name, any icon
     * of the package (system keys have none). Null when no local theme is applied or the pack has
     * no icon for it.
     */
    public static Bitmap loadActivityIcon(Context context, String packageName, String activityName) {
        IconEntry entry = findEntry(context, packageName, activityName);
        if (entry == null || entry.iconPath == null) {
            return null;
        }
        File file = new File(entry.iconPath);
        if (!file.getName().toLowerCase().endsWith(".xml")) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        Drawable drawable = loadXmlIcon(context, file);
        return drawable != null ? LauncherUtils2.drawableToBitmap(context, drawable) : null;
    }

    /** The applied pack's icon for a system key (start button, taskbar, ...) as a drawable, or null. */
    public static Drawable getStateDrawable(Context context, String key) {
        IconEntry entry = findEntry(context, key, null);
        if (entry == null || entry.iconPath == null) {
            return null;
        }
        File file = new File(entry.iconPath);
        if (file.getName().toLowerCase().endsWith(".xml")) {
            return loadXmlIcon(context, file);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
    }

    /**
     * An icon pack's XML drawable (an adaptive-icon, layer-list or bitmap file) built from the
     * images it names: each "@drawable/..." or "@mipmap/..." reference is looked up next to the
     * file (then one folder up) and literal "#RRGGBB" colours become colour layers, stacked in the
     * order the file gives them. Null when nothing in the file resolves.
     */
    public static Drawable loadXmlIcon(Context context, File file) {
        ArrayList layers = new ArrayList();
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String value = parser.getAttributeValue(i);
                    String name = parser.getAttributeName(i);
                    if (value == null || !(name.endsWith("drawable") || name.endsWith("src"))) {
                        continue;
                    }
                    if (value.startsWith("#")) {
                        layers.add(new ColorDrawable(Color.parseColor(value)));
                    } else if (value.startsWith("@drawable/") || value.startsWith("@mipmap/")) {
                        Drawable layer = loadReference(context, file, value.substring(value.indexOf('/') + 1));
                        if (layer != null) {
                            layers.add(layer);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w("ActivityStateUtils", "xml icon unreadable: " + file + ": " + e.getMessage());
            return null;
        }
        if (layers.isEmpty()) {
            return null;
        }
        if (layers.size() == 1) {
            return (Drawable) layers.get(0);
        }
        return new LayerDrawable((Drawable[]) layers.toArray(new Drawable[0]));
    }

    private static Drawable loadReference(Context context, File xmlFile, String name) {
        File folder = xmlFile.getParentFile();
        File image = PackIcons.findIconFile(folder, name);
        if (image == null && folder != null) {
            image = PackIcons.findIconFile(folder.getParentFile(), name);
        }
        if (image == null || image.getName().toLowerCase().endsWith(".xml")) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
        return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
    }

    private static IconEntry findEntry(Context context, String packageName, String activityName) {
        if (packageName == null || getAppliedTheme(context) == null) {
            return null;
        }
        List icons;
        synchronized (ActivityStateUtils.class) {
            icons = entries;
        }
        if (icons == null) {
            apply(context);
            synchronized (ActivityStateUtils.class) {
                icons = entries;
            }
            if (icons == null) {
                return null;
            }
        }
        IconEntry packageMatch = null;
        for (Object item : icons) {
            IconEntry entry = (IconEntry) item;
            if (!packageName.equals(entry.packageName)) {
                continue;
            }
            if (activityName == null || activityName.isEmpty()) {
                if (entry.activityName == null || entry.activityName.isEmpty()) {
                    return entry;
                }
                if (packageMatch == null) {
                    packageMatch = entry;
                }
            } else if (activityName.equals(entry.activityName)) {
                return entry;
            }
        }
        return packageMatch;
    }
}
