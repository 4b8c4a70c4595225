package unnamed;

/** Log tags of the background work scheduling: the name with the "WM-" prefix, cut to 23 characters. */
public final class WorkLog {
    private static final int MAX_TAG_LENGTH = 23;
    private static final String PREFIX = "WM-";

    private WorkLog() {
    }

    public static String tag(String name) {
        StringBuilder sb = new StringBuilder(MAX_TAG_LENGTH).append(PREFIX);
        int room = MAX_TAG_LENGTH - PREFIX.length();
        sb.append(name.length() > room ? name.substring(0, room) : name);
        return sb.toString();
    }
}
