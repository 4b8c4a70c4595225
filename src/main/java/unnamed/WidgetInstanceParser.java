package unnamed;

import android.net.Uri;

/**
 * Reads the watch face a desktop widget stores as its url (see WatchFaceInstance.toUriString).
 */
public final class WidgetInstanceParser {

    private WidgetInstanceParser() {
    }

    /**
     * The instance the url describes, or null when it is not a {@code watchface:} url with a
     * design. Only the design (d), second hand (s) and idle seconds (i) are read; the other fields
     * keep their defaults.
     */
    public static WatchFaceInstance parse(String url) {
        if (url == null || !url.startsWith("watchface:")) {
            return null;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return null;
        }
        String designId = null;
        SecondHandMode secondHand = SecondHandMode.SHOW;
        int idleSeconds = 0;
        for (String parameter : url.substring(query + 1).split("&")) {
            int equals = parameter.indexOf('=');
            if (equals < 0) {
                continue;
            }
            String key = parameter.substring(0, equals);
            String value = Uri.decode(parameter.substring(equals + 1));
            switch (key) {
                case "d":
                    designId = value;
                    break;
                case "s":
                    if ("hide".equals(value)) {
                        secondHand = SecondHandMode.HIDE;
                    } else if ("idle".equals(value)) {
                        secondHand = SecondHandMode.IDLE;
                    }
                    break;
                case "i":
                    try {
                        idleSeconds = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        idleSeconds = 0;
                    }
                    break;
                default:
                    break;
            }
        }
        if (designId == null || designId.length() == 0) {
            return null;
        }
        return new WatchFaceInstance(designId, 0, null, null, secondHand, idleSeconds);
    }
}
