package unnamed;

/**
 * The ad code's configuration: the values of its AdFlags. No remote configuration is fetched, so
 * each flag reads as its default value.
 */
public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public final Reader flagReader = new Reader();

    /** Reads the current value of a flag. */
    public static final class Reader {
        public Object read(AdFlags flag) {
            return flag.defaultValue;
        }
    }
}
