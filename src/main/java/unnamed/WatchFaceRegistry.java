package unnamed;

import android.net.Uri;

/**
 * Names and links of the watch faces that desktop widgets store as {@code watchface:} urls (see
 * WidgetInstanceParser).
 */
public final class WatchFaceRegistry {

    private WatchFaceRegistry() {
    }

    /**
     * The design's name for a menu title, e.g. "analog_classic" gives "Analog Classic"; null when
     * the url holds no watch face design.
     */
    public static String getTitle(String url) {
        WatchFaceInstance instance = WidgetInstanceParser.parse(url);
        if (instance == null || instance.designId == null || instance.designId.isEmpty()) {
            return null;
        }
        StringBuilder title = new StringBuilder();
        for (String word : instance.designId.split("[_\\-\\s]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.length() > 0 ? title.toString() : null;
    }

    /**
     * The link to the same face for a watch, stored in the url's "w" parameter; null when the url
     * has none.
     */
    public static String getWatchUrl(String url) {
        if (WidgetInstanceParser.parse(url) == null) {
            return null;
        }
        int query = url.indexOf('?');
        for (String parameter : url.substring(query + 1).split("&")) {
            if (parameter.startsWith("w=") && parameter.length() > 2) {
                return Uri.decode(parameter.substring(2));
            }
        }
        return null;
    }
}
