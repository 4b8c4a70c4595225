package unnamed;

import android.util.Log;
import android.util.Xml;

import com.calroro.w10launcher.model.XMLParserObj;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a downloaded theme's appfilter.xml into XMLParserObj items, in document order, and splits
 * the "ComponentInfo{package/activity}" names that the items carry.
 */
public final class AppFilterParser {

    private AppFilterParser() {
    }

    /**
     * Every element below the root: an element with a component attribute gives (component,
     * drawable); any other element that holds text gives (its trimmed text, its tag name), as the
     * theme's LauncherParam JSON and icon list do. An empty list when the file is missing or
     * unreadable.
     */
    public static List<XMLParserObj> parse(File file) {
        List<XMLParserObj> items = new ArrayList<>();
        if (file == null || !file.isFile()) {
            return items;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            String textTag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    textTag = null;
                    // Depth 1 is the root element (<resources>), which only wraps the items.
                    if (parser.getDepth() < 2) {
                        continue;
                    }
                    String component = parser.getAttributeValue(null, "component");
                    if (component != null) {
                        items.add(new XMLParserObj(component, parser.getAttributeValue(null, "drawable")));
                    } else {
                        textTag = parser.getName();
                    }
                } else if (event == XmlPullParser.TEXT && textTag != null) {
                    String text = parser.getText();
                    if (text != null && !text.trim().isEmpty()) {
                        items.add(new XMLParserObj(text.trim(), textTag));
                    }
                    textTag = null;
                } else if (event == XmlPullParser.END_TAG) {
                    textTag = null;
                }
            }
        } catch (Exception e) {
            Log.e("AppFilterParser", "Error reading " + file.getAbsolutePath(), e);
        }
        return items;
    }

    /**
     * "ComponentInfo{com.a/com.a.Main}" (or "com.a/com.a.Main") as {"com.a", "com.a.Main"}; an
     * activity given as ".Main" gets the package put in front. Null when the name has no package
     * and activity part.
     */
    public static String[] splitComponent(String component) {
        if (component == null) {
            return null;
        }
        String name = component.trim();
        if (name.startsWith("ComponentInfo{") && name.endsWith("}")) {
            name = name.substring(14, name.length() - 1);
        }
        int slash = name.indexOf('/');
        if (slash <= 0 || slash == name.length() - 1) {
            return null;
        }
        String pkg = name.substring(0, slash);
        String activity = name.substring(slash + 1);
        if (activity.startsWith(".")) {
            activity = pkg + activity;
        }
        return new String[]{pkg, activity};
    }
}
